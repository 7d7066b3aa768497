/*
 * Plain HTTP requests. getHttp sends a GET to the url with the params as its query string and
 * returns the response body, or null when the request fails.
 */
package syvitor.util.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequestUtil {
    private static final String TAG = "HttpRequestUtil";

    public static String getHttp(String url, String params) {
        HttpURLConnection connection = null;
        try {
            String full = (params == null || params.isEmpty()) ? url : url + (url.contains("?") ? "&" : "?") + params;
            connection = (HttpURLConnection) new URL(full).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Asking for the code sends the request. For 400 and above the error stream is read,
            // so an error page's body is still returned rather than null.
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The error stream can be null; then the result is the empty string.
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            String body = out.toString(StandardCharsets.UTF_8.name());
            LogUtil.d(TAG, "getHttp --- " + full + " -> " + code + " " + body);
            return body;
        } catch (Exception e) {
            LogUtil.d(TAG, "getHttp --- " + url + " failed: " + e);
            return null;
        } finally {
            // Runs on both the success and the failure path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
