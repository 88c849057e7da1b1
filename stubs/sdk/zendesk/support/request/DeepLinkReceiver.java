// Stand-in for the Zendesk request deep link's receiver (no support server here): opens the request screen
// for the request it was sent, over the back stack the broadcast carries.
package zendesk.support.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Arrays;

import zendesk.support.StandInScreen;

public class DeepLinkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Parcelable[] backStack = intent.getParcelableArrayExtra("back_stack");
        Intent[] intents = Arrays.copyOf(backStack, backStack.length + 1, Intent[].class);
        intents[backStack.length] = new Intent(context, RequestActivity.class)
                .putExtra(StandInScreen.EXTRA_DETAIL, intent.getStringExtra(StandInScreen.EXTRA_DETAIL));
        context.startActivities(intents);
    }
}
