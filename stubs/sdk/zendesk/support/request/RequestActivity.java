// Stand-in for the Zendesk request (ticket) screen (no support server here): a plain screen.
package zendesk.support.request;

import zendesk.support.StandInScreen;

public class RequestActivity extends StandInScreen {

    @Override
    protected String title() {
        return "Request";
    }
}
