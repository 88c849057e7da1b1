// Stand-in for the Zendesk core SDK (a support server, not served by any registry here): keeps the
// settings and the identity it is given.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;
    private Identity identity;

    public void init(Context context, String url, String applicationId, String oauthClientId) {
        this.url = url;
    }

    public boolean isInitialized() {
        return url != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
