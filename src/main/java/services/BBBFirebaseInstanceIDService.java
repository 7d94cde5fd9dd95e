/*
 * Keeps the server's copy of this device's Firebase messaging token in step. When Firebase issues
 * a new token, onTokenRefresh passes it to sendTokenToServer. That method compares it with the
 * token stored in preferences and calls updateToken if the stored token is missing or differs.
 * updateToken posts the token together with the last known user key through Retrofit. On a
 * successful reply it stores the returned user key and the token, so the next comparison treats
 * that token as already sent.
 */
package services;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import http.PrefrenceUtil;

import newstructure.models.TokenResponse;
import newstructure.models.request.TokenUpdateRequest;
import newstructure.networking.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.CommonMethods;

public class BBBFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "BBBFirebaseInstanceIDService";


    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendTokenToServer(this, refreshedToken);

    }

    /**
     * The comparison ignores case, so a stored "abc" and a new "ABC" count as equal and nothing is
     * sent. A new null token sends nothing when no token is stored yet.
     */
    public static void sendTokenToServer(Context aContext, String pToken) {
        String savedToken = PrefrenceUtil.getPrefrence(aContext, "token_firebase");
        String savedUserKey = PrefrenceUtil.getPrefrence(aContext, "token_firbase_user_key");

        if (savedToken != null && !savedToken.equalsIgnoreCase(pToken)) {
            Log.d("LastUserKey", savedUserKey);
            updateToken(aContext, pToken, savedUserKey);
            CommonMethods.setTracker("Token-Update", "Token updated" + savedUserKey);
        }
        if (savedToken == null && pToken != null) {
            updateToken(aContext, pToken, savedUserKey);
        }
    }

    public static void updateToken(Context aContext, String pToken, String userId) {
        TokenUpdateRequest deviceTokenRequest = new TokenUpdateRequest(aContext);
        deviceTokenRequest.setUser_key(userId);
        deviceTokenRequest.setDevice_token(pToken);

        RetrofitService retrofitService = new RetrofitService();

        Call<TokenResponse> updateTokenCall = retrofitService.getApiService().updateToken(deviceTokenRequest);
        updateTokenCall.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                // Preferences change only on a successful response. After a failure the stored
                // token stays the old one, so a later call with the new token sends it again.
                if (response.isSuccessful()) {
                    String userKey = response.body().getFireBaseToken().getUserKey();
                    Log.d("UserkeySaved", userKey);
                    PrefrenceUtil.savePrefrence(aContext, "token_firbase_user_key", userKey);

                    PrefrenceUtil.savePrefrence(aContext, "token_firebase", pToken);
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                // Failures are just tracked, with the exception text in the label.
                CommonMethods.setTracker("Failed-Token-Update", "Token updated Failed---" + t.toString());
            }
        });
    }
}
