/*
 * Request body for the push-token update call, where Gson writes each @SerializedName key from the
 * public field beside it. The constructor fills every field except device_token from preferences,
 * build info and fixed strings. The caller must therefore set the token before sending the object
 * through NetworkService.updateToken.
 */
package newstructure.models.request;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import http.PrefrenceUtil;
import pk.drasanix.pknews.BuildConfig;

import utils.CommonMethods;

public class TokenUpdateRequest {
    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("device_token")
    @Expose
    public String device_token;
    @SerializedName("app_version")
    @Expose
    public String app_version;
    @SerializedName("category_id")
    @Expose
    public String category_id;
    @SerializedName("os_version")
    @Expose
    public String os_version;
    @SerializedName("security")
    @Expose
    public String security;
    @SerializedName("username")
    @Expose
    public String username;

    /**
     * Serialized under the key device_type even though the Java field is camel-cased; the
     * constructor sets it to android.
     */
    @SerializedName("device_type")
    @Expose
    public String deviceType;
    @SerializedName("application_type")
    @Expose
    public String application_type;
    @SerializedName("user_key")
    @Expose
    public String user_key;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Values read for lang, token_firbase_user_key and cat_id pass through as given, so a missing
     * preference leaves whatever PrefrenceUtil returns for it.
     */
    public TokenUpdateRequest(Context context) {

        setLanguage(PrefrenceUtil.getPrefrence(context, "lang"));
        // The build's integer version code is sent as text, so version 32 goes out as "32".
        setApp_version(String.valueOf(BuildConfig.VERSION_CODE));
        setOs_version(Build.VERSION.RELEASE);
        setApplication_type("ads");
        setUsername("free_user");
        setDeviceType("android");
        setUser_key(PrefrenceUtil.getPrefrence(context, "token_firbase_user_key"));
        setCategory_id(PrefrenceUtil.getPrefrence(context, "cat_id"));
        setSecurity("YOUR_SECURITY_KEY");
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Returns the running platform's release string rather than the stored field, so a value set
     * through setOs_version is not what this getter reports.
     */
    public String getOs_version() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the language from the remote configuration instead of the field set in the
     * constructor, and assumes a configuration exists for the given context.
     */
    public String getLanguage(Context context) {
        return CommonMethods.getConfiguration(context).getLanguage();
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getApplication_type() {
        return application_type;
    }

    public void setApplication_type(String application_type) {
        this.application_type = application_type;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
