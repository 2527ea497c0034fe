/*
 * Downloads a URL as UTF-8 text. As a task, it retries the download and then always passes the
 * body, or null once every attempt has failed, to the options' delegate.
 */
package tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import options.RequestOptions;

public final class NetworkTask implements Runnable {
    public final RequestOptions options;
    public final int kind;
    public final String url;

    public NetworkTask(RequestOptions options, int kind, String url) {
        this.options = options;
        this.kind = kind;
        this.url = url;
    }

    public static String get(String url, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // One timeout in milliseconds bounds both the connect and each read.
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream()) {
            // Copies in chunks of up to 8192 bytes until read signals end of stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString("UTF-8");
    }

    @Override
    public final void run() {
        String body = null;
        // retries counts extra attempts: with retries 2 there are up to three tries, and the loop
        // stops at the first non-null body.
        for (int i = 0; body == null && i <= options.retries; i++) {
            try {
                body = get(url, options.timeout);
            } catch (IOException e) {
            }
        }
        // The delegate runs on this task's thread, and it is the delegate that posts the result to
        // the UI.
        options.delegate.onResponse(body);
    }
}
