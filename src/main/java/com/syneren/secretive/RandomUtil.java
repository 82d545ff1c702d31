/*
 * Builds random values: identifier-like strings from a timestamp, process id, processor id and a
 * dash-free UUID; fixed-length strings drawn from CodeManager.NUMBER_LETTER; and bounded integers
 * from one shared Random.
 */
package com.syneren.secretive;

import com.syneren.string.CodeManager;
import com.syneren.system.UtilProcess;

import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * 随机数生成
 */
public class RandomUtil {

    private static final Random random = new Random();

    /**
     * Bit flags combined with '|' to choose the parts getABSRandomString puts before the UUID.
     * Each flag uses its own bit.
     */
    public static final int MODE_TIME = 0b00000001;
    public static final int MODE_CPU = 0b00010000;
    public static final int MODE_PID = 0b100000000;

    public static String getABSRandomStringByTime() {
        return new Date().getTime() + UtilProcess.getPid() + getUUIDString();
    }

    /**
     * 根据位模式生成随机值
     *
     * @return
     */
    public static String getABSRandomString(int mode) {
        StringBuilder builder = new StringBuilder();
        // A flag is present exactly when OR-ing it in leaves mode unchanged. Parts are appended in
        // time, pid, processor-id order, and mode 0 yields only the UUID.
        if ((mode | MODE_TIME) == mode) {
            builder.append(new Date().getTime());
        }
        if ((mode | MODE_PID) == mode) {
            builder.append(UtilProcess.getPid());
        }
        if ((mode | MODE_CPU) == mode) {
            builder.append(UtilProcess.getProcessorId());
        }
        return builder.toString() + getUUIDString();
    }

    /**
     * 根据时间和进程id生成随机值
     *
     * @return
     */
    public static String getABSRandomStringByTimeAndPid() {
        return new Date().getTime() + UtilProcess.getPid() + getUUIDString();
    }

    /**
     * 获取UUID
     *
     * @return
     */
    public static synchronized String getUUIDString() {
        // Removing the dashes leaves the UUID's 32 hexadecimal digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 随机字符串
     *
     * @param bit 位数
     */
    public static synchronized String getRandomString(int bit) {
        StringBuffer sb = new StringBuffer();
        int length = CodeManager.NUMBER_LETTER.length;
        for (int i = 0; i < bit; i++) {
            sb.append(CodeManager.NUMBER_LETTER[getRandomNumber(length)]);
        }
        return sb.toString();
    }

    /**
     * 获取指定范围内的整形
     *
     * @param min
     * @param range
     * @return
     */
    public static synchronized int getRandomNumber(int min, int range) {
        // range must be positive or nextInt throws. The result lies in min to min + range - 1; for
        // example, min 5 and range 3 give 5, 6 or 7.
        return min + random.nextInt(range);
    }


    public static synchronized int getRandomNumber(int range) {
        return getRandomNumber(0, range);
    }


    public static synchronized int getRandomNumber() {
        return random.nextInt();
    }
}
