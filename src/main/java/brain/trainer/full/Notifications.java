/*
 * Schedules a one-time reminder alarm a set number of days ahead and, when it fires, posts a
 * notification that opens main_new, then schedules the next one. Together these form a repeating
 * reminder loop. The interval is stored in default shared preferences as a string. An interval of
 * zero or less cancels the pending alarm instead of scheduling one.
 */
package brain.trainer.full;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class Notifications extends BroadcastReceiver {

    /**
     * Preference constant for notification interval. Contains number of days. 0 is disabled
     */
    public static final String PREFERENCE_NOTIFICATION_INTERVAL_IN_DAYS = "notification_interval_2356654";
    public static final int DEFAULT_NOTIFICATION_INTERVAL = 7;

    private Context context;

    /**
     * Used by app code to schedule or cancel. The no-argument constructor lets the system create
     * the receiver, and onReceive supplies the context in that case.
     */
    public Notifications(Context context) {
        this.context = context;
    }

    public Notifications() {
    }

    /**
     * With an interval of 3, the alarm is set for the current time plus 3 calendar days.
     */
    public void rescheduleNotification() {
        int notificationIntervalDays = getInterval();
        if (notificationIntervalDays > 0) {
            Calendar time = Calendar.getInstance();
            time.add(Calendar.DAY_OF_YEAR, notificationIntervalDays);
            scheduleNotification(time.getTimeInMillis());
        } else {
            removeNotification();
        }
    }

    private void removeNotification() {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.cancel(getPendingIntent());
    }

    private void scheduleNotification(long timeInMillis) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC fires at wall-clock time but does not wake a sleeping device, so delivery can be
        // delayed until the device wakes.
        mgr.set(AlarmManager.RTC, timeInMillis, getPendingIntent());
    }

    /**
     * Scheduling and cancelling build the same broadcast intent with request code 0, so cancel
     * matches the alarm that set registered. A new set replaces any earlier pending one.
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(context, Notifications.class);
        return PendingIntent.getBroadcast(context,
                0, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * The preference holds the number as a string, so it is parsed here. When the key is absent,
     * the default of 7 days applies.
     */
    public int getInterval() {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREFERENCE_NOTIFICATION_INTERVAL_IN_DAYS,
                        Integer.toString(DEFAULT_NOTIFICATION_INTERVAL)));
    }

    public void setInterval(int intervalCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREFERENCE_NOTIFICATION_INTERVAL_IN_DAYS,
                        Integer.toString(intervalCode)).commit();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored so that rescheduleNotification, which reads this field, works on the instance the
        // system created with the no-argument constructor.
        this.context = context;

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence from = context.getString(R.string.notification_title);
        CharSequence message = context.getString(R.string.notification_more);

        PendingIntent contentIntent = PendingIntent.getActivity(context,0, new Intent(context, main_new.class),0);

        Notification notif = new Notification(R.drawable.ic_notification, context.getString(R.string.notification_title),
                System.currentTimeMillis());

        // Auto-cancel removes the notification once it is tapped.
        notif.flags=Notification.FLAG_AUTO_CANCEL;
        notif.setLatestEventInfo(context, from, message, contentIntent);
        // A fixed id of 1 means each new reminder replaces the previous one instead of stacking.
        nm.notify(1, notif);

        // Schedules the next alarm from now. This makes the reminder repeat for as long as the
        // interval stays positive.
        rescheduleNotification();
    }
}
