// Stand-in for the Zendesk Support SDK's screen configuration (not served by any registry here).
package zendesk.support;

import java.util.Arrays;
import java.util.List;

public class UiConfig {
    final List<String> tags;
    final String requestId;

    public UiConfig(String[] tags, String requestId) {
        this.tags = Arrays.asList(tags);
        this.requestId = requestId;
    }
}
