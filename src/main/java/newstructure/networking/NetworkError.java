package newstructure.networking;

import java.io.IOException;

/**
 * A failed request. getAppErrorMessage gives the text handed to the views' onFailure.
 */
public class NetworkError {
    private final Throwable error;

    public NetworkError(Throwable error) {
        this.error = error;
    }

    /**
     * I/O failures (no connection, timeout) get the connection message; anything else, such as an
     * HTTP error status or unreadable body, a generic one.
     */
    public String getAppErrorMessage() {
        if (error instanceof IOException) {
            return "Please Connect to the internet";
        }
        return "Something went wrong, please try again";
    }
}
