// Stand-in for the Zendesk Support SDK (a support server, not served by any registry here): once
// initialised over an initialised core it hands out a request provider, whose lists come back empty.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        if (zendesk.isInitialized()) {
            providerStore = new ProviderStore();
        }
    }

    /** Null until init has run, as callers expect. */
    public ProviderStore provider() {
        return providerStore;
    }
}
