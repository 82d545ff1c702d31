/*
 * Looks up the current process id and a processor id and caches each in a static field. Both
 * getters are synchronized, so concurrent first calls cannot both run the lookup.
 */
package com.syneren.system;

import com.syneren.nulldeal.IsNull;
import com.syneren.secretive.RandomUtil;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Scanner;

public class UtilProcess {

    private static String pid ;
    private static String processorId;

    /**
     * 获取当前进程id
     * @return
     */
    public synchronized static String getPid(){
        if(!IsNull.isNotNull(pid))
            try {
                RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
                // On common JVMs the runtime name has the form pid@host, so the part before "@" is
                // the pid; on failure pid stays null and the next call retries.
                pid =  runtime.getName().split("@")[0];
            } catch (Exception e) {
                e.printStackTrace();
                pid = null ;
            }
        return pid ;
    }

    /**
     * 获取处理器id
     * @return
     */
    public synchronized static String getProcessorId() {
        if(!IsNull.isNotNull(processorId))
            try{
                Process process = Runtime.getRuntime().exec("wmic cpu get ProcessorId");
                // stdin is closed so the command does not wait for input. The first token read is
                // the column header and the second is the id. If exec or reading fails, a random
                // value is cached instead.
                process.getOutputStream().close();
                Scanner sc  = new Scanner(process.getInputStream());
                // skip the header line
                sc.next();
                processorId = sc.next();
                sc.close();
                process.destroy();
            } catch (Exception e){
                e.printStackTrace();
                processorId = RandomUtil.getABSRandomStringByTimeAndPid();
            }
        return processorId;
    }
}
