/*
 * Each public method shows the wait state, then hands the Service an anonymous callback that
 * clears it and forwards either the parsed response or the error's app message to the view. The
 * presenter keeps nothing but the service and view it is built with, so each result reaches the
 * view whenever the service reports it. Page numbers pass through unchanged as strings.
 */
package newstructure.channel_videos;

import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.VideoServerResponse;
import newstructure.networking.NetworkError;
import newstructure.networking.Service;

/**
 * Loads pages of one channel's videos or of a category's latest feed into the view. showWait
 * comes before each request and removeWait before either result.
 */
public class ChannelvideosPresenter {
    private final Service service;
    private final ChannelvideosView view;

    public ChannelvideosPresenter(Service service, ChannelvideosView view) {
        this.service = service;
        this.view = view;
    }

    /**
     * Pages start at 1.
     */
    public void getChannelvideos(String channelId, String page) {
        view.showWait();
        service.getChannelVideos(channelId, page, new GetChannelVideosCallback() {
            @Override
            public void onSuccess(VideoServerResponse response) {
                // Clearing the wait first means the indicator is gone even if the view's handling
                // of the response throws.
                view.removeWait();
                view.getChannelVideos(response);
            }

            @Override
            public void onError(NetworkError error) {
                view.removeWait();
                // An IOException becomes the connect-to-the-internet text; any other failure
                // becomes the generic retry text.
                view.onFailure(error.getAppErrorMessage());
            }
        });
    }

    /**
     * Pages start at 0.
     */
    public void getChannelsLatestVideos(String catId, String page) {
        view.showWait();
        service.getChannelLatestVideos(catId, page, new GetAllChannelVideosCallback() {
            @Override
            public void onSuccess(ChannelLatestVideosResponse response) {
                view.removeWait();
                view.getLatestFeed(response);
            }

            @Override
            public void onError(NetworkError error) {
                view.removeWait();
                view.onFailure(error.getAppErrorMessage());
            }
        });
    }

    /**
     * Service.getChannelVideos reports one channel's page through this; the latest feed uses the
     * next interface, which differs only in its response type.
     */
    public interface GetChannelVideosCallback {
        void onSuccess(VideoServerResponse response);

        void onError(NetworkError error);
    }

    public interface GetAllChannelVideosCallback {
        void onSuccess(ChannelLatestVideosResponse response);

        void onError(NetworkError error);
    }
}
