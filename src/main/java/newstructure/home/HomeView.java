/*
 * Screen side of HomePresenter: wait on and off, then channels or a failure message.
 */
package newstructure.home;

import newstructure.models.ChannelsResponse;

public interface HomeView {
    void getChannelsList(ChannelsResponse channelsResponse);

    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);
}
