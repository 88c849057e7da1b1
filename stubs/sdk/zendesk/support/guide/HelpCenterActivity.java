// Stand-in for the Zendesk help center screen (no support server here): a plain screen.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import zendesk.support.StandInScreen;
import zendesk.support.UiConfig;

public class HelpCenterActivity extends StandInScreen {

    @Override
    protected String title() {
        return "Help center";
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean contactUsButtonVisible;

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUsButtonVisible = visible;
            return this;
        }

        /**
         * The UiConfig arguments are ignored here, whereas the Zendesk SDK applies them to the
         * screens it opens.
         */
        public void show(Context context, UiConfig... configs) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra(EXTRA_DETAIL, contactUsButtonVisible ? "Contact us" : null);
            context.startActivity(intent);
        }
    }
}
