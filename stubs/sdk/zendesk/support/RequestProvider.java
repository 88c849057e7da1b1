// Stand-in for the Zendesk Support SDK's request provider (not served by any registry here): with no
// support server there are no requests and no updates; callbacks answer on the main thread.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ZendeskCallback;

import java.util.Collections;
import java.util.List;

public class RequestProvider {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void getAllRequests(final ZendeskCallback<List<Request>> callback) {
        handler.post(() -> callback.onSuccess(Collections.<Request>emptyList()));
    }

    public void getUpdatesForDevice(final ZendeskCallback<RequestUpdates> callback) {
        handler.post(() -> callback.onSuccess(new RequestUpdates()));
    }
}
