/*
 * Callback that HttpsAsyncTask calls on the main thread with each request's TaskResult.
 */
package http;

public interface AsyncTaskListener {
    void onComplete(TaskResult taskResult);
}
