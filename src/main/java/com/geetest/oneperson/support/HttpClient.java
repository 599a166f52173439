/*
 * Builds a form or multipart body fully in memory, then hands it to one shared post routine. That
 * routine applies the server override, sets the timeout, the content type and the caller's
 * headers, and reads the whole reply as text. Both public methods catch every exception, log it
 * and return null. A refused connection, a timeout, an HTTP error status and a missing file
 * therefore all look the same to callers.
 */
package com.geetest.oneperson.support;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

/**
 * POST requests to the recognition service. Each returns the reply body, or null when the request
 * fails. The system property oneperson.server (for example http://127.0.0.1:8080) replaces the
 * scheme and host of every URL; unset, URLs are used as written.
 */
public class HttpClient {

    /**
     * Read on every request, so setting or clearing it takes effect from the next call on.
     */
    public static final String SERVER_PROPERTY = "oneperson.server";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * params and headers must not be null: a null map throws inside the try and the caller gets
     * null. The timeout is in milliseconds.
     */
    public static String postUrlEncoded(String url, Map<String, Object> params,
                                        Map<String, String> headers, int timeout) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are UTF-8 percent-encoded with spaces as "+", and String.valueOf
                // turns a null value into the text "null"; for example, key "a b" with value 1
                // gives "a+b=1".
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            return post(url, headers, timeout, "application/x-www-form-urlencoded",
                    body.toString().getBytes(UTF_8));
        } catch (Exception e) {
            Logger.error("请求失败;" + e.toString());
            return null;
        }
    }

    public static String postMultipart(String url, Map<String, String> headers, int timeout,
                                       Map<String, Object> params, Map<File, String> files) {
        // The same random value also goes into the Content-Type header below, and its randomness
        // makes a clash with file bytes unlikely.
        String boundary = UUID.randomUUID().toString();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // params may be null, in which case only file parts are sent.
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(UTF_8));
                }
            }
            // Maps each File to its form field name; the part's filename is only the last path
            // element. A missing file makes FileInputStream throw, and the whole request returns
            // null.
            for (Map.Entry<File, String> entry : files.entrySet()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                        + entry.getValue() + "\"; filename=\"" + entry.getKey().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF_8));
                // copy closes the file stream even when reading fails.
                copy(new FileInputStream(entry.getKey()), body);
                body.write("\r\n".getBytes(UTF_8));
            }
            // The final delimiter carries a trailing "--" to end the body.
            body.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
            return post(url, headers, timeout, "multipart/form-data; boundary=" + boundary,
                    body.toByteArray());
        } catch (Exception e) {
            Logger.error("请求失败;" + e.toString());
            return null;
        }
    }

    /**
     * Shared by both public methods; any exception passes up to them.
     */
    private static String post(String url, Map<String, String> headers, int timeout,
                               String contentType, byte[] body) throws Exception {
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            // getFile() keeps the path and query and drops the scheme, host and port, so only
            // those are replaced by the property value.
            url = server + new URL(url).getFile();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // One timeout bounds both connecting and each read; 0 would mean no limit.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            // Set before the caller's headers, so a Content-Type entry in headers replaces it.
            connection.setRequestProperty("Content-Type", contentType);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // getInputStream throws for HTTP status 400 and above, so an error reply body is never
            // read and the caller gets null.
            copy(connection.getInputStream(), reply);
            // Always decoded as UTF-8, whatever charset the reply declares.
            return new String(reply.toByteArray(), UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Closes in but never out; the caller owns out.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }
}
