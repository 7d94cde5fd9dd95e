/*
 * Declares a singleton-scoped Dagger component, backed by NetworkModule, that fills the injected
 * members of the three fragments named in its inject methods.
 */
package newstructure;

import dagger.Component;

import javax.inject.Singleton;

import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.home.HomeFragment;
import newstructure.home.LatestFeedFragment;
import newstructure.networking.NetworkModule;

@Singleton
@Component(modules = {NetworkModule.class})
public interface Dep {
    void inject(HomeFragment fragment);

    void inject(ChannelVideoesListingFragment fragment);

    void inject(LatestFeedFragment fragment);


}
