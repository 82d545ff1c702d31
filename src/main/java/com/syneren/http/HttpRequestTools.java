/*
 * Sends HTTP POST requests in two ways: synchronously through HttpURLConnection, returning the
 * response text, or asynchronously through OkHttp, ignoring the outcome. Both synchronous post
 * overloads apply the same timeouts and headers through setHeader. They encode the body and decode
 * the response with the instance's charset, or with the platform default when none is set. Because
 * charset is instance state, setCharset must be called before a post and then applies to every
 * later call on that instance.
 */
package com.syneren.http;

import com.syneren.nulldeal.IsNull;
import com.syneren.string.StringSwitch;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestTools {

    //超时时间
    private int ConnectTimeout = 10000;
    private int ReadTimeout = 10000;
    //默认的字符集
    private static final String DefalutCharset = Charset.defaultCharset().name();
    //使用者设置的字符集（默认为空）
    private String charset = null;
    //请求的方式post
    public final static String POST = "POST";
    public final static String GET = "GET";

    /**
     * Form post. Each key and value is URL-encoded with the chosen charset and joined as key=value
     * pairs separated by '&', in the map's iteration order. For {a=1, b=2} the body has the form
     * a=1&b=2. A null or empty map sends no body.
     */
    public String post(String url , Map<String,String> header , Map<String , String> params){
        BufferedReader responseReader = null;
        try {
            HttpURLConnection httpConn = (HttpURLConnection) new URL(url).openConnection();
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setConnectTimeout(ConnectTimeout); //设置超时
            httpConn.setReadTimeout(ReadTimeout);
            httpConn.setUseCaches(false);
            httpConn.setRequestMethod(POST);
            //设配请求头
            setHeader(httpConn , header);

            //设配请求内容
            if (null != params && params.size() > 0 ){
                OutputStream out= httpConn.getOutputStream();
                String cs = IsNull.isNotNull(charset) ? charset : DefalutCharset;
                StringBuilder s = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // The '&' is added only once the builder is non-empty, so the first pair has
                    // no leading separator.
                    s.append(s.length() > 0 ? "&" : "").append(StringSwitch.URLEncoder(param.getKey(), cs));
                    s.append("=").append(StringSwitch.URLEncoder(String.valueOf(param.getValue()), cs));
                }
                out.write(s.toString().getBytes(cs));
                out.close();
            }
            //响应
            StringBuffer sb = new StringBuffer();
            String readLine;
            // The response is decoded with the same charset rule as the body. readLine drops
            // terminators, so a multi-line response comes back joined into one string.
            responseReader =new BufferedReader(new InputStreamReader(httpConn.getInputStream(),IsNull.isNotNull(charset) ? charset : DefalutCharset));
            while((readLine = responseReader.readLine())!=null){
                sb.append(readLine);
            }
            responseReader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a status of 400 or above that makes getInputStream throw, is
            // reported only as an empty string.
            return "";
        } finally {
            try {if (responseReader != null) responseReader.close();} catch (IOException e) {}
        }
    }

    /**
     * post 请求
     * @param url
     * @param header
     * @param data  为空时不写请求体
     * @return
     */
    public String post(String url , Map<String,String> header , String data){
        BufferedReader responseReader = null;
        try {
            HttpURLConnection httpConn = (HttpURLConnection) new URL(url).openConnection();
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setConnectTimeout(ConnectTimeout); //设置超时
            httpConn.setReadTimeout(ReadTimeout);
            httpConn.setUseCaches(false);
            httpConn.setRequestMethod(POST);
            //设配请求头
            setHeader(httpConn , header);

            //设配请求内容
            if (IsNull.isNotNull(data)){
                DataOutputStream dos= new DataOutputStream(httpConn.getOutputStream());
                dos.write(data.getBytes(IsNull.isNotNull(charset) ? charset : DefalutCharset));
                dos.flush();
                dos.close();
            }

            //读取响应
            StringBuffer sb = new StringBuffer();
            String readLine;
            responseReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(),IsNull.isNotNull(charset) ? charset : DefalutCharset));
            while((readLine = responseReader.readLine()) != null){
                sb.append(readLine);
            }
            responseReader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {if (responseReader != null) responseReader.close();} catch (IOException e) {}
        }
    }

    //设置头
    private void setHeader(HttpURLConnection httpConn, Map<String, String> header) {
        // A null or empty map adds nothing. setRequestProperty replaces any earlier value for the
        // same key.
        if (header != null && header.size() != 0){
            Set<String> keys = header.keySet();
            for (String key : keys) {
                httpConn.setRequestProperty(key, header.get(key));
            }
        }
    }

    //设置字符集
    public void setCharset(String charset) {
        // Affects both request encoding and response decoding in later post calls on this
        // instance.
        this.charset = charset;
    }

    /**
     * 使用okhttp异步请求
     *
     * @param url
     * @param header
     * @param params
     */
    public static void doPost(String url, Map<String, String> header, Map<String, String> params) {
        // A new client is built on every call, so separate doPost calls share no connection pool.
        OkHttpClient client = new OkHttpClient();
        //设置头部
        Headers headers = Headers.of(header == null ? new HashMap<String, String>() : header);
        //设置参数
        RequestBody body = buildBody(params);
        // A null header map becomes an empty one so Headers.of still succeeds. buildBody always
        // returns a body, so the request is always a POST.
        Request request = new Request.Builder().headers(headers).post(body).url(url).build();
        //异步执行，结果不做处理
        client.newCall(request).enqueue(new Callback() {
            // Failures are dropped, so the caller gets no signal that the post did not go through.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response releases its connection. The body is never read.
                response.close();
            }
        });
    }

    //设置参数
    private static RequestBody buildBody(Map<String, String> params) {
        // A null or empty map yields an empty form body.
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                bodyBuilder.add(key, params.get(key));
            }
        }
        return bodyBuilder.build();
    }

}
