/*
 * Gallery whose fling always moves exactly one item. The velocity is ignored, and the fling is
 * turned into a left or right key press sent to the view itself.
 */
package cn.velvolio.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 重写Gallary的fingling事件使其滑屏滑一次就到一张图片
 */
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A drag whose end X is greater than its start X counts as left and shows the previous item.
	 */
	private boolean isFlingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int keyCode;
		if (isFlingLeft(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return true;
	}
}
