/*
 * Tests DateFomat formatting, including null for a null date or an empty pattern. It also tests
 * TimerTools scheduling: a task runs no earlier than its date, and a task that throws does not
 * stop a later one.
 */
package com.syneren.time;

import org.junit.Test;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class TimeTest {

    @Test
    public void formatsDates() {
        // Month 0 is January in GregorianCalendar.
        Date date = new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTime();
        assertEquals("2020-01-02 03:04:05", DateFomat.getDateStringYMDHMS(date));
        assertNull(DateFomat.getDateStringYMD(null));
        assertNull(DateFomat.getDateString("", date));
    }

    @Test
    public void runsTheTaskAtItsDate() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        // A one-element array lets the anonymous task hand its run time to the test thread.
        final long[] ranAt = new long[1];
        final Date date = new Date(System.currentTimeMillis() + 200);
        TimerTools.addRemindTask(new TimerTools.Task() {
            public void run() {
                ranAt[0] = System.currentTimeMillis();
                ran.countDown();
            }
        }, date);
        assertTrue(ran.await(10, TimeUnit.SECONDS));
        assertTrue(ranAt[0] >= date.getTime());
    }

    @Test
    public void aFailingTaskLeavesLaterOnesRunning() throws Exception {
        final CountDownLatch ran = new CountDownLatch(2);
        TimerTools.Task task = new TimerTools.Task() {
            public void run() {
                ran.countDown();
                throw new IllegalStateException("task fails");
            }
        };
        TimerTools.addRemindTask(task, new Date());
        // The pause lets the first run throw before the second task is added.
        Thread.sleep(200);
        TimerTools.addRemindTask(task, new Date());
        // The latch reaches zero only if both runs happened.
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }
}
