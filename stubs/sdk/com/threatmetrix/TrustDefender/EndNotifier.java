// Stand-in for the ThreatMetrix device-profiling SDK's completion callback (not served here).
package com.threatmetrix.TrustDefender;

public interface EndNotifier {
    void complete(ProfilingResult result);
}
