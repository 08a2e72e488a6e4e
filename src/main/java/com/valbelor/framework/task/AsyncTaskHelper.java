/*
 * Runs background work on ThreadPool workers and delivers each task's end exactly once on the main
 * thread. A static registry groups tasks by an int key, so a whole group can be cancelled
 * together. execute registers the task and makes sure start runs on the main thread. start submits
 * the work and keeps its Future. complete is reached from the worker or from cancelTask; it posts
 * the final callbacks and unregisters the task. The finished and cancelled flags are the shared
 * state that decide which callbacks run.
 */
package com.valbelor.framework.task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valbelor.framework.thread.ThreadPool;
import com.valbelor.framework.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 后台任务：在 ThreadPool 的线程中执行，结果回到主线程；任务按key登记，可按key一次取消（例如页面销毁时）。
 * <p>
 * 回调顺序（主线程）：onTaskStart、onPreExecute，后台执行，然后
 * 成功时 onTaskFinish、onPostExecute；失败时 onTaskError、onError；取消时只有 onTaskFinish；最后 onFinally。
 */
public class AsyncTaskHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor, because callers on any thread and the main thread both reach it.
     */
    private static final Map<Integer, List<AsyncTaskCallback<?, ?, ?>>> runningTasks = new HashMap<>();

    /**
     * 在 pool 类型的线程池中执行任务（类型见 ThreadPool），key 通常为页面的 hashCode
     */
    public static void execute(int pool, int key, final AsyncTaskCallback<?, ?, ?> task) {
        synchronized (runningTasks) {
            List<AsyncTaskCallback<?, ?, ?>> tasks = runningTasks.get(key);
            if (tasks == null) {
                tasks = new ArrayList<>();
                runningTasks.put(key, tasks);
            }
            tasks.add(task);
        }
        // The key is stored before start so that remove can find the right list when the task
        // ends.
        task.key = key;
        // start must run on the main thread because it calls onTaskStart and onPreExecute
        // directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.start(pool);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    task.start(pool);
                }
            });
        }
    }

    /**
     * 取消key下所有未结束的任务，已在运行的线程会被中断
     */
    public static void cancel(int key) {
        List<AsyncTaskCallback<?, ?, ?>> tasks;
        synchronized (runningTasks) {
            // The whole list is taken out under the lock and cancelled outside it. When each task
            // later reaches remove, its key has no list, so nothing else changes.
            tasks = runningTasks.remove(key);
        }
        if (tasks != null) {
            for (AsyncTaskCallback<?, ?, ?> task : tasks) {
                task.cancelTask(true);
            }
        }
    }

    private static void remove(AsyncTaskCallback<?, ?, ?> task) {
        synchronized (runningTasks) {
            List<AsyncTaskCallback<?, ?, ?>> tasks = runningTasks.get(task.key);
            if (tasks != null) {
                tasks.remove(task);
                // Empty lists are dropped so that keys with no live tasks do not stay in the map.
                if (tasks.isEmpty()) {
                    runningTasks.remove(task.key);
                }
            }
        }
    }

    /**
     * 任务回调。子类重写一个后台方法（doInBackground、runInBackground 或 runTask，默认依次转给下一个），
     * 以及一个结果方法（onPostExecute、onResult、onTaskResult 或 onTaskComplete，默认依次转给下一个）。
     */
    public static abstract class AsyncTaskCallback<Params, Progress, Result> {
        /**
         * Stays null when a constructor without params is used, and doInBackground then receives
         * null.
         */
        private Params[] params;
        private Context context;
        private int key;
        private volatile boolean cancelled = false;
        private volatile Future<?> future;
        /**
         * Set once by complete; when the worker's end and cancelTask race, the second completion
         * does nothing.
         */
        private final AtomicBoolean finished = new AtomicBoolean(false);

        public AsyncTaskCallback() {
        }

        @SafeVarargs
        public AsyncTaskCallback(Params... params) {
            this.params = params;
        }

        /**
         * Results are dropped when this context is an Activity that is finishing.
         */
        public AsyncTaskCallback(Context context) {
            this.context = context;
        }

        private void start(int pool) {
            // A task cancelled before its posted start ran skips onTaskStart and onPreExecute and
            // only gets the end callbacks. If cancelTask has already reported the end, finished
            // turns this call into a no-op.
            if (cancelled) {
                complete(null, null);
                return;
            }
            onTaskStart();
            onPreExecute();
            future = ThreadPool.execute(pool, new Runnable() {
                @Override
                public void run() {
                    Result result = null;
                    Exception error = null;
                    try {
                        result = doInBackground(params);
                    } catch (Exception e) {
                        // A thrown Exception becomes the error passed to onError, and the result
                        // stays null.
                        error = e;
                    }
                    complete(result, error);
                }
            });
        }

        /**
         * Delivers the end of the task once on the main thread, whether it comes from the worker
         * or from cancelTask.
         */
        private void complete(final Result result, final Exception error) {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Unregisters before any callback runs, so a callback that calls cancel for
                    // the same key no longer reaches this task.
                    remove(AsyncTaskCallback.this);
                    try {
                        // Cancellation and a finishing Activity take priority: a failed or
                        // successful run then gets only onTaskFinish.
                        if (cancelled || isContextGone()) {
                            onTaskFinish();
                        } else if (error != null) {
                            onTaskError();
                            onError(error);
                        } else {
                            onTaskFinish();
                            onPostExecute(result);
                        }
                    } finally {
                        // onFinally runs even if an earlier callback throws.
                        onFinally();
                    }
                }
            });
        }

        private boolean isContextGone() {
            return context instanceof Activity && ((Activity) context).isFinishing();
        }

        /**
         * 取消任务，mayInterrupt 为 true 时中断正在执行的线程
         */
        public void cancelTask(boolean mayInterrupt) {
            cancelled = true;
            Future<?> f = future;
            if (f != null) {
                f.cancel(mayInterrupt);
            }
            // A task cancelled before it ran, or interrupted, still reports its end once.
            if (f == null || f.isCancelled()) {
                complete(null, null);
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }

        protected void onTaskStart() {
        }

        protected void onPreExecute() {
        }

        protected Result doInBackground(Params... params) throws Exception {
            return runInBackground(params);
        }

        protected Result runInBackground(Params... params) throws Exception {
            return runTask(params);
        }

        protected Result runTask(Params... params) throws Exception {
            return null;
        }

        protected void onTaskFinish() {
        }

        protected void onPostExecute(Result result) {
            onResult(result);
        }

        protected void onResult(Result result) {
            onTaskResult(result);
        }

        protected void onTaskResult(Result result) {
            onTaskComplete(result);
        }

        protected void onTaskComplete(Result result) {
        }

        protected void onTaskError() {
        }

        protected void onError(Exception e) {
            onFailed(e);
        }

        protected void onFailed(Exception e) {
            Logger.getInstance().error(e);
        }

        protected void onFinally() {
        }
    }
}
