/*
 * Shows one progress notification per download task through a lazily created singleton. It keeps
 * two maps: task id to notification id, and notification id to the RemoteViews that lays out that
 * notification. show registers a task the first time it is called and then posts it. update and
 * refresh only repost tasks that are already registered, and refresh is throttled. Every post goes
 * through buildNotification, which fills one shared builder and the task's RemoteViews from the
 * task's state. cancelTask and cancelAll remove entries from both maps, and cancelAll also
 * discards the singleton.
 */
package com.valbelor.framework.downloader.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.valbelor.framework.AppUtils;
import com.valbelor.framework.R;
import com.valbelor.framework.downloader.DownloadManager;
import com.valbelor.framework.downloader.bean.DownloadTask;
import com.valbelor.framework.downloader.status.StatusText;

import java.util.HashMap;
import java.util.Map;

public class DownloadNotifier {
    /**
     * Minimum gap between refresh posts, in milliseconds.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000; // 1s
    /**
     * Created on the first getInstance call. cancelAll sets it back to null, so the next call
     * starts with empty maps.
     */
    private static DownloadNotifier instance;
    /**
     * One builder is reused for every task. Each build overwrites its title, text, intents and
     * content.
     */
    private NotificationCompat.Builder builder;
    /**
     * Starts at 10000 and is handed out by nextNotificationId.
     */
    private int nextId;
    private Map<String, Integer> notificationIdByTask;
    private final NotificationManager notificationManager;
    private Map<Integer, RemoteViews> remoteViewsById;
    /**
     * A single timestamp covers all tasks. A refresh for one task within 1s of any other task's
     * refresh is therefore dropped.
     */
    private long lastProgressUpdate = 0;

