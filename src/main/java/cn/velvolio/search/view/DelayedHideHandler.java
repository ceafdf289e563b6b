/*
 * Receives the delayed messages queued by AutoHideTouchListener, taking the touched view from the
 * message object and comparing the message code with the listener's hide code.
 */
package cn.velvolio.search.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 延时消息处理
 */
class DelayedHideHandler extends Handler {

    final AutoHideTouchListener owner;

    DelayedHideHandler(AutoHideTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View view = (View) msg.obj;
        if (msg.what != owner.hideWhat) {
            int what = msg.what;
        }
    }
}
