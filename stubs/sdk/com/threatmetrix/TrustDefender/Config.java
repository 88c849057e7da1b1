// Stand-in for the ThreatMetrix device-profiling SDK (an outside service, not served here).
package com.threatmetrix.TrustDefender;

import android.content.Context;

public class Config {
    String orgId;
    Context context;

    public Config setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public Config setContext(Context context) {
        this.context = context;
        return this;
    }
}
