// Stand-in for the ThreatMetrix device-profiling SDK's options (an outside service, not served here).
package com.threatmetrix.TrustDefender;

public class ProfilingOptions {
    String sessionID;

    public ProfilingOptions setSessionID(String sessionID) {
        this.sessionID = sessionID;
        return this;
    }
}
