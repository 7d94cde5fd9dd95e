/*
 * Dagger injector that sets LatestFeedFragment's service field straight from the provider, so that
 * field cannot be private.
 */
package newstructure.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class LatestFeedFragment_MembersInjector implements MembersInjector<LatestFeedFragment> {
  private final Provider<Service> serviceProvider;

  public LatestFeedFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LatestFeedFragment> create(Provider<Service> serviceProvider) {
    return new LatestFeedFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LatestFeedFragment instance) {
    // Null is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider call on every injection.
    instance.service = serviceProvider.get();
  }
}
