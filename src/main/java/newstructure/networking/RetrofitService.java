package newstructure.networking;

/**
 * NetworkService for callers without a Dagger component or a context. It uses NetworkModule's
 * setup without a response cache.
 */
public class RetrofitService {

    public NetworkService getApiService() {
        NetworkModule module = new NetworkModule(null);
        return module.providesNetworkService(module.provideCall());
    }
}
