/*
 * Retrofit endpoints, relative to the client's base URL. The three form-encoded POSTs return
 * RxJava Observables that Service subscribes to, while the token update returns a Call that its
 * caller must execute or enqueue itself.
 */
package newstructure.networking;

import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.ChannelsResponse;
import newstructure.models.TokenResponse;
import newstructure.models.VideoServerResponse;
import newstructure.models.request.TokenUpdateRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface NetworkService {
    @FormUrlEncoded
    @POST("youtube/allvideos")
    Observable<ChannelLatestVideosResponse> getLatestChannelVideos(@Field("category_id") String categoryId,@Field("page") String page);

    @FormUrlEncoded
    @POST("youtube/videos")
    Observable<VideoServerResponse> getChannelVideos(@Field("subcategory_id") String subCategoryId, @Field("page") String page);
	
    /**
     * Not form-encoded: the request object is written as the body by the configured converter.
     */
    @POST("youtube/push_notification/update_token")
    Call<TokenResponse> updateToken(@Body TokenUpdateRequest tokenUpdateRequest);

    @FormUrlEncoded
    @POST("youtube/channels")
    Observable<ChannelsResponse> getChannelsList(@Field("category_id") String categoryId);
}
