// Stand-in for the Zendesk Support SDK's providers (not served by any registry here).
package zendesk.support;

public class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
