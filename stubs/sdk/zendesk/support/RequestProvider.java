// Stand-in for the Zendesk Support SDK's request provider (not served by any registry here): with no
// support server there are no requests, and no updates unless put in unreadUpdates (a switch of the
// stand-in); callbacks answer on the main thread.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ZendeskCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestProvider {
    /** Request id to the number of updates the user has not read, as the support server would report them. */
    public static final Map<String, Integer> unreadUpdates = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void getAllRequests(final ZendeskCallback<List<Request>> callback) {
        handler.post(() -> callback.onSuccess(Collections.<Request>emptyList()));
    }

    public void getUpdatesForDevice(final ZendeskCallback<RequestUpdates> callback) {
        RequestUpdates updates = new RequestUpdates();
        updates.getRequestUpdates().putAll(unreadUpdates);
        handler.post(() -> callback.onSuccess(updates));
    }
}
