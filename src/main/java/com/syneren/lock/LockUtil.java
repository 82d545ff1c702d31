/*
 * Wraps taking and releasing the read and write locks of a ReadWriteLock, printing any exception
 * and returning a boolean instead of throwing. The two event methods hold a lock only while a
 * caller-supplied Ilock task runs, and return its result or a fallback.
 */
package com.syneren.lock;

import java.util.concurrent.locks.ReadWriteLock;

public class LockUtil {

    //读锁
    public static boolean lockRead(ReadWriteLock readWriteLock){
        try {
            readWriteLock.readLock().lock();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    //写锁
    public static boolean lockWrite(ReadWriteLock readWriteLock){
        try {
            readWriteLock.writeLock().lock();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    //释放读锁
    public static boolean unlockRead(ReadWriteLock readWriteLock){
        try {
            // If unlock throws, false is returned, so a caller must check the result to notice it.
            readWriteLock.readLock().unlock();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    //释放写锁
    public static boolean unlockWrite(ReadWriteLock readWriteLock){
        try {
            readWriteLock.writeLock().unlock();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    //直接获取读锁并执行指定任务
    public static Object defaultReadLockEvent(ReadWriteLock readWriteLock, Object defaultResult, Ilock iLock) {
        // The lock is taken before the try, and the finally releases it whether the task returns
        // or throws. A task exception gives defaultResult.
        lockRead(readWriteLock);
        try {
            return iLock.eventing();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultResult;
        } finally {
            unlockRead(readWriteLock);
        }
    }

    //直接获取写锁并执行指定任务
    public static Object defaultWriteLockEvent(ReadWriteLock readWriteLock, Object defaultResult, Ilock iLock) {
        // Same pattern as the read variant, but with the exclusive write lock.
        lockWrite(readWriteLock);
        try {
            return iLock.eventing();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultResult;
        } finally {
            unlockWrite(readWriteLock);
        }
    }
    /**
     * The task run under the lock. Any exception it throws is turned into the default result.
     */
    public interface Ilock{
        Object eventing() throws Exception;
    }
}
