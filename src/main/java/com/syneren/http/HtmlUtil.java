/*
 * Fetches a URL over HttpURLConnection and returns the response body as a list of lines, decoded
 * with the caller's encoding.
 */
package com.syneren.http;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HtmlUtil {

    public static List<String> getSource (String url , String encoding) {
        List<String> list = new ArrayList<String>();
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            // readLine strips line terminators. If any step throws, the method returns the lines
            // read so far, so a failure can give an empty or partial list.
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), encoding));
            String line = null;
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        return list;
    }

}
