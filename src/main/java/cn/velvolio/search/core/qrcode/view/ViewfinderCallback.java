/*
 * Forwards each candidate point that ZXing reports during decoding to the viewfinder overlay,
 * which keeps it for its next redraw.
 */
package cn.velvolio.search.core.qrcode.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 回调函数。找到可能的圆点结果后显示
 */
public final class ViewfinderCallback implements ResultPointCallback {
	private final ViewfinderView view;

	public ViewfinderCallback(ViewfinderView view) {
		this.view = view;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		view.addPossibleResultPoint(point);
	}
}
