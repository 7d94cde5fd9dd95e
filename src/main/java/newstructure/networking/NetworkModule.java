/*
 * Dagger module that builds a chain: Retrofit, then the NetworkService interface that Retrofit
 * implements, then a Service wrapping it. Each is @Singleton, so a component shares one of each.
 * The Gson converter maps JSON bodies to the models, and the RxJava adapter lets NetworkService
 * methods return Observables.
 */
package newstructure.networking;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import pk.drasanix.pknews.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client on BuildConfig.URL_BASE. Responses are cached in cacheFile; a null
 * cacheFile means no cache.
 */
@Module
public class NetworkModule {
    /**
     * Package-private, set only by the constructor.
     */
    File cacheFile;

    public NetworkModule(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    @Provides
    @Singleton
    public Retrofit provideCall() {
        // The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp accepts a null cache
        // and then caches nothing.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cacheFile == null ? null : new Cache(cacheFile, 10 * 1024 * 1024))
                .build();

        return new Retrofit.Builder()
                .baseUrl(BuildConfig.URL_BASE)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public NetworkService providesNetworkService(Retrofit retrofit) {
        return retrofit.create(NetworkService.class);
    }

    @Provides
    @Singleton
    public Service providesService(NetworkService networkService) {
        return new Service(networkService);
    }
}
