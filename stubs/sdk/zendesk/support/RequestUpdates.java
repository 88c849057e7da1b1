// Stand-in for the Zendesk Support SDK's request updates (not served by any registry here): request
// id to the number of unread updates.
package zendesk.support;

import java.util.HashMap;
import java.util.Map;

public class RequestUpdates {
    private final Map<String, Integer> requestUpdates = new HashMap<>();

    public Map<String, Integer> getRequestUpdates() {
        return requestUpdates;
    }
}
