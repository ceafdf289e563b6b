/*
 * TextView that always reports itself as focused, so marquee text scrolls without the view holding
 * real input focus.
 */
package cn.velvolio.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public MarqueeTextView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}
	
	// 在TextView中获取焦点，实现跑马灯效果
	@Override
	public boolean isFocused() {
		return true;
	}
}
