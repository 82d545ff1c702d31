package com.syneren.http;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

/**
 * A server on 127.0.0.1 that records the last request and answers with a body of its own.
 */
public class TestServer implements HttpHandler {
    /**
     * volatile because the server's thread writes these fields and the test thread reads them.
     */
    public volatile String body;
    public volatile Headers headers;
    /**
     * Count of one: the first request releases waiters, and later requests leave it at zero.
     */
    public final CountDownLatch received = new CountDownLatch(1);
    private final HttpServer server;
    private final int status;
    private final byte[] answer;

    public TestServer(int status, String answer, String charset) throws IOException {
        this.status = status;
        // The reply is encoded once in the given charset, and its byte length becomes the
        // Content-Length.
        this.answer = answer.getBytes(charset);
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        // A delay of 0 closes the server without waiting for open exchanges.
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        for (int b; (b = in.read()) != -1; )
            out.write(b);
        // Always read as UTF-8, whatever charset the client used.
        body = out.toString("UTF-8");
        headers = exchange.getRequestHeaders();
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
        // Counted down only after the reply is sent, so a waiter finds body and headers already
        // set.
        received.countDown();
    }
}
