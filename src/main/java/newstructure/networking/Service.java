/*
 * Wraps NetworkService's Observable calls so callers get plain callbacks. Each method subscribes
 * on the IO scheduler and delivers results on the Android main thread. Any failure is wrapped in
 * NetworkError. The returned Subscription lets the caller unsubscribe to stop further callbacks,
 * and completion is ignored.
 */
package newstructure.networking;

import newstructure.channel_videos.ChannelvideosPresenter;
import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.ChannelsResponse;
import newstructure.models.VideoServerResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Service {

    /**
     * Set once in the constructor and shared by every request.
     */
    private final NetworkService networkService;

    public Service(NetworkService networkService) {
        this.networkService = networkService;
    }


    /**
     * Fetches the channel list for a category and passes the response to callback on the main
     * thread.
     */
    public Subscription getChannelsList(String categoryId, final GetChannelsCallBack callback) {

        return networkService.getChannelsList(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ChannelsResponse>>() {
                    @Override
                    public Observable<? extends ChannelsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<ChannelsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is wrapped in NetworkError, so callers handle a single
                        // error type.
                        callback.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(ChannelsResponse response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * page is sent as the "page" form field.
     */
    public Subscription getChannelVideos(String channelId, final String page, final ChannelvideosPresenter.GetChannelVideosCallback callback) {
        // The channel id goes out as subcategory_id; threading and error handling match
        // getChannelsList.
        return networkService.getChannelVideos(channelId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends VideoServerResponse>>() {
                    @Override
                    public Observable<? extends VideoServerResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<VideoServerResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(VideoServerResponse response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * categoryId goes out as "category_id" and page as "page".
     */
    public Subscription getChannelLatestVideos(String categoryId, final String page, final ChannelvideosPresenter.GetAllChannelVideosCallback callback) {
        // Latest videos across a category, with the same scheduling and error wrapping as the
        // other two methods.
        return networkService.getLatestChannelVideos(categoryId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ChannelLatestVideosResponse>>() {
                    @Override
                    public Observable<? extends ChannelLatestVideosResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<ChannelLatestVideosResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(ChannelLatestVideosResponse response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Result callback for getChannelsList; both methods are invoked on the main thread because of
     * observeOn above.
     */
    public interface GetChannelsCallBack {

        void onSuccess(ChannelsResponse response);

        void onError(NetworkError error);

    }

}
