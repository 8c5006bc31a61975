/*
 * Thread pool that can hold back work: before each task runs, its worker thread waits on an
 * internal gate and stays blocked while the pool is paused. Tasks already running are not
 * affected, and resume wakes every waiting worker.
 */
package com.velvovik.library.net;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 可暂停的线程池：暂停期间不再开始新任务
 */
public class PauseableThreadPoolExecutor extends ThreadPoolExecutor {

    // 借用 NetRunnable 的暂停锁作为线程池的开关
    private final NetRunnable mGate = new NetRunnable() {
        @Override
        public void run() {
        }

        @Override
        long getRunnableId() {
            return 0;
        }
    };

    public PauseableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Runs on the worker thread just before the task, so a paused pool holds tasks that have
        // been taken from the queue but not started.
        mGate.waitIfPaused();
    }

    public void pause() {
        mGate.pause();
    }

    public void resume() {
        mGate.resume();
    }

    /** 是否在运行（未暂停） */
    public boolean getStatus() {
        // Reads the gate's volatile flag without taking the lock.
        return !mGate.isPaused;
    }
}
