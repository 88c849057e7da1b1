// Stand-in for the Zendesk core SDK's user identity (not served by any registry here).
package zendesk.core;

public interface Identity {
}
