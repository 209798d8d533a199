/*
 * Performs one blocking HTTP POST to serverUrl and reports the outcome through a two-method
 * callback. onSuccess is used only for status 200; onFailure covers every other status and any
 * exception. The response body is read fully into memory as UTF-8 text before the callback runs,
 * on the calling thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request to the more-apps server on the calling thread and hands back the status and body.
 */
public class ApiClient {
    /**
     * The server's address; runs and tests point it at the stand-in server on this machine.
     */
    public static String serverUrl = System.getProperty("moreapps.url", "http://127.0.0.1:8080/");

    /**
     * Exactly one of these two methods is called per request.
     */
    public interface Callback {
        void onSuccess(int code, String body);

        void onFailure(int code, String body);
    }

    /**
     * Sends json as the body when isJson is set, else the form parameters.
     */
    public static void request(String json, String params, boolean isJson, Callback callback) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The content type follows isJson, so it always describes the body actually written
            // below.
            connection.setRequestProperty("Content-Type", isJson ? "application/json" : "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // Only the chosen one of json and params is sent. If that one is null, the exception
            // lands in onFailure with code 0.
            out.write((isJson ? json : params).getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream. A null stream skips
            // the loop and gives an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096 bytes at a time until the stream ends. Decoding happens only once at the
            // end, so a multibyte character split between two reads stays intact.
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Only exactly 200 is success; a 201 or 204 goes to onFailure together with its body.
            if (code == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(code, body.toString("UTF-8"));
            } else {
                callback.onFailure(code, body.toString("UTF-8"));
            }
        } catch (Exception e) {
            // Code 0 marks a request that produced no status, such as a refused connection or a
            // malformed URL; the body is then the exception's text.
            callback.onFailure(0, e.toString());
        }
    }
}
