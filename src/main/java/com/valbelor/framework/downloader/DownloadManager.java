/*
 * Singleton download queue: start(RequestBuilder) configures it, registers the notification
 * receiver once and reloads saved tasks, then start and addTask register tasks by id or source
 * address, so repeats return the known task. At most MAX_RUNNING Workers run; the rest wait in a
 * priority-sorted list and launch as workers end. A Worker splits a known-length ranged download
 * into byte ranges written in parallel into a ".tmp" file, then renames it. State is saved to the
 * database, shown via DownloadNotifier and posted to listeners on the main thread; queue maps are
 * guarded by the manager's monitor, progress by the task's.
 */
package com.valbelor.framework.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.valbelor.framework.AppUtils;
import com.valbelor.framework.async.ExceptionHandler;
import com.valbelor.framework.database.DatabaseManager;
import com.valbelor.framework.downloader.bean.DownloadRange;
import com.valbelor.framework.downloader.bean.DownloadTask;
import com.valbelor.framework.downloader.notification.DownloadNotifier;
import com.valbelor.framework.downloader.request.RequestBuilder;
import com.valbelor.framework.error.NetworkNotFoundException;
import com.valbelor.framework.error.StatusCodeException;
import com.valbelor.framework.http.HttpResponse;
import com.valbelor.framework.thread.ThreadPool;
import com.valbelor.framework.utils.IoUtils;
import com.valbelor.framework.utils.id.UuidGenerator;
import com.valbelor.framework.utils.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 文件下载：DownloadManager.start(RequestBuilder) 配置连接方式、保存目录和通知图标后，
 * start / addTask 加入任务。任务保存在数据库中，可断点续传（resumable），
 * 下载时显示通知栏进度，通知上的按钮可暂停、继续、重新下载。
 * 监听回调都在主线程。
 */
public class DownloadManager implements ExceptionHandler {
    /** start / addTask 的返回值 */
    public static final int RESULT_STARTED = 0;
    /**
     * Queued behind running workers, or saved as paused by addTask.
     */
    public static final int RESULT_WAITING = 1;
    /**
     * The task already has a worker or is in the waiting list.
     */
    public static final int RESULT_RUNNING = 2;
    public static final int RESULT_COMPLETED = 3;
    /**
     * Null task or no source address.
     */
    public static final int RESULT_INVALID = -1;
    /**
     * start(RequestBuilder) has not been called yet.
     */
    public static final int RESULT_NOT_READY = -2;

    /** onFailed 的错误码 */
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_HTTP = 2;
    /**
     * Any other IOException, including the size check that fails when a stream ends early.
     */
    public static final int ERROR_FILE = 3;

    /**
     * Limit on concurrent Workers; each Worker may run several range threads of its own.
     */
    private static final int MAX_RUNNING = 2;
    /**
     * Both the progress report throttle and the speed measuring window.
     */
    private static final long PROGRESS_INTERVAL_MS = 1000;
    private static final String ACTION_BTN = "com.valbelor.app.download.notification.btn";
    private static final String ACTION_DELETE = "com.valbelor.app.download.notification.delete";

    public static final Config config = new Config();
    private static final DownloadManager instance = new DownloadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RequestBuilder requestBuilder;
    /**
     * LinkedHashMap keeps insertion order, so register finds the earliest matching task first.
     */
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * One listener per task id; a later start with a listener replaces the earlier one.
     */
    private final Map<String, DownloadListener> listeners = new HashMap<>();
    /**
     * An id is present from launch until onWorkerEnd, which is what start treats as running.
     */
    private final Map<String, Worker> workers = new HashMap<>();
    /**
     * Kept sorted by priority in enqueue; onWorkerEnd takes from the head.
     */
    private final List<DownloadTask> waiting = new ArrayList<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * 配置下载：连接方式、监听、保存目录、通知图标；并读回上次未完成的任务（改为暂停）
     */
    public static void start(RequestBuilder builder) {
        instance.setup(builder);
    }

