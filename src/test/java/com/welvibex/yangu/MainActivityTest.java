/*
 * Robolectric tests of MainActivity covering the start screen, the ad request a tile tap triggers
 * and the birth-date picker leading to the age and sign dialog. They also check the two pure
 * helpers at their boundaries and the reminder alarm with its notifications. Each test builds a
 * fresh activity in start and idles the paused main looper so posted work runs. tap clicks a view
 * and idles the same way.
 */
package com.welvibex.yangu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.welvibex.example.Util.Constants;
import com.welvibex.yangu.Fragments.Dashboard;
import com.welvibex.yangu.Util.Ads;
import com.welvibex.yangu.Util.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The twelve Dashboard tiles; their order does not matter, since every one must be shown.
     */
    static final int[] TILES = {R.id.ariesLV, R.id.libraLV, R.id.taurasLV, R.id.scorpioLV, R.id.geminiLV,
            R.id.sagittariusLV, R.id.cancerLV, R.id.capricornLV, R.id.leoLV, R.id.aquariusLV, R.id.virgoLV,
            R.id.piscesLV};

    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void startShowsDashboardUnderTheTitle() {
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof Dashboard);
        // Dashboard leaves the app name as the action bar title.
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        for (int tile : TILES) {
            assertTrue(activity.findViewById(tile).isShown());
        }
        Button birthDate = activity.findViewById(R.id.slideUP);
        // The birth-date button must be visible and carry a label.
        assertTrue(birthDate.isShown() && birthDate.getText().length() > 0);
    }

    @Test
    public void tapWithNoAdShownAsksForANewAd() {
        // The interstitial in this build never reports itself loaded, so showing fails, isAdShown
        // stays false and the tile tap asks for another ad: exactly one more request.
        int requests = Ads.interstitialAd.getRequestCount();
        tap(R.id.leoLV);
        assertFalse(Constants.isAdShown);
        assertEquals(requests + 1, Ads.interstitialAd.getRequestCount());
    }

    @Test
    public void pickedBirthDateShowsAgeAndSign() {
        tap(R.id.slideUP);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager()
                .findFragmentByTag("Select Your Birth Date");
        Calendar today = Calendar.getInstance();
        // The picker opens on today, and tomorrow lies outside its range, so no future birth date
        // can be chosen.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getSelectedDay().getDay());
        assertEquals(today.get(Calendar.MONTH), picker.getSelectedDay().getMonth());
        today.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(picker.isOutOfRange(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)));

        // Thirty years back from the year of tomorrow, which is normally the current year.
        int year = today.get(Calendar.YEAR) - 30;
        // Selects 1 January, then presses the picker's own OK button so its date callback runs as
        // it would for a user.
        picker.onDayOfMonthSelected(year, Calendar.JANUARY, 1);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 1 January has already passed in every year, so the age is exactly 30, and the sign is
        // Capricorn because 1 is below FIRST_DAY[0], which is 20.
        assertEquals("Age: 30 years", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Capricorn", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle))
                .getText().toString());
    }

    @Test
    public void zodiacSignFollowsTheDateRanges() {
        // Each pair is the last day of one sign and the first day of the next, twelve boundaries
        // in calendar order; signs holds the expected result for each date.
        int[][] dates = {{Calendar.JANUARY, 19}, {Calendar.JANUARY, 20}, {Calendar.FEBRUARY, 18},
                {Calendar.FEBRUARY, 19}, {Calendar.MARCH, 20}, {Calendar.MARCH, 21}, {Calendar.APRIL, 19},
                {Calendar.APRIL, 20}, {Calendar.MAY, 20}, {Calendar.MAY, 21}, {Calendar.JUNE, 20},
                {Calendar.JUNE, 21}, {Calendar.JULY, 22}, {Calendar.JULY, 23}, {Calendar.AUGUST, 22},
                {Calendar.AUGUST, 23}, {Calendar.SEPTEMBER, 22}, {Calendar.SEPTEMBER, 23},
                {Calendar.OCTOBER, 22}, {Calendar.OCTOBER, 23}, {Calendar.NOVEMBER, 21},
                {Calendar.NOVEMBER, 22}, {Calendar.DECEMBER, 21}, {Calendar.DECEMBER, 22}};
        String[] signs = {"Capricorn", "Aquarius", "Aquarius", "Pisces", "Pisces", "Aries", "Aries", "Taurus",
                "Taurus", "Gemini", "Gemini", "Cancer", "Cancer", "Leo", "Leo", "Virgo", "Virgo", "Libra", "Libra",
                "Scorpio", "Scorpio", "Sagittarius", "Sagittarius", "Capricorn"};
        for (int i = 0; i < dates.length; i++) {
            assertEquals(signs[i], MainActivity.zodiacSign(dates[i][0], dates[i][1]));
        }
    }

    @Test
    public void ageCountsUpOnTheBirthday() {
        Calendar today = new GregorianCalendar(2026, Calendar.MARCH, 15);
        // The cases split on month, then day: a birthday tomorrow keeps 19, one today counts 20,
        // and one in a later month keeps 19.
        assertEquals(19, MainActivity.age(today, 2006, Calendar.MARCH, 16));
        assertEquals(20, MainActivity.age(today, 2006, Calendar.MARCH, 15));
        assertEquals(19, MainActivity.age(today, 2006, Calendar.APRIL, 1));
    }

    @Test
    public void dailyAlarmPostsTheReminder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // The activity built in start scheduled exactly one repeating alarm.
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());

        // Sending the alarm's PendingIntent delivers the broadcast to AlarmReceiver, and the idle
        // lets it run and post.
        alarms.get(0).operation.send();
        idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted has id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertEquals(context.getString(R.string.notificationTitle),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(R.string.notificationMessage),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The sound URI ends in the raw resource id, so parsing its last segment gives
        // R.raw.notification.
        assertEquals(R.raw.notification, Integer.parseInt(notification.sound.getLastPathSegment()));
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void receiverCountsItsNotificationIdUp() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmReceiver receiver = new AlarmReceiver();
        // The receiver is called directly, twice, with a null intent; nothing fires the alarm in
        // this test.
        receiver.onReceive(context, null);
        receiver.onReceive(context, null);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(1));
        // The second call used id 1, so both notifications remain instead of one replacing the
        // other.
        assertEquals(2, shadowOf(manager).size());
    }
}
