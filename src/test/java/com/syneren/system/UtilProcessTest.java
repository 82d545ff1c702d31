/*
 * Checks that getPid matches ProcessHandle's pid, and that getProcessorId is non-empty and the
 * same on repeated calls.
 */
package com.syneren.system;

import org.junit.Test;

import static org.junit.Assert.*;

public class UtilProcessTest {

    @Test
    public void givesPidAndAStableProcessorId() {
        assertEquals(String.valueOf(ProcessHandle.current().pid()), UtilProcess.getPid());
        String processorId = UtilProcess.getProcessorId();
        assertFalse(processorId.isEmpty());
        assertEquals(processorId, UtilProcess.getProcessorId());
    }
}