    private synchronized void setup(RequestBuilder builder) {
        // Only the first call registers the receiver and loads the database; later calls just swap
        // the builder and the config values.
        boolean first = requestBuilder == null;
        requestBuilder = builder;
        // An icon of 0 means unset and falls back to the system download icon.
        config.smallIcon = builder.smallIcon != 0 ? builder.smallIcon : android.R.drawable.stat_sys_download;
        config.defaultIcon = builder.notificationIcon;
        config.destination = builder.destination;
        Context context = AppUtils.getContext();
        // If there is no context on the first call, the receiver is never registered, because no
        // later call counts as first.
        if (first && context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_BTN);
            filter.addAction(ACTION_DELETE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // RECEIVER_NOT_EXPORTED exists from Android 13; a non-exported receiver only gets
                // broadcasts from this app, such as the notification actions.
                context.registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(notificationReceiver, filter);
            }
        }
        if (first) {
            // A task that was active when the app last stopped is continued only on request.
            for (DownloadTask task : DatabaseManager.getInstance().queryAll(DownloadTask.class)) {
                // States up to STATE_DOWNLOADING count as active; none has a worker after a
                // restart, so they are marked paused.
                if (task.state <= DownloadTask.STATE_DOWNLOADING) {
                    task.state = DownloadTask.STATE_PAUSED;
                }
                tasks.put(task.taskId, task);
            }
        }
    }

    /**
     * 开始下载，listener 可为 null。同一地址的任务已存在时继续那个任务，回调中传的也是它。
     *
     * @return RESULT_* 之一
     */
    public synchronized int start(DownloadTask task, DownloadListener listener) {
        if (requestBuilder == null) {
            return RESULT_NOT_READY;
        }
        if (task == null || TextUtils.isEmpty(sourceUrl(task))) {
            return RESULT_INVALID;
        }
        // From here on the known task is used, so the caller's object may be ignored when an equal
        // one exists.
        DownloadTask active = register(task);
        if (listener != null) {
            listeners.put(active.taskId, listener);
        }
        // A second start for a running or queued task only updates the listener.
        if (workers.containsKey(active.taskId) || waiting.contains(active)) {
            return RESULT_RUNNING;
        }
        // Completed with the file still on disk: nothing is downloaded and the listener is told on
        // the main thread. If the file was removed, the task is downloaded again.
        if (active.state == DownloadTask.STATE_COMPLETED && new File(active.filePath).exists()) {
            final DownloadTask done = active;
            final DownloadListener l = listener;
            if (l != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onCompleted(DownloadManager.this, done);
                    }
                });
            }
            return RESULT_COMPLETED;
        }
        return enqueue(active);
    }

    /**
     * 加入下载队列；autoStart 为 false 时只保存为暂停状态，点击通知或再次 start 时开始
     *
     * @return RESULT_* 之一
     */
    public synchronized int addTask(DownloadTask task) {
        // Only addTask with autoStart false saves the task as paused; every other case, including
        // invalid input, goes through start and its result codes.
        if (task != null && !task.autoStart && requestBuilder != null && !TextUtils.isEmpty(sourceUrl(task))) {
            DownloadTask active = register(task);
            // Running, queued and completed tasks are left untouched, but still report
            // RESULT_WAITING.
            if (!workers.containsKey(active.taskId) && !waiting.contains(active)
                    && active.state != DownloadTask.STATE_COMPLETED) {
                active.state = DownloadTask.STATE_PAUSED;
                persist(active);
            }
            return RESULT_WAITING;
        }
        return start(task, null);
    }

    @Override
    public void handleException(Throwable t) {
        Logger.getInstance().error(t);
    }

    /**
     * The known task with the same id or address, or the new task with its id and file path set.
     */
    private DownloadTask register(DownloadTask task) {
        for (DownloadTask known : tasks.values()) {
            // A match is the same object, the same id, or the same source address.
            if (known == task || (task.taskId != null && task.taskId.equals(known.taskId))
                    || sourceUrl(task).equals(sourceUrl(known))) {
                return known;
            }
        }
        if (task.taskId == null) {
            // A new id only when the caller gave none; filePath is always recomputed for a new
            // task, replacing any value the caller set.
            task.taskId = UuidGenerator.generate();
        }
        task.filePath = resolveFilePath(task);
        tasks.put(task.taskId, task);
        return task;
    }

    private static String sourceUrl(DownloadTask task) {
        // downloadUrl wins over url; both empty give "", which start and addTask treat as invalid.
        return TextUtils.isEmpty(task.downloadUrl) ? (task.url == null ? "" : task.url) : task.downloadUrl;
    }

    /**
     * savePath when it is an absolute file path; otherwise the download folder plus the last
     * segment of the address, e.g. ".../app-release.apk_2.0.0.apk".
     */
    private static String resolveFilePath(DownloadTask task) {
        // An absolute savePath is kept; "b.apk" becomes the download folder plus "b.apk"; an empty
        // savePath with an address ending in "/files/app.apk" gives the download folder plus
        // "app.apk".
        if (!TextUtils.isEmpty(task.savePath) && task.savePath.startsWith("/")) {
            return task.savePath;
        }
        String source = TextUtils.isEmpty(task.savePath) ? sourceUrl(task) : task.savePath;
        String name = Uri.parse(source).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            // An address with no path segment falls back to the task id as the file name.
            name = task.taskId;
        }
        String dir = config.destination;
        if (TextUtils.isEmpty(dir)) {
            // With no destination configured, the app's own external files folder is used.
            dir = AppUtils.getContext().getExternalFilesDir(null).getAbsolutePath();
        }
        return new File(dir, name).getAbsolutePath();
    }

    private int enqueue(DownloadTask task) {
        // The state is WAITING even when the task launches at once; the Worker moves it on.
        task.state = DownloadTask.STATE_WAITING;
        task.speed = 0;
        persist(task);
        showNotification(task);
        if (workers.size() < MAX_RUNNING) {
            launch(task);
            return RESULT_STARTED;
        }
        waiting.add(task);
        // Lower priority values start first; equal values keep their order.
        Collections.sort(waiting, new Comparator<DownloadTask>() {
            @Override
            public int compare(DownloadTask a, DownloadTask b) {
                // Collections.sort is stable: waiting [B 1, A 2] plus new C with priority 1 sorts
                // to [B, C, A].
                return a.priority < b.priority ? -1 : (a.priority == b.priority ? 0 : 1);
            }
        });
        return RESULT_WAITING;
    }

    private void launch(DownloadTask task) {
        Worker worker = new Worker(task);
        // Put into workers before the pool runs it, so a start in between already sees it as
        // running.
        workers.put(task.taskId, worker);
        ThreadPool.execute(ThreadPool.TYPE_WAIT, worker);
    }

    /**
     * Called from the Worker's finally block in every outcome, including pause and failure.
     */
    private synchronized void onWorkerEnd(DownloadTask task) {
        workers.remove(task.taskId);
        // Refills up to MAX_RUNNING from the head of the priority-sorted list.
        while (workers.size() < MAX_RUNNING && !waiting.isEmpty()) {
            launch(waiting.remove(0));
        }
    }

    /**
     * 暂停下载中或等待中的任务
     */
    private synchronized void pause(DownloadTask task) {
        Worker worker = workers.get(task.taskId);
        if (worker != null) {
            // Pausing is cooperative: the Worker's read loops check cancelled and stop after the
            // current buffer, then the thread still ends through onWorkerEnd.
            worker.cancelled = true;
        }
        // A queued task is removed so onWorkerEnd will not launch it.
        waiting.remove(task);
        task.state = DownloadTask.STATE_PAUSED;
        task.speed = 0;
        persist(task);
        updateNotification(task);
        final DownloadTask paused = task;
        final DownloadListener l = listeners.get(task.taskId);
        if (l != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onPause(DownloadManager.this, paused);
                }
            });
        }
    }

    /**
     * Pause while active (states 0-2), continue when paused, start again when failed.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Notification actions carry the task id under the key "taskID".
            String taskId = intent.getStringExtra("taskID");
            DownloadTask task;
            // Read under the manager's lock because workers and start change the map from other
            // threads.
            synchronized (DownloadManager.this) {
                task = taskId == null ? null : tasks.get(taskId);
            }
            if (task == null) {
                return;
            }
            if (ACTION_DELETE.equals(intent.getAction())) {
                // The delete action is passed to DownloadNotifier.cancelTask; the task's state and
                // worker are not changed here.
                DownloadNotifier.getInstance().cancelTask(taskId);
            } else if (task.state <= DownloadTask.STATE_DOWNLOADING) {
                pause(task);
            } else if (task.state == DownloadTask.STATE_PAUSED || task.state == DownloadTask.STATE_FAILED) {
                // A failed resumable task keeps its ranges and ".tmp" file and continues; a
                // non-resumable one had its ranges cleared in fail and starts over.
                start(task, null);
            }
        }
    };

    private void persist(final DownloadTask task) {
        // The write runs later on the TYPE_SERIAL pool and saves the task object itself, so it
        // stores whatever the fields hold when it runs.
        ThreadPool.execute(ThreadPool.TYPE_SERIAL, new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getInstance().insertOrReplaceEntity(task);
            }
        });
    }

    private void showNotification(DownloadTask task) {
        // Notification errors are only logged, so they never stop a download.
        try {
            DownloadNotifier.getInstance().show(task);
        } catch (Exception e) {
            handleException(e);
        }
    }

    private void updateNotification(DownloadTask task) {
        try {
            DownloadNotifier.getInstance().update(task);
        } catch (Exception e) {
            handleException(e);
        }
    }

    private void refreshNotification(DownloadTask task) {
        try {
            DownloadNotifier.getInstance().refresh(task);
        } catch (Exception e) {
            handleException(e);
        }
    }

    private static int errorCode(Throwable e) {
        // Checked in this order; anything else gives ERROR_UNKNOWN.
        if (e instanceof NetworkNotFoundException) {
            return ERROR_NETWORK;
        } else if (e instanceof StatusCodeException) {
            return ERROR_HTTP;
        } else if (e instanceof IOException) {
            return ERROR_FILE;
        }
        return ERROR_UNKNOWN;
    }

    /**
     * Downloads one task into "<filePath>.tmp" and renames it when every range is complete.
     */
    private class Worker implements Runnable {
        private final DownloadTask task;
        private final String url;
        /**
         * Volatile because pause and the range threads set it while every read loop reads it.
         */
        volatile boolean cancelled = false;
        /**
         * These three fields are changed only under the task's monitor in addProgress.
         */
        private long lastReport = 0;
        private long windowStart = 0;
        private long windowBytes = 0;

        Worker(DownloadTask task) {
            this.task = task;
            this.url = sourceUrl(task);
        }

        @Override
        public void run() {
            try {
                download();
            } catch (final Exception e) {
                // An exception while cancelled is dropped so a paused task stays paused;
                // downloadRanges clears cancelled before rethrowing a range error, so those still
                // reach fail.
                if (!cancelled) {
                    fail(e);
                }
            } finally {
                // Frees the worker slot and starts the next waiting task, whatever the outcome.
                onWorkerEnd(task);
            }
        }

        private void download() throws Exception {
            task.state = DownloadTask.STATE_CONNECTING;
            updateNotification(task);
            final DownloadListener listener = getListener();
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(DownloadManager.this, task);
                    }
                });
            }
            File target = new File(task.filePath);
            File temp = new File(task.filePath + ".tmp");
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            HttpResponse first = null;
            // Resuming needs a resumable task with saved ranges, a known size and the ".tmp" file;
            // otherwise the temp file is deleted and the download starts from byte 0.
            boolean resume = task.resumable && task.ranges != null && task.totalSize > 0 && temp.exists();
            if (!resume) {
                temp.delete();
                // A request from 0 with no end; this response is reused for the first range.
                first = open(0, -1);
                long total = first.getContentLength();
                setProgress(0, Math.max(total, 0));
                // Several ranges only with a known length and "Accept-Ranges: bytes"; for example
                // threadCount 3 gives 3 ranges, and a threadCount below 1 is treated as 1.
                boolean ranged = task.resumable && total > 0
                        && "bytes".equalsIgnoreCase(first.getHeader("Accept-Ranges"));
                task.ranges = createRanges(total, ranged ? Math.max(requestBuilder.threadCount, 1) : 1);
            }
            // Paused while connecting: the opened response is closed and the run ends without
            // changing the state again.
            if (cancelled) {
                closeQuietly(first);
                return;
            }
            task.state = DownloadTask.STATE_DOWNLOADING;
            // Saves the new ranges so a later start can resume.
            persist(task);
            downloadRanges(temp, first);
            if (cancelled) {
                // After a pause the ranges hold the positions reached and are saved for resuming.
                persist(task);
                return;
            }
            // With a known total, a short file fails instead of being renamed; an unknown length
            // (total 0) skips this check.
            if (task.totalSize > 0 && task.completedSize < task.totalSize) {
                throw new IOException("download ended at " + task.completedSize + " of " + task.totalSize);
            }
            // An existing file is deleted first so the rename does not depend on replacing it.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            // With an unknown length, completedSize becomes the total so the final percentage is
            // 100.
            setProgress(task.completedSize, task.totalSize > 0 ? task.totalSize : task.completedSize);
            finish();
        }

        private DownloadRange[] createRanges(long total, int count) {
            DownloadRange[] ranges = new DownloadRange[count];
            // Total 10 with 3 ranges: part is 3, giving 0-2, 3-5 and 6-9, the last taking the
            // remainder. An unknown total always has one range, 0 to -1.
            long part = total > 0 ? total / count : 0;
            for (int i = 0; i < count; i++) {
                DownloadRange range = new DownloadRange();
                range.url = url;
                range.index = i;
                range.from = part * i;
                range.now = range.from;
                // -1: an unknown length is read to the end of the stream.
                range.to = total > 0 ? (i == count - 1 ? total - 1 : part * (i + 1) - 1) : -1;
                ranges[i] = range;
            }
            return ranges;
        }

        /**
         * The first range uses the response already opened, when there is one; the others run on
         * their own threads.
         */
        private void downloadRanges(final File temp, HttpResponse first) throws Exception {
            final DownloadRange[] ranges = task.ranges;
            final AtomicReference<Exception> error = new AtomicReference<>();
            // Counts only the other ranges; range 0 runs on this thread.
            final CountDownLatch latch = new CountDownLatch(ranges.length - 1);
            for (int i = 1; i < ranges.length; i++) {
                final DownloadRange range = ranges[i];
                ThreadPool.execute(ThreadPool.TYPE_WAIT, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            downloadRange(temp, range, null);
                        } catch (Exception e) {
                            // The first error wins, and cancelled stops every other range's read
                            // loop.
                            error.compareAndSet(null, e);
                            cancelled = true;
                        } finally {
                            latch.countDown();
                        }
                    }
                });
            }
            try {
                downloadRange(temp, ranges[0], first);
            } catch (Exception e) {
                error.compareAndSet(null, e);
                cancelled = true;
            }
            // Waits for all range threads so none is still writing the temp file once this
            // returns.
            latch.await();
            if (error.get() != null) {
                // Cleared so run() reports the range error through fail instead of treating it as
                // a pause.
                cancelled = false;
                throw error.get();
            }
        }

        private void downloadRange(File temp, DownloadRange range, HttpResponse response) throws Exception {
            // A range that is already complete, as on a resume, is skipped and its response, if
            // any, is closed.
            if (range.to >= 0 && range.now > range.to) {
                closeQuietly(response);
                return;
            }
            if (response == null) {
                // Asks for bytes from the saved position; to is -1 for an unknown length.
                response = open(range.now, range.to);
                // A 200 reply to a request not starting at 0 means the whole file is coming: one
                // range restarts writing at 0, several ranges fail the download.
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK && range.now > 0) {
                    // The server sent the whole file instead of the range asked for.
                    if (task.ranges.length > 1) {
                        response.close();
                        throw new IOException("server ignored the range request");
                    }
                    range.from = 0;
                    range.now = 0;
                    // Progress is reset because the bytes are counted again from the start.
                    setProgress(0, task.totalSize);
                }
            }
            RandomAccessFile file = null;
            InputStream in = null;
            try {
                file = new RandomAccessFile(temp, "rw");
                // Each range writes at its own offset in the shared temp file through its own
                // RandomAccessFile.
                file.seek(range.now);
                in = response.getStream();
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    // Trims data past the range end: with to 2, now 1 and 8192 bytes read, only 2
                    // bytes are written.
                    if (range.to >= 0 && range.now + n > range.to + 1) {
                        n = (int) (range.to + 1 - range.now);
                    }
                    file.write(buffer, 0, n);
                    // range.now is the resume point that persist saves with the task.
                    range.now += n;
                    addProgress(n);
                    if (range.to >= 0 && range.now > range.to) {
                        break;
                    }
                }
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(file);
                // The response is closed whether reading ended, was cancelled or threw.
                response.close();
            }
        }

        private HttpResponse open(long from, long to) throws Exception {
            // Without a factory the exception reaches run() and fails the task.
            if (requestBuilder.connectionFactory == null) {
                throw new IllegalStateException("RequestBuilder has no ConnectionFactory");
            }
            return requestBuilder.connectionFactory.open(url, from, to);
        }

        private void closeQuietly(HttpResponse response) {
            if (response != null) {
                response.close();
            }
        }

        private DownloadListener getListener() {
            synchronized (DownloadManager.this) {
                return listeners.get(task.taskId);
            }
        }

        private void setProgress(long completed, long total) {
            // The task's monitor is shared by all range threads of this Worker.
            synchronized (task) {
                task.completedSize = completed;
                task.downloadedBytes = completed;
                task.totalSize = total;
                task.totalBytes = total;
            }
        }

        /**
         * Adds bytes written by any range and, at most once a second, updates the speed, the
         * notification, the listeners and the saved ranges.
         */
        private void addProgress(int bytes) {
            long now = System.currentTimeMillis();
            boolean report;
            synchronized (task) {
                task.completedSize += bytes;
                task.downloadedBytes = task.completedSize;
                windowBytes += bytes;
                // The window starts at the first bytes counted.
                if (windowStart == 0) {
                    windowStart = now;
                }
                if (now - windowStart >= PROGRESS_INTERVAL_MS) {
                    // Bytes per second over the window: 250,000 bytes in 1,250 ms gives 200,000.
                    task.speed = windowBytes * 1000 / (now - windowStart);
                    windowStart = now;
                    windowBytes = 0;
                }
                // Reports at most once per interval across all range threads; the report itself
                // runs outside the lock.
                report = now - lastReport >= PROGRESS_INTERVAL_MS;
                if (report) {
                    lastReport = now;
                }
            }
            if (report) {
                reportProgress();
                // Each report also saves the ranges and sizes, so the stored resume points are
                // refreshed about once a second.
                persist(task);
            }
        }

        private void reportProgress() {
            refreshNotification(task);
            final DownloadListener listener = getListener();
            // The posted runnable reads the task's fields when it runs, so they may be newer than
            // percent.
            final RequestBuilder.ProgressListener progressListener = requestBuilder.progressListener;
            // 3,000 of 12,000 bytes gives 25; an unknown total gives 0.
            final int percent = task.totalSize > 0 ? (int) (task.completedSize * 100 / task.totalSize) : 0;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgress(DownloadManager.this, task);
                    }
                    if (progressListener != null) {
                        progressListener.onProgress(task, percent);
                    }
                }
            });
        }

        private void finish() {
            task.state = DownloadTask.STATE_COMPLETED;
            task.speed = 0;
            persist(task);
            updateNotification(task);
            final DownloadListener listener = getListener();
            // The builder's global complete listener runs after the task's own listener.
            final RequestBuilder.CompleteListener completeListener = requestBuilder.completeListener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCompleted(DownloadManager.this, task);
                    }
                    if (completeListener != null) {
                        completeListener.onComplete(task);
                    }
                }
            });
        }

        private void fail(Exception e) {
            handleException(e);
            task.state = DownloadTask.STATE_FAILED;
            task.speed = 0;
            // A non-resumable task drops its ranges so the next start downloads from scratch; a
            // resumable one keeps them and the ".tmp" file.
            if (!task.resumable) {
                task.ranges = null;
            }
            persist(task);
            updateNotification(task);
            final DownloadListener listener = getListener();
            final int code = errorCode(e);
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(DownloadManager.this, task, code);
                    }
                });
            }
        }
    }

    /**
     * 下载配置：通知图标、保存目录，以及打开已下载文件的Intent
     */
    public static class Config {
        public int smallIcon;
        public int defaultIcon;
        public String destination;

        /**
         * 按扩展名的MIME类型查看文件；应用声明了 "<包名>.fileprovider" 时通过它授权访问
         */
        public Intent getOpenIntent(String path) {
            File file = new File(path);
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "*/*";
            }
            Context context = AppUtils.getContext();
            String authority = context.getPackageName() + ".fileprovider";
            // The FileProvider is used only when a provider with that authority is installed;
            // otherwise a plain file URI is used.
            ProviderInfo provider = context.getPackageManager().resolveContentProvider(authority, 0);
            Uri uri = provider != null ? FileProvider.getUriForFile(context, authority, file) : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            // NEW_TASK because the application context is not an activity; the read grant lets the
            // viewer open a content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }
    }

    /**
     * 下载过程回调，在主线程调用
     */
    public interface DownloadListener {
        void onStart(DownloadManager manager, DownloadTask task);

        void onProgress(DownloadManager manager, DownloadTask task);

        void onPause(DownloadManager manager, DownloadTask task);

        void onCancel(DownloadManager manager, DownloadTask task);

        void onFailed(DownloadManager manager, DownloadTask task, int errorCode);

        void onCompleted(DownloadManager manager, DownloadTask task);
    }
}
