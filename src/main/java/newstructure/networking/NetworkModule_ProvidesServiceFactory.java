/*
 * Dagger factory that asks the NetworkService provider on each get and wraps the result through
 * NetworkModule.providesService.
 */
package newstructure.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesServiceFactory implements Factory<Service> {
  private final NetworkModule module;
  /**
   * Asked once per get.
   */
  private final Provider<NetworkService> networkServiceProvider;

  public NetworkModule_ProvidesServiceFactory(NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public Service get() {
    // A null Service throws here rather than being injected.
    return Preconditions.checkNotNull(module.providesService(networkServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service> create(NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    return new NetworkModule_ProvidesServiceFactory(module, networkServiceProvider);
  }
}
