/*
 * Both public methods share one private post. It url-encodes the pairs into a form body, rewrites
 * the host when the likeu.server property is set, sends the body with POST, reads the whole answer
 * as UTF-8 and disconnects in finally. Every IOException is logged and becomes "", so callers must
 * treat an empty string as failure rather than catch exceptions.
 */
package com.galbeto.likeu.other;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts the params to a web-service URL as a form and returns the answer's text, or "" when the
 * service can't be reached.
 */
public class JSONParser {

    /**
     * System property that, when set (e.g. http://127.0.0.1:8080), takes the place of the scheme and
     * host of every URL; the path stays.
     */
    public static final String SERVER_PROPERTY = "likeu.server";

    /**
     * Behaves exactly like getJSONFromUrlSenddata; both delegate to post.
     */
    public String getJSONFromUrlLogin(String url, List<NameValuePair> params) {
        return post(url, params);
    }

    public String getJSONFromUrlSenddata(String url, List<NameValuePair> params) {
        return post(url, params);
    }

    private String post(String url, List<NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair param : params) {
                // The separator goes only between pairs, e.g. name=Ann&age=25.
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as an empty value (key=) rather than skipped. URLEncoder
                // turns spaces into +, so "Ann City" is sent as Ann+City.
                form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            URL target = new URL(url);
            String server = System.getProperty(SERVER_PROPERTY);
            if (server != null) {
                // getFile keeps the path and query. For example, a path /login.php is appended
                // directly to the property value, which therefore needs no trailing slash.
                target = new URL(server + target.getFile());
            }
            connection = (HttpURLConnection) target.openConnection();
            connection.setRequestMethod("POST");
            // setDoOutput allows a request body; getOutputStream then opens the connection.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws IOException for HTTP error statuses of 400 and above, so those
            // also come back as "".
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until the end of the stream, so answers of any length are kept
            // whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } catch (IOException e) {
            Log.e("JSONParser", "Error posting to " + url, e);
            return "";
        } finally {
            if (connection != null) {
                // Runs on success and failure alike. The null check covers failures before
                // openConnection, such as a malformed URL, which is an IOException.
                connection.disconnect();
            }
        }
    }
}
