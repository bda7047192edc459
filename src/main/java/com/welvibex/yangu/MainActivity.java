/*
 * Sets up shared state in onCreate: a bold serif sign typeface, a text-to-speech engine, a first
 * ad request and a daily nine o'clock reminder alarm. Then it presents Dashboard through a
 * FragmentNavigationController on the container. The back key and the up arrow both go to that
 * controller's pop before the default handling. The public statics and methods serve callers
 * outside the class, while zodiacSign and age are pure helpers over the two month tables.
 */
package com.welvibex.yangu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.welvibex.yangu.Fragments.Dashboard;
import com.welvibex.yangu.Util.Ads;
import com.welvibex.yangu.Util.AlarmReceiver;

import java.util.Calendar;
import java.util.Locale;

import adnetwork.InterstitialAd;
import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

/**
 * Hosts the fragments through one FragmentNavigationController, starting on the Dashboard, and
 * holds what they share: the sign typeface, text to speech, the ad and the birth-date result.
 */
public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public static Typeface signTypeface;
    public static TextToSpeech tts;

    /** Sign names by month: a date before FIRST_DAY[month] is SIGNS[month], from it on SIGNS[month + 1]. */
    static final String[] SIGNS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
            "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
    /**
     * FIRST_DAY has twelve entries, one per zero-based month, while SIGNS has thirteen so that
     * month 11 can reach index 12, Capricorn again.
     */
    static final int[] FIRST_DAY = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    FragmentNavigationController fragmentNavigationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        signTypeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        tts = new TextToSpeech(this, this);
        // The ad object must exist before reloadAd, which dereferences it, and all statics are set
        // before the first fragment is presented.
        Ads.interstitialAd = new InterstitialAd();
        reloadAd();
        scheduleDailyReminder();
        fragmentNavigationController = new FragmentNavigationController(getFragmentManager(), R.id.container);
        fragmentNavigationController.presentFragment(new Dashboard());
    }

    private void scheduleDailyReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 0, the same intent and no flags give an equal PendingIntent each time
        // onCreate runs, so setRepeating replaces the earlier alarm instead of adding a second
        // one.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        // Nine in the morning, from tomorrow on when today's has passed.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, 9);
        first.set(Calendar.MINUTE, 0);
        // The check compares against a fresh now: at 10:30 today's 9:00 is already before it, so
        // the first alarm moves to tomorrow; at 8:00 it stays today.
        if (first.before(Calendar.getInstance())) {
            first.add(Calendar.DAY_OF_MONTH, 1);
        }
        // RTC_WAKEUP fires on wall-clock time and wakes the device, and INTERVAL_DAY repeats the
        // alarm once a day.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), AlarmManager.INTERVAL_DAY, reminder);
    }

    @Override
    public void onInit(int status) {
        // Only a successful init tries setLanguage; on failure the engine is left as it is.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.getDefault());
        }
    }

    public void speakOut(String text) {
        // QUEUE_FLUSH drops anything still queued or speaking, so a second call restarts with the
        // new text.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void reloadAd() {
        Ads.interstitialAd.loadAd();
    }

    /** Shows the age on today's date and the zodiac sign of a birth date; month is zero-based. */
    public void showAgeAndZodiac(int year, int month, int day) {
        // Example: born 1 January thirty years back, with today anywhere in the current year,
        // gives the title Capricorn and the message "Age: 30 years". The OK button only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(zodiacSign(month, day))
                .setMessage("Age: " + age(Calendar.getInstance(), year, month, day) + " years")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    static String zodiacSign(int month, int day) {
        // Month must be 0 to 11, or the array lookup throws. Example: January 19 is below
        // FIRST_DAY[0]=20, giving Capricorn; January 20 gives SIGNS[1], Aquarius; December 22
        // reaches SIGNS[12], Capricorn.
        return day < FIRST_DAY[month] ? SIGNS[month] : SIGNS[month + 1];
    }

    /**
     * Takes the difference in calendar years, minus one while this year's birthday is still ahead.
     * Example: today March 15 and born March 16 gives 20 - 1 = 19; born March 15 gives 20.
     */
    static int age(Calendar today, int year, int month, int day) {
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH);
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    @Override
    public void onBackPressed() {
        // popFragment reports whether it removed a fragment; only when it removed nothing does the
        // default back handling run, which finishes the activity.
        if (!fragmentNavigationController.popFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow takes the same path as the back key, so both go through the
            // controller's pop.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the engine that the static field still refers to, before the activity
        // goes away.
        tts.shutdown();
        super.onDestroy();
    }
}
