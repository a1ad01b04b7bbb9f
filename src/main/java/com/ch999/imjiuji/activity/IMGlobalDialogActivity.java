/*
 * Turns an incoming IM message into a dialog shown over whatever is on screen. start runs on the
 * caller's side: it packs the title, button labels, display text and chat target id into extras
 * and launches this activity. onCreate reads the same keys back and builds an AlertDialog whose
 * dismissal finishes the activity, so the activity lasts only as long as the dialog.
 */
package com.ch999.imjiuji.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ch999.jiujibase.util.ChatRouteHelper;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.message.Text;

/**
 * Pops up a new IM message over any screen: the positive button opens the chat with its sender
 * (type 1, peer) or group (other types), the negative one just closes.
 */
public class IMGlobalDialogActivity extends Activity {
    /**
     * These extra keys are shared by start and onCreate, so renaming one must be done in both
     * places.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_OK = "ok";
    private static final String EXTRA_CANCEL = "cancel";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_PEER = "peer";

    public static void start(Context context, String title, String ok, String cancel, IMessage message, int type) {
        // The dialog shows the parsed body's text when the content parses and has text; otherwise
        // it shows the raw content string as is.
        Text.MsgBodyBean body = Text.parseMsgBodyBean(message.content);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may be an application or service
        // context rather than an activity.
        context.startActivity(new Intent(context, IMGlobalDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_OK, ok)
                .putExtra(EXTRA_CANCEL, cancel)
                .putExtra(EXTRA_CONTENT, body != null && body.text != null ? body.text : message.content)
                .putExtra(EXTRA_PEER, type == 1 ? message.sender : message.receiver));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Either button, back or an outside tap dismisses the dialog, and the dismiss listener
        // then finishes the activity. The peer id is read with getLongExtra and falls back to 0
        // when absent.
        new AlertDialog.Builder(this)
                .setTitle(intent.getStringExtra(EXTRA_TITLE))
                .setMessage(intent.getStringExtra(EXTRA_CONTENT))
                .setPositiveButton(intent.getStringExtra(EXTRA_OK), (d, w) ->
                        ChatRouteHelper.openChatUrl(this, "", null, intent.getLongExtra(EXTRA_PEER, 0L)))
                .setNegativeButton(intent.getStringExtra(EXTRA_CANCEL), null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
