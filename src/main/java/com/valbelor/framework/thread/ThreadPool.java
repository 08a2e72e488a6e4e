/*
 * Hands runnables to one of three static executors chosen by an int type, and returns the Future
 * so callers can cancel the work. Every thread comes from a factory that names it and marks it as
 * a daemon.
 */
package com.valbelor.framework.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池，按类型分开：
 * 0 串行，任务按提交顺序逐个执行；
 * 1 并行，用于网络、图片等IO任务；
 * 2 不限数量，用于长时间阻塞等待的任务（如等待定位结果）
 */
public class ThreadPool {
    public static final int TYPE_SERIAL = 0;
    public static final int TYPE_IO = 1;
    public static final int TYPE_WAIT = 2;

    private static final ExecutorService serial = Executors.newSingleThreadExecutor(factory("serial"));
    /**
     * At most four IO tasks run at once; further ones wait in the queue.
     */
    private static final ExecutorService io = Executors.newFixedThreadPool(4, factory("io"));
    /**
     * The cached pool creates a thread whenever none is idle, so blocked waits never hold each
     * other up.
     */
    private static final ExecutorService wait = Executors.newCachedThreadPool(factory("wait"));

    /**
     * An unknown type runs on the IO pool.
     */
    public static Future<?> execute(int type, Runnable runnable) {
        return getExecutor(type).submit(runnable);
    }

    private static ExecutorService getExecutor(int type) {
        switch (type) {
            case TYPE_SERIAL:
                return serial;
            case TYPE_WAIT:
                return wait;
            default:
                return io;
        }
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Numbering is per pool and starts at 1, for example ThreadPool-io-1, then
                // ThreadPool-io-2.
                Thread thread = new Thread(r, "ThreadPool-" + name + "-" + count.incrementAndGet());
                // Daemon threads never keep the process alive on their own.
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
