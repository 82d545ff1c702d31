/*
 * Tests Base64Util round trips and null on invalid input. It also checks RandomUtil's shapes: 40
 * alphanumeric characters, the process id followed by 32 lower-case hex digits, and numbers within
 * a start-plus-range interval.
 */
package com.syneren.secretive;

import com.syneren.system.UtilProcess;
import org.junit.Test;

import static org.junit.Assert.*;

public class SecretiveTest {

    @Test
    public void base64EncodesAndDecodes() {
        assertEquals("5Lit5paH", Base64Util.encode("中文", "UTF-8"));
        assertEquals("中文", Base64Util.decode("5Lit5paH", "UTF-8"));
        assertNull(Base64Util.decode("@@@", "UTF-8"));
    }

    @Test
    public void randomValuesKeepTheirForm() {
        assertTrue(RandomUtil.getRandomString(40).matches("[0-9a-zA-Z]{40}"));
        assertTrue(RandomUtil.getABSRandomString(RandomUtil.MODE_PID).matches(UtilProcess.getPid() + "[0-9a-f]{32}"));
        for (int i = 0; i < 100; i++) {
            // With start 5 and range 3, each result must fall in 5 to 7.
            int number = RandomUtil.getRandomNumber(5, 3);
            assertTrue(number >= 5 && number < 8);
        }
    }
}
