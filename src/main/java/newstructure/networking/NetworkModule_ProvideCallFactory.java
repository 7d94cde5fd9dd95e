/*
 * Dagger factory that builds the Retrofit through NetworkModule.provideCall, calling it again on
 * each get.
 */
package newstructure.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCallFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // A null from provideCall throws here instead of reaching injected code.
    return Preconditions.checkNotNull(module.provideCall(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module) {
    return new NetworkModule_ProvideCallFactory(module);
  }
}
