// Stand-in for the ThreatMetrix device-profiling SDK (an outside service, not served here): profiling
// completes on a background thread with the session id it was asked to profile under (or one it
// makes), once initialised.
package com.threatmetrix.TrustDefender;

import java.util.UUID;

public class TrustDefender {
    private static final TrustDefender INSTANCE = new TrustDefender();
    private Config config;

    public static TrustDefender getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
        this.config = config;
    }

    public void doProfileRequest(ProfilingOptions options, EndNotifier notifier) {
        if (config == null) {
            return;
        }
        final String sessionID = options.sessionID != null ? options.sessionID : UUID.randomUUID().toString();
        new Thread(() -> notifier.complete(new ProfilingResult(sessionID))).start();
    }
}
