package com.syneren.time;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerTools {
    /**
     * One shared Timer thread runs all tasks in turn. A task that throws has its exception
     * printed, and the thread goes on. A past date runs at once.
     */
    private static final Timer timer = new Timer();

    public static void addRemindTask(final Task run, Date date) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    run.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, date);
    }

    public interface Task {
        void run();
    }
}
