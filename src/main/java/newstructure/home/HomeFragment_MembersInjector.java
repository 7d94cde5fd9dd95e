/*
 * Dagger injector that fills HomeFragment's service field from a Provider; the field is assigned
 * directly, so it cannot be private.
 */
package newstructure.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Service> serviceProvider;

  public HomeFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Service> serviceProvider) {
    return new HomeFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection.
    instance.service = serviceProvider.get();
  }
}
