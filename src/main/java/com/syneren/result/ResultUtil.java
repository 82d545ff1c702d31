/*
 * Turns a result object into a UTF-8 byte stream. When a usable callback name is given, the stream
 * holds the call form callback(result).
 */
package com.syneren.result;

import com.syneren.Return.ReturnMessage;
import com.syneren.nulldeal.IsNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.regex.Pattern;

public class ResultUtil {

    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][0-9A-Za-z_$.]*");

    //回调方法的处理返回
    public InputStream resultString(String callback , Object result){
        // The name must start with a letter, '_' or '$', followed by letters, digits, '_', '$' or
        // '.'. So "cb.done" gives cb.done(result), while "cb(x" is ignored and the bare result is
        // returned.
        if (IsNull.isNotNull(callback) && CALLBACK_NAME.matcher(callback).matches()){
            //url 请求参数中添加了回调方法 ： callback
            return resultString(callback + "(" + result + ")");
        }
        return resultString(result);
    }

    public InputStream resultString(Object result){
        try {
            // Concatenating with "" turns a null result into the text "null" before the check.
            if (IsNull.isNotNull("" + result)) {
                return new ByteArrayInputStream(result.toString().getBytes("utf-8"));
            }else {
                return new ByteArrayInputStream(ReturnMessage.ReturnMessageCode.Error_Network.getValue("").toString().getBytes("utf-8"));
            }
        }catch (Exception e){
            return new ByteArrayInputStream("error".getBytes());
        }
    }
}
