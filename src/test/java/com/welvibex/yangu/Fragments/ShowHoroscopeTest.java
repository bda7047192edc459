/*
 * Robolectric tests that drive the sign screen through MainActivity: tapping a Dashboard tile,
 * switching period tabs, the speak, share, copy and back controls, and GetHoroscope's failure
 * paths. One HoroscopeServer runs per class on a free loopback port, and the horoscope.api system
 * property points at it before any activity starts. Replies arrive off the main thread, so the
 * helpers idle the paused main looper and poll. await retries a condition every 20 ms for up to
 * ten seconds, and openLeo waits until Leo's text has loaded.
 */
package com.welvibex.yangu.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sun.net.httpserver.HttpServer;
import com.welvibex.yangu.MainActivity;
import com.welvibex.yangu.R;
import com.welvibex.yangu.Util.GetHoroscope;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import horoscope.HoroscopeServer;

@RunWith(RobolectricTestRunner.class)
public class ShowHoroscopeTest {
    static HoroscopeServer server;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks the system for a free port, and baseUrl reads back the one actually bound.
        server = new HoroscopeServer(0);
        // Set once before any activity exists; one test swaps it for a while and restores it.
        System.setProperty("horoscope.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() {
        // setup runs create, start and resume; the idle after it runs whatever onCreate posted to
        // the main thread.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        // The main looper is paused under Robolectric here, so posted work, including reply
        // callbacks, runs only when idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // The condition is tested before each wait, so one that is already true returns at once.
        // Otherwise each pass fails past the 10000 ms deadline, runs posted tasks, then sleeps 20
        // ms. Example: a reply after 300 ms is seen on roughly the sixteenth pass.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    void tap(int id) {
        // Idling after the click makes the fragment change or dialog the click caused exist before
        // the next lookup.
        activity.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    ShowHoroscope openLeo() throws Exception {
        tap(R.id.leoLV);
        // The fragment is read right after the tap, before its load finishes; the same object is
        // then polled.
        final ShowHoroscope shown = (ShowHoroscope) activity.getFragmentManager().findFragmentById(R.id.container);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Non-empty text means the today reply arrived and was written.
                return shown.horoscopeText.length() > 0;
            }
        });
        return shown;
    }

    void selectTab(final int index, final String label) throws Exception {
        ((NavigationTabStrip) activity.findViewById(R.id.tabStrip)).getChildAt(index).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The duration label is written along with the reply, so a match marks that
                // period's load as done.
                return text(R.id.duration).equals(label);
            }
        });
    }

    @Test
    public void tileOpensTodaysHoroscopeOfItsSign() throws Exception {
        ShowHoroscope shown = openLeo();
        assertEquals("Leo", shown.signName.getText().toString());
        assertEquals(R.drawable.leo, shadowOf(shown.signImage.getDrawable()).getCreatedFromResId());
        // The server's text for Leo begins this way, and the check that no apostrophe remains
        // shows that the ['...'] wrapping around the text was stripped.
        assertTrue(text(R.id.horoscopeText).startsWith("Today Leo, a fire sign, "));
        assertFalse(text(R.id.horoscopeText).contains("'"));
        // A daily reply carries its date as dd-MM-yyyy, and it is shown unchanged.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(R.id.duration));
        // The progress dialog shown during the load must be dismissed once the text is in.
        assertFalse(shown.progressDialog.isShowing());
    }

    @Test
    public void everyTileOpensItsOwnSignAndImage() {
        // Three parallel arrays in one order: tile, expected name and expected drawable.
        int[] tiles = {R.id.ariesLV, R.id.taurasLV, R.id.geminiLV, R.id.cancerLV, R.id.leoLV, R.id.virgoLV,
                R.id.libraLV, R.id.scorpioLV, R.id.sagittariusLV, R.id.capricornLV, R.id.aquariusLV, R.id.piscesLV};
        String[] names = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius",
                "Capricorn", "Aquarius", "Pisces"};
        int[] images = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini, R.drawable.cancer, R.drawable.leo,
                R.drawable.virgo, R.drawable.libra, R.drawable.scorpio, R.drawable.sagittarius,
                R.drawable.capricornus, R.drawable.aquarius, R.drawable.pisces};
        for (int i = 0; i < tiles.length; i++) {
            // There is no await here: name and image are checked right after the tap, before any
            // reply needs to arrive.
            tap(tiles[i]);
            assertEquals(names[i], text(R.id.signName));
            ImageView image = activity.findViewById(R.id.signImage);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            // Going back returns to Dashboard so the next tile is on screen to tap.
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void tabsLoadTheirPeriodOnceAndReuseIt() throws Exception {
        openLeo();
        // Tabs 1 to 3 are week, month and year; each expected label is built here the way the
        // server formats it, with month names in US English.
        selectTab(1, weekLabel());
        assertTrue(text(R.id.horoscopeText).startsWith("This week Leo"));
        selectTab(2, new SimpleDateFormat("MMMM yyyy", java.util.Locale.US).format(new Date()));
        assertTrue(text(R.id.horoscopeText).startsWith("This month Leo"));
        selectTab(3, new SimpleDateFormat("yyyy").format(new Date()));
        assertTrue(text(R.id.horoscopeText).startsWith("This year Leo"));

        // The request count is taken after all four periods have loaded once.
        int requests = server.getRequestCount();
        selectTab(1, weekLabel());
        assertTrue(text(R.id.horoscopeText).startsWith("This week Leo"));
        // Going back to the week tab notifies the listener again, since its index differs from the
        // selected year tab, yet no new request reaches the server: the earlier reply is reused.
        assertEquals(requests, server.getRequestCount());
    }

    static String weekLabel() {
        // Finds the Monday of the current Monday-to-Sunday week; on a Sunday this steps back six
        // days, not forward one. The label runs from that Monday to the Sunday six days later.
        java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy");
        return monday.format(day) + " to " + monday.plusDays(6).format(day);
    }

    @Test
    public void offlineTapOnlyToasts() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Both the tile and the birth-date button are tapped while offline; the checks expect a
        // toast, Dashboard still in the container and no picker under its tag.
        tap(R.id.leoLV);
        tap(R.id.slideUP);
        assertEquals("Please Turn On Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof Dashboard);
        assertNull(activity.getFragmentManager().findFragmentByTag("Select Your Birth Date"));
    }

    @Test
    public void serverErrorOrMissingKeyClosesTheDialogAndLeavesTheViews() throws Exception {
        // A second server answers every path with 200 and a horoscope but no date, week, month or
        // year key.
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"horoscope\": \"['Only text']\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        View page = LayoutInflater.from(activity).inflate(R.layout.horoscope_view, null);
        TextView text = page.findViewById(R.id.horoscopeText);
        TextView duration = page.findViewById(R.id.duration);
        NavigationTabStrip tabs = page.findViewById(R.id.tabStrip);
        text.setText("old");
        ProgressDialog progress = new ProgressDialog(activity);
        try {
            // Ophiuchus is not among the server's signs, so this request gets a 404; one error log
            // under the value tag marks it as handled.
            new GetHoroscope(activity, tabs, text, duration).loadDailyHoroscope("today", "Ophiuchus", progress);
            awaitErrorLogs(1);
            assertFalse(progress.isShowing());
            // The property changes before the second GetHoroscope is built, so its week request
            // goes to the bare server and finds no week key.
            System.setProperty("horoscope.api", "http://127.0.0.1:" + bare.getAddress().getPort() + "/");
            new GetHoroscope(activity, tabs, text, duration).loadWeeklyHoroscope("week", "Leo", progress);
            awaitErrorLogs(2);
        } finally {
            // Restored in finally so that later tests reach the shared server even if a check here
            // fails.
            System.setProperty("horoscope.api", server.baseUrl());
            bare.stop(0);
        }
        // Neither failure wrote to the views: the text keeps "old" and the duration stays empty.
        assertEquals("old", text.getText().toString());
        assertEquals("", duration.getText().toString());
        assertFalse(progress.isShowing());
    }

    static void awaitErrorLogs(final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // ShadowLog keeps every Log call, so the number under the value tag counts the
                // error paths taken so far.
                return ShadowLog.getLogsForTag("value").size() >= count;
            }
        });
    }

    @Test
    public void speakReadsTheHoroscopeAloud() throws Exception {
        openLeo();
        tap(R.id.speak);
        // The shadow records what was last passed to the static engine, and it must equal the
        // shown text.
        assertEquals(text(R.id.horoscopeText), shadowOf(MainActivity.tts).getLastSpokenText());
    }

    @Test
    public void whatsappGetsTheFilledShareText() throws Exception {
        openLeo();
        tap(R.id.whatsapp);
        // The first share intent targets the messaging app's package and carries the
        // whatsapp_share string filled with the duration and the text.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(activity.getString(R.string.whatsapp_share, text(R.id.duration), text(R.id.horoscopeText)),
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // From here on, startActivity fails when no activity resolves the intent, so the second
        // tap takes the not-installed path and shows a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(R.id.whatsapp);
        assertEquals("Whatsapp Not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooser() throws Exception {
        openLeo();
        tap(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent as its EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My Horoscope", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.simple_share, text(R.id.duration), text(R.id.horoscopeText)),
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        openLeo();
        tap(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The primary clip's first item holds the full horoscope text.
        assertEquals(text(R.id.horoscopeText), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied To Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAndUpArrowReturnToTheDashboard() {
        ActionBar bar = activity.getSupportActionBar();
        tap(R.id.leoLV);
        // The sign screen turns the up arrow on; going back must clear it and show the title
        // again.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onBackPressed();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof Dashboard);
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        tap(R.id.leoLV);
        // The home item id is what the up arrow sends, and it must give the same result as the
        // back key.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof Dashboard);
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
