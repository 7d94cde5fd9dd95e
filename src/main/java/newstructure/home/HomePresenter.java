/*
 * Works like ChannelvideosPresenter for a single request: showWait, then Service.getChannelsList
 * with an anonymous callback that clears the wait and forwards the channels or the error's
 * message.
 */
package newstructure.home;

import newstructure.models.ChannelsResponse;
import newstructure.networking.NetworkError;
import newstructure.networking.Service;

/**
 * Loads a category's channels into the view. showWait comes before the request and removeWait
 * before either result.
 */
public class HomePresenter {
    private final Service service;
    private final HomeView view;

    public HomePresenter(Service service, HomeView view) {
        this.service = service;
        this.view = view;
    }

    public void getChannelsList(String catId) {
        view.showWait();
        service.getChannelsList(catId, new Service.GetChannelsCallBack() {
            @Override
            public void onSuccess(ChannelsResponse response) {
                view.removeWait();
                view.getChannelsList(response);
            }

            @Override
            public void onError(NetworkError error) {
                // As on success, removeWait comes first; the message is the connection text for an
                // IOException and the generic retry text otherwise.
                view.removeWait();
                view.onFailure(error.getAppErrorMessage());
            }
        });
    }
}
