/*
 * Gson model whose data object carries one user_key string, read through
 * getFireBaseToken().getUserKey().
 */
package newstructure.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of youtube/push_notification/update_token.
 */
public class TokenResponse {
    @Expose
    @SerializedName("data")
    public FireBaseToken fireBaseToken;

    /**
     * Null when the response has no data object, so check it before calling getUserKey.
     */
    public FireBaseToken getFireBaseToken() {
        return fireBaseToken;
    }

    public static class FireBaseToken {
        @Expose
        @SerializedName("user_key")
        public String userKey;

        public String getUserKey() {
            return userKey;
        }
    }
}
