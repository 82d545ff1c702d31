/*
 * Checks that LockUtil runs an Ilock task while holding the requested write or read lock and
 * returns the task's value. It must return the default when the task throws and release the lock
 * in all three cases.
 */
package com.syneren.lock;

import org.junit.Test;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import static org.junit.Assert.*;

public class LockUtilTest {

    @Test
    public void runsTheTaskUnderTheLockAndFreesIt() {
        final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        assertEquals("written", LockUtil.defaultWriteLockEvent(lock, "default", new LockUtil.Ilock() {
            public Object eventing() {
                return lock.isWriteLockedByCurrentThread() ? "written" : "unlocked";
            }
        }));
        assertEquals(1, LockUtil.defaultReadLockEvent(lock, "default", new LockUtil.Ilock() {
            public Object eventing() {
                return lock.getReadHoldCount();
            }
        }));
        // A throwing task yields the given default instead of the exception.
        assertEquals("default", LockUtil.defaultWriteLockEvent(lock, "default", new LockUtil.Ilock() {
            public Object eventing() throws Exception {
                throw new Exception("task failed");
            }
        }));
        // After the three calls no hold remains, including the call whose task threw.
        assertFalse(lock.isWriteLocked());
        assertEquals(0, lock.getReadLockCount());
    }
}
