package utils;

/**
 * http.Constants under the name the utils code uses, plus two quiet periods in hours.
 */
public interface Constants extends http.Constants {
    /**
     * After a declined update the version prompt stays away this long.
     */
    int EXPIRED_TIME_VERSION_HOURS = 24;
    int EXPIRED_TIME_REWARDED_VIDEO_HOURS = 24;
}
