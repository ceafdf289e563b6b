/*
 * Queues a delayed message on its handler each time a touch is lifted and drops that message when
 * a new press or drag begins. A view left untouched for three seconds after a lift is therefore
 * the only case where the message gets delivered.
 */
package cn.velvolio.search.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸抬起后延时发送消息，按下或移动时取消
 */
class AutoHideTouchListener implements View.OnTouchListener {

    final HomeFragment fragment;

    private int pendingCount;
    private int tintColor;
    private int mode;

    Handler handler;    //主线程消息处理
    int hideWhat;

    AutoHideTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
        this.pendingCount = 0;
        this.tintColor = 0xFF67A8EF;
        this.mode = 1;
        this.hideWhat = 1;
        handler = new DelayedHideHandler(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touched view rides along as the message object, so the handler knows which view
            // the message concerns.
            handler.sendMessageDelayed(handler.obtainMessage(hideWhat, view), 3000);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeMessages(hideWhat);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
