// Stand-in for the Zopim chat screen (no chat service here): a plain screen naming the session's tags.
package com.zopim.android.sdk.prechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zopim.android.sdk.api.ZopimChat;

import zendesk.support.StandInScreen;

public class ZopimChatActivity extends StandInScreen {

    @Override
    protected String title() {
        return "Chat";
    }

    public static void startActivity(Context context, ZopimChat.SessionConfig config) {
        Intent intent = new Intent(context, ZopimChatActivity.class);
        intent.putExtra(EXTRA_DETAIL, TextUtils.join(", ", config.getTags()));
        context.startActivity(intent);
    }
}
