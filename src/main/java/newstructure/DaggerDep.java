/*
 * Implements the Dep component by wiring NetworkModule's providers into a chain from Retrofit to
 * NetworkService to Service. It hands the Service provider to the member injectors for the three
 * fragments. A component is made only through Builder, which requires a NetworkModule, and the
 * constructor then builds the chain once in initialize. Each link is wrapped in ScopedProvider, so
 * within one component instance each object is created on first request and reused by every
 * fragment injected afterwards.
 */
package newstructure;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.channel_videos.ChannelVideoesListingFragment_MembersInjector;
import newstructure.home.HomeFragment;
import newstructure.home.HomeFragment_MembersInjector;
import newstructure.home.LatestFeedFragment;
import newstructure.home.LatestFeedFragment_MembersInjector;
import newstructure.networking.NetworkModule;
import newstructure.networking.NetworkModule_ProvideCallFactory;
import newstructure.networking.NetworkModule_ProvidesNetworkServiceFactory;
import newstructure.networking.NetworkModule_ProvidesServiceFactory;
import newstructure.networking.NetworkService;
import newstructure.networking.Service;

import retrofit2.Retrofit;

public final class DaggerDep implements Dep {
  private Provider<Retrofit> provideCallProvider;
  private Provider<NetworkService> providesNetworkServiceProvider;
  private Provider<Service> providesServiceProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private MembersInjector<ChannelVideoesListingFragment> channelVideoesListingFragmentMembersInjector;
  private MembersInjector<LatestFeedFragment> latestFeedFragmentMembersInjector;

  private DaggerDep(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Order matters: each factory takes the provider built on the line before it, so moving a line
    // would pass a null provider.
    this.provideCallProvider = ScopedProvider.create(NetworkModule_ProvideCallFactory.create(builder.networkModule));
    this.providesNetworkServiceProvider = ScopedProvider.create(NetworkModule_ProvidesNetworkServiceFactory.create(builder.networkModule, provideCallProvider));
    this.providesServiceProvider = ScopedProvider.create(NetworkModule_ProvidesServiceFactory.create(builder.networkModule, providesNetworkServiceProvider));
    // All three injectors share the one scoped Service provider, so the fragments receive the same
    // Service instance.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(providesServiceProvider);
    this.channelVideoesListingFragmentMembersInjector = ChannelVideoesListingFragment_MembersInjector.create(providesServiceProvider);
    this.latestFeedFragmentMembersInjector = LatestFeedFragment_MembersInjector.create(providesServiceProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChannelVideoesListingFragment fragment) {
    channelVideoesListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LatestFeedFragment fragment) {
    latestFeedFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private NetworkModule networkModule;
  
    private Builder() {  
    }
  
    public Dep build() {  
      // Fails at build time rather than at injection, since every provider depends on the module.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDep(this);
    }
  
    public Builder networkModule(NetworkModule networkModule) {  
      // Rejects a null module at once; the builder returns itself so calls can be chained.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
