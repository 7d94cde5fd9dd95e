package http;

/**
 * Outcome of an HttpsAsyncTask. A failed request or parse leaves success false and data null.
 */
public class TaskResult {
    boolean success;
    Object data;
    long totalCount;

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
