/*
 * Dagger injector that sets the service field of a ChannelVideoesListingFragment from a Provider.
 * The field stays null until injectMembers has run on the fragment.
 */
package newstructure.channel_videos;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class ChannelVideoesListingFragment_MembersInjector implements MembersInjector<ChannelVideoesListingFragment> {
  private final Provider<Service> serviceProvider;

  public ChannelVideoesListingFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ChannelVideoesListingFragment> create(Provider<Service> serviceProvider) {
    return new ChannelVideoesListingFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ChannelVideoesListingFragment instance) {
    // A null fragment is refused with a NullPointerException rather than failing later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so whether fragments share one Service depends on how the
    // provider is bound.
    instance.service = serviceProvider.get();
  }
}
