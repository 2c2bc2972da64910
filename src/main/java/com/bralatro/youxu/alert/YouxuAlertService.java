package com.bralatro.youxu.alert;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.TaskDataRepository;

import java.util.ArrayList;

/**
 * Reminders of calendar notes: the next one is set with the alarm service, and shown as a
 * notification when it fires; then the one after it is set.
 */
public class YouxuAlertService extends BroadcastReceiver {
    static final String CHANNEL_ID = "youxu_alerts";

    public static void scheduleAlert(Context context) {
        DaoManager manager = new DaoManager();
        long now = System.currentTimeMillis();
        ArrayList tasks = new TaskDataRepository(manager).getCalendarList(now, Long.MAX_VALUE);
        manager.closeDatabase();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, YouxuAlertService.class);
        if (tasks != null && tasks.size() > 0) {
            TaskEntry next = (TaskEntry) tasks.get(0);
            intent.putExtra("extra_alert_title", next.task.getTitle());
            alarmManager.set(AlarmManager.RTC_WAKEUP, next.task.getStartTime().getTime(), PendingIntent.getBroadcast(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
    }

    public static void updateAlerts(Context context) {
        scheduleAlert(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        notificationManager.notify(0, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.default_index_image)
                .setContentTitle(intent.getStringExtra("extra_alert_title"))
                .build());
        scheduleAlert(context);
    }
}
