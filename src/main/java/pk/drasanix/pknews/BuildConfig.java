package pk.drasanix.pknews;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "pk.drasanix.paknews";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "production";
    public static final int VERSION_CODE = 32;
    public static final String VERSION_NAME = "3.0.8-paknews";
    public static final int APP_ID = 1;
    public static final String URL_BASE = "https://api.newsapp.example/api/";
    public static final int CACHETIME = 432000;
}
