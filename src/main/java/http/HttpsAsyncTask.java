package http;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Sends one request in the background, hands the body to the parser and reports the result to
 * the listener on the main thread. Any failure, an HTTP error status included, gives a result
 * with success false.
 */
public class HttpsAsyncTask extends AsyncTask<Void, Void, TaskResult> {

    private final String url;
    private final Baseparser parser;
    private final AsyncTaskListener listener;
    private final int method;
    private final Uri.Builder params = new Uri.Builder();

    /**
     * method 2 is a form-encoded POST of the added params; any other value is a GET without them.
     * listener may be null.
     */
    public HttpsAsyncTask(Context context, String url, Baseparser parser, AsyncTaskListener listener, int method) {
        this.url = url;
        this.parser = parser;
        this.listener = listener;
        this.method = method;
    }

    public HttpsAsyncTask(Context context, String url, Baseparser parser, AsyncTaskListener listener) {
        this(context, url, parser, listener, 0);
    }

    public void addParam(String key, String value) {
        params.appendQueryParameter(key, value);
    }

    @Override
    protected TaskResult doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (method == 2) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(params.build().getEncodedQuery().getBytes("UTF-8"));
                out.close();
            }
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return parser.parse(scanner.hasNext() ? scanner.next() : "");
        } catch (Exception e) {
            return new TaskResult();
        }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (listener != null) {
            listener.onComplete(result);
        }
    }
}
