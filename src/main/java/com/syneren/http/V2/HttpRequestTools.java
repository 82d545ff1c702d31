/*
 * Sends synchronous form POST requests through one shared OkHttp client, whose pool keeps up to
 * 100 idle connections for 5 minutes. buildRequest turns the header and parameter maps into a POST
 * request. post executes it and returns the status code and body text in a map.
 */
package com.syneren.http.V2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestTools {

    public final static String POST = "POST";
    public final static String GET = "GET";

    //使用okhttp3 连接池模式
    private static final OkHttpClient client = new OkHttpClient.Builder().connectionPool(new ConnectionPool(100, 5, TimeUnit.MINUTES)).build();

    /**
     * 接口调用方法，可以重用返回连接
     *
     * @param url
     * @param header
     * @param params
     * @return
     */
    public static Map<String, Object> post(String url, Map<String, String> header, Map<String, String> params) {
        //构建请求
        Request request = buildRequest(url, header, params);
        // execute blocks the calling thread until a response arrives or an exception is thrown.
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            Map<String, Object> map = new HashMap<String, Object>();
            // Non-2xx responses still return a map; only an exception, such as a network failure,
            // gives null. Reading the body with string() consumes it, so the pooled connection can
            // be reused.
            map.put("code", response.code());
            map.put("result", response.body().string());
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 构建一个请求
     *
     * @param url
     * @param header
     * @param params
     * @return
     */
    private static Request buildRequest(String url, Map<String, String> header, Map<String, String> params) {
        //构造请求head
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (null != header) {
            Set<String> headerNames = header.keySet();
            if (!headerNames.isEmpty()) {
                for (String headerName : headerNames) {
                    builder.addHeader(headerName, header.get(headerName));
                }
            }
        }
        //构建请求 params
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (null != params) {
            Set<String> paramsNames = params.keySet();
            if (!paramsNames.isEmpty()) {
                for (String paramsName : paramsNames) {
                    formBodyBuilder.add(paramsName, params.get(paramsName));
                }
            }
        }
        // POST is used even when params is null or empty, in which case an empty form body is
        // sent.
        builder.method(POST,formBodyBuilder.build());
        return  builder.build();
    }

    /**
     * Runs 1000 sequential posts and prints how many milliseconds each one took.
     */
    public static void main(String[] args) {
        //压力测试
        long befor = 0;
        long after = 0;
        for (int i = 0; i < 1000; i++) {
            befor = new Date().getTime();
            post("http://campus.example:11001/zhkt/dqzc",null,null);
            after = (new Date().getTime());
            System.out.println(after - befor);
        }
    }

}
