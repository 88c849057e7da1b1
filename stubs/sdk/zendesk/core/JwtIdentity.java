// Stand-in for the Zendesk core SDK's JWT identity (not served by any registry here).
package zendesk.core;

public class JwtIdentity implements Identity {
    private final String token;

    public JwtIdentity(String token) {
        this.token = token;
    }
}
