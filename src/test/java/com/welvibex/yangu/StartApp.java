/*
 * Runs the app once and prints the action bar title and every visible text under the container. It
 * then taps the Aries tile and polls until Aries' text has loaded or about five seconds pass.
 * After printing again, it stops the server. Nothing is asserted, so a slow or failed load still
 * prints.
 */
package com.welvibex.yangu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import horoscope.HoroscopeServer;

/**
 * Starts the app in its host, Robolectric, against the horoscope stand-in, and prints what the
 * screen shows: the Dashboard, then Aries' horoscope. Not part of the test run:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HoroscopeServer server = new HoroscopeServer(0);
        System.setProperty("horoscope.api", server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        print(activity.findViewById(R.id.container));
        activity.findViewById(R.id.ariesLV).performClick();
        TextView text = activity.findViewById(R.id.horoscopeText);
        // Up to 250 passes of idle plus a 20 ms sleep; the view is looked up again on each pass
        // because it may not exist right after the tap.
        for (int i = 0; i < 250 && (text == null || text.length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            text = activity.findViewById(R.id.horoscopeText);
        }
        System.out.println("== after tapping Aries");
        print(activity.findViewById(R.id.container));
        server.stop();
    }

    private static void print(View view) {
        // Walks depth-first: a TextView prints only when visible, and any other ViewGroup is
        // descended whatever its own visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
