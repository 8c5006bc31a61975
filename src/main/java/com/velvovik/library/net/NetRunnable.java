/*
 * Base for transfer tasks that can be paused and stopped. pause sets a flag under the lock; the
 * worker calls waitIfPaused between steps and blocks on the condition until resume clears the flag
 * and signals. Stopping also resumes, so a paused worker wakes up and can see isStop.
 */
package com.velvovik.library.net;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 可暂停、可停止的传输任务
 */
public abstract class NetRunnable implements Runnable {

    private volatile boolean isStop;
    volatile boolean isPaused;
    final Lock mPauseLock = new ReentrantLock();
    final Condition mUnpaused = mPauseLock.newCondition();

    /** 停止任务；暂停中的任务会被唤醒以便结束 */
    public void setStop(boolean stop) {
        isStop = stop;
        if (stop) {
            // Without this, a paused task would stay blocked in waitIfPaused and never reach its
            // stop check.
            resume();
        }
    }

    public boolean isStop() {
        return isStop;
    }

    public void pause() {
        mPauseLock.lock();
        try {
            isPaused = true;
        } finally {
            mPauseLock.unlock();
        }
    }

    public void resume() {
        mPauseLock.lock();
        try {
            isPaused = false;
            mUnpaused.signalAll();
        } finally {
            mPauseLock.unlock();
        }
    }

    /** 暂停时阻塞，直到 resume 或 setStop(true) */
    void waitIfPaused() {
        mPauseLock.lock();
        try {
            // Loops so the flag is checked again after every wakeup, including spurious ones.
            while (isPaused) {
                mUnpaused.await();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt status and returns without waiting any longer.
            Thread.currentThread().interrupt();
        } finally {
            mPauseLock.unlock();
        }
    }

    abstract long getRunnableId();
}
