package com.mb.order.biz.driver.core.enternotice.assignednotice.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task every periodMs on a timer thread, the first time one period after start(), until
 * stop().
 */
public class TimeTaskUtil {

    private final long periodMs;
    private final TimerTask task;
    private Timer timer;

    public TimeTaskUtil(long periodMs, TimerTask task) {
        this.periodMs = periodMs;
        this.task = task;
    }

    public synchronized void start() {
        if (timer == null) {
            timer = new Timer("TimeTaskUtil", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, periodMs, periodMs);
        }
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
