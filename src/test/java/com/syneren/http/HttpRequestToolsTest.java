/*
 * Drives the http helpers against a local TestServer. HtmlUtil must decode a GBK page into lines,
 * and HttpRequestTools must post forms or raw text with headers in a chosen charset. The static
 * doPost is checked through the server's latch.
 */
package com.syneren.http;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class HttpRequestToolsTest {
    private TestServer server;
    private final Map<String, String> header = Collections.singletonMap("X-Token", "abc");

    /**
     * Each test assigns server, so this stops whichever server that test started.
     */
    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void htmlUtilDecodesTheGivenEncoding() throws Exception {
        server = new TestServer(200, "第一行\n第二行", "GBK");
        assertEquals(Arrays.asList("第一行", "第二行"), HtmlUtil.getSource(server.url(), "GBK"));
    }

    @Test
    public void postSendsFormOrText() throws Exception {
        server = new TestServer(200, "好", "GBK");
        HttpRequestTools tools = new HttpRequestTools();
        tools.setCharset("GBK");
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("a", "1");
        // A value full of reserved characters checks that form values are URL-encoded, e.g. the
        // comma becomes %2C and the space +.
        form.put("b", "2, {c}&d=e");
        assertEquals("好", tools.post(server.url(), header, form));
        // Fields keep the LinkedHashMap order and are joined with &.
        assertEquals("a=1&b=2%2C+%7Bc%7D%26d%3De", server.body);
        assertEquals("abc", server.headers.getFirst("X-Token"));

        tools.post(server.url(), header, "text好");
        // TestServer always decodes as UTF-8, so the expected text reads the GBK bytes of 好 the
        // same way.
        assertEquals("text" + new String("好".getBytes("GBK"), "UTF-8"), server.body);
        tools.post(server.url(), header, "");
        assertEquals("", server.body);

        server.stop();
        // With the server stopped, post gives an empty string rather than throwing.
        assertEquals("", tools.post(server.url(), header, "text"));
    }

    @Test
    public void doPostReachesTheServer() throws Exception {
        server = new TestServer(200, "", "UTF-8");
        HttpRequestTools.doPost(server.url(), header, Collections.singletonMap("a", "1"));
        // Waiting on the latch lets the request arrive after doPost has returned.
        assertTrue(server.received.await(10, TimeUnit.SECONDS));
        assertEquals("a=1", server.body);
        assertEquals("abc", server.headers.getFirst("X-Token"));

        server.stop();
        server = new TestServer(200, "", "UTF-8");
        // Null headers and a null form must still produce a request.
        HttpRequestTools.doPost(server.url(), null, null);
        assertTrue(server.received.await(10, TimeUnit.SECONDS));
    }
}
