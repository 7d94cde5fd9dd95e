/*
 * The screen side of ChannelvideosPresenter: wait on and off around each request, then one of two
 * results or a failure message.
 */
package newstructure.channel_videos;

import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.VideoServerResponse;

public interface ChannelvideosView {
    void getChannelVideos(VideoServerResponse videoServerResponse);

    void getLatestFeed(ChannelLatestVideosResponse channelLatestVideosResponse);

    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);
}
