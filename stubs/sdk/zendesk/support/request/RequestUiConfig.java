// Stand-in for the Zendesk request screen's configuration (no support server here): builds the deep link
// (a broadcast to the stand-in's receiver) to the stand-in request screen.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import zendesk.support.StandInScreen;
import zendesk.support.UiConfig;

public class RequestUiConfig {

    public static class Builder {
        private String[] tags = new String[0];
        private String requestId;

        public Builder withTags(String... tags) {
            this.tags = tags;
            return this;
        }

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public UiConfig config() {
            return new UiConfig(tags, requestId);
        }

        /** The request screen's deep link, to broadcast; back from the screen leads to the given intents. */
        public Intent deepLinkIntent(Context context, Intent... backStackIntents) {
            Intent intent = new Intent(context, DeepLinkReceiver.class);
            intent.putExtra(StandInScreen.EXTRA_DETAIL, requestId);
            intent.putExtra("back_stack", backStackIntents);
            return intent;
        }
    }

}