    private DownloadNotifier() {
        nextId = 10000;
        builder = null;
        remoteViewsById = new HashMap<Integer, RemoteViews>();
        notificationIdByTask = new HashMap<String, Integer>();
        notificationManager = (NotificationManager) AppUtils.getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    public static DownloadNotifier getInstance() {
        if (instance == null)
            instance = new DownloadNotifier();
        return instance;
    }

    public void show(DownloadTask task) {
        if (task == null || AppUtils.getContext() == null || !task.showNotification)
            return;
        // The first show for a task allocates its id and layout. Later calls reuse them, so the
        // task keeps one notification slot.
        if (!notificationIdByTask.containsKey(task.taskId)) {
            int nid = nextNotificationId();
            notificationIdByTask.put(task.taskId, nid);
            remoteViewsById.put(nid, new RemoteViews(AppUtils.getContext()
                    .getPackageName(), R.layout.download_notification_layout));
        }
        notifyTask(remoteViewsById.get(notificationIdByTask.get(task.taskId)), task);
    }

    public void refresh(DownloadTask task) {
        if (task == null || !task.showNotification)
            return;
        long currentTime = System.currentTimeMillis();
        // For example, if the last post was at 5000 ms, a refresh at 5600 ms is skipped and one at
        // 6000 ms posts. Tasks that show never registered are ignored.
        if (currentTime - lastProgressUpdate >= PROGRESS_INTERVAL_MS && notificationIdByTask.containsKey(task.taskId)) {
            notifyTask(remoteViewsById.get(notificationIdByTask.get(task.taskId)), task);
            lastProgressUpdate = currentTime;
        }
    }

    /**
     * Unlike refresh, this posts immediately without checking or resetting the throttle timestamp.
     * Tasks that were never shown are still ignored.
     */
    public void update(DownloadTask task) {
        if (task != null && task.showNotification) {
            if (notificationIdByTask.containsKey(task.taskId)) {
                notifyTask(remoteViewsById.get(notificationIdByTask.get(task.taskId)), task);
            }
        }
    }

    private void notifyTask(RemoteViews remoteViews, DownloadTask task) {
        Notification notification = buildNotification(remoteViews, task);
        if (notification != null) {
            try {
                // Failures from the system notification service are passed to DownloadManager
                // rather than thrown to the caller.
                notificationManager.notify(notificationIdByTask.get(task.taskId), notification);
            } catch (Exception e) {
                DownloadManager.getInstance().handleException(e);
            }
        }
    }

    private Notification buildNotification(RemoteViews remoteViews, DownloadTask task) {
        Notification notification = null;
        if (task == null || remoteViews == null || AppUtils.getContext() == null)
            return notification;
        // Built once with the first available context and kept for later builds.
        if (builder == null)
            builder = new NotificationCompat.Builder(AppUtils.getContext());

        PendingIntent pendingIntent;
        // A completed task opens its file through the configured open intent. Other states use an
        // empty Intent. All tasks share request code 0, so content intents that compare equal
        // share one PendingIntent.
        if (task.state == DownloadTask.STATE_COMPLETED) {
            Intent
            intent = DownloadManager.getConfig().getOpenIntent(task.filePath);
            pendingIntent = PendingIntent.getActivity(AppUtils.getContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent();
            pendingIntent = PendingIntent.getActivity(AppUtils.getContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setSmallIcon(DownloadManager.config.smallIcon);
        builder.setContentTitle(task.title);
        builder.setContentText(task.description);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(false);
        // Dismissing the notification broadcasts this action with the task id. createActionIntent
        // keys it by notification id.
        builder.setDeleteIntent(createActionIntent("com.valbelor.app.download.notification.delete", task));
        // While downloading, the state line shows the formatted speed. Any other state shows that
        // state's text.
        if (task.state == DownloadTask.STATE_DOWNLOADING) {
            remoteViews.setTextViewText(R.id.down_state, StatusText.format(task.speed));
        } else {
            remoteViews.setTextViewText(R.id.down_state, task.getStateText(task.state));
        }

        try {
            // A recycled bitmap cannot be drawn, so the configured default icon is used instead.
            // If memory runs out, the previous image is kept.
            if (task.icon != null && !task.icon.isRecycled()) {
                remoteViews.setImageViewBitmap(R.id.down_icon, task.icon);
            } else {
                remoteViews.setImageViewResource(R.id.down_icon, DownloadManager.config.defaultIcon);
            }
        } catch (OutOfMemoryError ignored) {
        }

        remoteViews.setTextViewText(R.id.down_name,
                TextUtils.isEmpty(task.title) ? "" : task.title);

        // Percent complete: 2500 of 10000 bytes gives 25. A value over 100 is capped at 100, and
        // an unknown total of 0 leaves the bar at 0.
        int progress = 0;
        if (task.totalSize > 0) {
            progress = (int) (task.completedSize * 100 / task.totalSize);
            if (progress >= 100)
                progress = 100;
        }
        remoteViews.setProgressBar(R.id.down_progress_bar, 100,
                progress, false);
        remoteViews.setTextViewText(R.id.down_percentage, progress + "%");

        // Active states offer pause, paused offers start, and failed offers restart. Completed and
        // cancelled hide the button.
        if (task.state == DownloadTask.STATE_WAITING
                || task.state == DownloadTask.STATE_CONNECTING
                || task.state == DownloadTask.STATE_DOWNLOADING) {
            remoteViews.setImageViewResource(R.id.down_btn, R.drawable.notifyicon_pause);
        } else if (task.state == DownloadTask.STATE_PAUSED) {
            remoteViews.setImageViewResource(R.id.down_btn, R.drawable.notifyicon_start);
        } else if (task.state == DownloadTask.STATE_FAILED) {
            remoteViews.setImageViewResource(R.id.down_btn, R.drawable.notifyicon_restart);
        } else if (task.state == DownloadTask.STATE_COMPLETED) {
            remoteViews.setViewVisibility(R.id.down_btn, View.GONE);
        } else if (task.state == DownloadTask.STATE_CANCELLED) {
            remoteViews.setViewVisibility(R.id.down_btn, View.GONE);
        }

        PendingIntent btnPendingIntent = createActionIntent("com.valbelor.app.download.notification.btn", task);
        remoteViews.setOnClickPendingIntent(R.id.down_btn, btnPendingIntent);
        builder.setContent(remoteViews);

        // Before Jelly Bean, build() is not available, so the older getNotification call is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.getNotification();
        } else {
            notification = builder.build();
        }

        return notification;
    }

    /**
     * Using the task's notification id as the request code gives each task its own PendingIntent.
     * With FLAG_UPDATE_CURRENT, a shared code would let one task's taskID extra replace another's.
     * The task must already be registered, because the id is read from the map.
     */
    private PendingIntent createActionIntent(String action, DownloadTask task) {
        PendingIntent pendingIntent = null;
        if (AppUtils.getContext() != null) {
            Intent intent = new Intent(action);
            intent.putExtra("taskID", task.taskId);
            pendingIntent = PendingIntent.getBroadcast(AppUtils.getContext(),
                    notificationIdByTask.get(task.taskId), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * When the counter reaches Integer.MAX_VALUE it resets to 10000 before being returned, so
     * MAX_VALUE itself is never handed out.
     */
    private int nextNotificationId() {
        if (nextId == java.lang.Integer.MAX_VALUE)
            nextId = 10000;
        return nextId++;
    }

    /**
     * Clears the system notification and both map entries. A later show for the same task gets a
     * new id.
     */
    public synchronized void cancelTask(String taskId) {
        if(notificationIdByTask.get(taskId) != null){
        	int nid = notificationIdByTask.get(taskId);
        	notificationManager.cancel(nid);
        	remoteViewsById.remove(nid);
        	notificationIdByTask.remove(taskId);
        }
    }

    /**
     * Cancels every tracked notification, clears both maps and drops the singleton, so getInstance
     * next returns a fresh notifier.
     */
    public void cancelAll() {
        try {
            for (int nid : remoteViewsById.keySet()) {
                notificationManager.cancel(nid);
            }
        } catch (Exception e) {
            DownloadManager.getInstance().handleException(e);
        }
        remoteViewsById.clear();
        notificationIdByTask.clear();
        instance = null;
    }

    /**
     * True from a task's first show until cancelTask or cancelAll removes it.
     */
    public boolean hasTask(String taskId) {
        return notificationIdByTask.containsKey(taskId);
    }
}
