/*
 * Fling detector for BaseActivity that closes the screen on a fast rightward swipe.
 */
package cn.velvolio.search.activity;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

class SwipeGestureListener extends SimpleOnGestureListener {
	final BaseActivity activity;

	SwipeGestureListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	        float velocityY) {
		// Finishes only for a rightward drag of over 100 px at over 200 px/s horizontal speed;
		// e.g. 120 px at 250 px/s finishes, 80 px does not.
		if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			activity.finish();
		}
		// Returns false even after finishing, so the fling is not reported as consumed.
		return false;
	}
}
