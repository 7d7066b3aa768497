/*
 * Sends an HTTP POST to a URL, optionally with a UTF-8 body, and returns the response body as
 * text. The one static method sets up the connection and either writes the body or connects
 * explicitly. It then checks the status code, reads the reply line by line, and closes the reader
 * and stream in a finally block whichever way it ends.
 */
package com.mobile.auth.c;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class a {

    // Posts the body to the URL and returns the response text; "" on a non-200 status or I/O failure.
    public static String a(Context context, String urlString, String json) {
        try {
            BufferedReader in = null;
            InputStream inputStream = null;
            String result = "";
            try {
                URL object = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) object.openConnection();
                connection.setRequestProperty("accept", "*/*");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // Connect and read each time out after 5000 ms. The exception is caught below, so
                // a stalled server gives "" after about five seconds per phase.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setUseCaches(false);
                connection.addRequestProperty("Accept-Charset", "UTF-8");
                // With a null or empty body no output stream is opened, so connect() is called
                // instead; opening the output stream in the other branch connects implicitly.
                if (!TextUtils.isEmpty(json)) {
                    DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
                    byte[] dataBytes = json.getBytes("UTF-8");
                    stream.write(dataBytes);
                    stream.flush();
                    stream.close();
                } else {
                    connection.connect();
                }
                int resCode = connection.getResponseCode();

                // Only exactly 200 is read; any other code, including other 2xx codes such as 204,
                // leaves the result as "".
                if (resCode == 200) {
                    inputStream = connection.getInputStream();
                    StringBuilder builder = new StringBuilder();
                    in = new BufferedReader(new InputStreamReader(inputStream));
                    String str = null;
                    while ((str = in.readLine()) != null) {
                        // readLine strips each terminator and a "\n" is appended after every line,
                        // including the last, so "ok\r\n" and "ok" both come back as "ok\n".
                        builder.append(str).append("\n");
                    }
                    result = builder.toString();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {

                try {
                    if (in != null) {
                        in.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return result;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                // This outer path returns null, unlike the inner catch, which yields "".
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }

}
