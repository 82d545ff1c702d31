/*
 * Checks that the V2 post returns a map holding the status code and response text, sends the form
 * as the body, and returns null once the server is gone.
 */
package com.syneren.http.V2;

import com.syneren.http.TestServer;
import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.*;

public class HttpRequestToolsTest {

    @Test
    public void postGivesCodeAndResult() throws Exception {
        TestServer server = new TestServer(201, "created", "UTF-8");
        Map<String, Object> answer = HttpRequestTools.post(server.url(), null, Collections.singletonMap("a", "1"));
        assertEquals(201, answer.get("code"));
        assertEquals("created", answer.get("result"));
        assertEquals("a=1", server.body);

        server.stop();
        assertNull(HttpRequestTools.post(server.url(), null, null));
    }
}
