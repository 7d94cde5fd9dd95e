package http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a response body into a TaskResult. The body must be a JSON object; subclasses override
 * read to pick their data out of it.
 */
public class Baseparser {

    /**
     * Any exception, including one thrown by read, gives a result with success false.
     */
    public TaskResult parse(String body) {
        TaskResult result = new TaskResult();
        try {
            result.data = read(new JSONObject(body), result);
            result.success = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the result's data; this base returns the object itself.
     */
    protected Object read(JSONObject json, TaskResult result) throws JSONException {
        return json;
    }
}
