/*
 * Checks how ResultUtil wraps text in a callback. A plain name gives name(text), a callback
 * holding other code gives the text alone, and a null result becomes the Error_Network message
 * with empty data.
 */
package com.syneren.result;

import com.syneren.Return.ReturnMessage;
import org.junit.Test;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.*;

public class ResultUtilTest {

    private static String read(InputStream in) {
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void wrapsOnlyValidCallbacks() {
        ResultUtil util = new ResultUtil();
        assertEquals("cb({\"a\":1})", read(util.resultString("cb", "{\"a\":1}")));
        assertEquals("结果", read(util.resultString("alert(1);cb", "结果")));
        String error = read(util.resultString(null));
        assertEquals(ReturnMessage.ReturnMessageCode.Error_Network.getValue("").toString(), error);
        assertTrue(error.startsWith("{\"code\":"));
    }
}
