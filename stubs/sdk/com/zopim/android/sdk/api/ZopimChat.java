// Stand-in for the Zopim chat SDK (a chat service, not served by any registry here): keeps the account
// key, the visitor and the session settings it is given.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.EmailTranscript;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ZopimChat {
    private static DefaultConfig config;
    private static VisitorInfo visitorInfo;

    public static DefaultConfig init(String accountKey) {
        config = new DefaultConfig(accountKey);
        return config;
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static class DefaultConfig {
        private final String accountKey;
        private EmailTranscript emailTranscript = EmailTranscript.ENABLED;

        DefaultConfig(String accountKey) {
            this.accountKey = accountKey;
        }

        public DefaultConfig emailTranscript(EmailTranscript emailTranscript) {
            this.emailTranscript = emailTranscript;
            return this;
        }
    }

    public static class SessionConfig {
        private List<String> tags = Collections.emptyList();

        public SessionConfig tags(String... tags) {
            this.tags = Arrays.asList(tags);
            return this;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
