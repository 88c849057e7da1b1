// Stand-in for the ThreatMetrix device-profiling SDK's result (an outside service, not served here).
package com.threatmetrix.TrustDefender;

public class ProfilingResult {
    private final String sessionID;

    ProfilingResult(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }
}
