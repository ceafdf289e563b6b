/*
 * ScrollView with a pull-to-refresh header that the owner places by passing the scrolled content
 * layout to addHeaderToLayout. It uses the states 3 (idle), 1 (pulling), 0 (release to refresh)
 * and 2 (refreshing), a measured header hidden by negative padding, and padding that follows a
 * third of the finger's distance. A pull only starts while getScrollY is 0, and touch handling
 * treats state 4 like 2. A move handled as a pull in state 0 or 1 is consumed and not passed to
 * ScrollView, so the content does not scroll under the header. A release in state 0 calls
 * onCallback, and the owner must then call onRefreshComplete.
 */
package cn.velvolio.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velvolio.search.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新ScrolView
 */
public class PullDownScrollView extends ScrollView {
	private LinearLayout headerView;// 加载Head_Item的父布局
	private ImageView arrowImage;// head中指示下拉的箭头
	private TextView tipsText;// head中指示更新数据的文本
	private TextView lastUpdatedText;// head中显示最后更新的时间
	private ProgressBar progressBar;// 刷新时的转圈动画
	private RotateAnimation flipUpAnimation;// 箭头向上转向动画
	private RotateAnimation flipDownAnimation;// 箭头向下转向动画

	private int headerHeight;// Header View的高度
	private int headerWidth;// Header View的宽度

	private boolean flipped;// 标志转向时间是否完成
	private boolean refreshEnabled;// 刷新是否有效
	private boolean pullHandled;// 本次移动事件是否已由下拉处理
	private boolean touching;// 用来判定是否开始滑动

	private int startY;// Touch_Down的位置Y

	private ActionCallback refreshListener;// 响应刷新事件的接口

	private int state;// 状态

	public PullDownScrollView(Context context) {
		super(context);
		initHeader(context);
	}

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	/**
	 * 加载Head_Item用的View
	 */
	private void initHeader(Context context) {
		// 初始化头部,head_item
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pulldown_head, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.tv_head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.tv_head_lastUpdatedTextView);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// A negative top padding equal to the header height hides it above the content until a
		// pull.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// 设置Head_Item与head箭头的动画
		flipUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250L);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200L);
		flipDownAnimation.setFillAfter(true);

		state = 3;// 默认状态
		refreshEnabled = false;// 默认为false
		pullHandled = false;
	}

	/**
	 * Measures the header before layout so that initHeader knows its height; a fixed layout height
	 * is used exactly, and any other height is measured without a bound.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 重写ScrolView事件捕捉用于下拉刷新功能
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull may only begin while the content is scrolled to its very top.
				if ((this.getScrollY() == 0) && (!touching)) {
					// 已滚动到顶部且尚未开始滑动
					touching = true;
					this.startY = (int) event.getY();// 获取开始滑动的位置
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				// A gesture taken over by a parent ends as a release does.
			case MotionEvent.ACTION_UP:
				// 不处于刷新中(2)和状态4时才处理
				if ((state != 2) && (state != 4)) {
					// 如果位于下拉且滑动距离不足headveiw的高度则直接隐藏头部
					if (state == 1) {
						state = 3;
						updateHeaderView();
					}
					// 如果处于松开刷新，则开始通知加载数据
					if (state == 0) {
						state = 2;
						updateHeaderView();
						notifyRefresh();// 加载数据
					}
				}

				touching = false;
				flipped = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int nowTop = (int) event.getY();
				// A pull can also begin mid-gesture once the content has scrolled back to the top,
				// with startY taken from that move.
				if ((!touching) && (getScrollY() == 0)) {
					touching = true;
					this.startY = nowTop;
				}

				// 不处于刷新中(2)和状态4，且已开始滑动
				if ((this.state != 2) && touching && (this.state != 4)) {
					// 如果当前处于松开刷新状态
					if (this.state == 0) {
						// Marks this move as handled by the pull, so it is consumed below instead
						// of scrolling the content.
						pullHandled = true;
						// 下拉距离不足headerHeight则回到下拉状态，划回顶部则回到正常状态
						if (((nowTop - startY) / 3 < headerHeight) && (nowTop - startY > 0)) {
							this.state = 1;
							updateHeaderView();
						} else if (nowTop - startY <= 0) {
							this.state = 3;
							updateHeaderView();
						}
					}

					// 如果当前处于下拉状态
					if (this.state == 1) {
						pullHandled = true;
						// 下拉距离大于等于headerHeight则进入松开刷新状态
						if ((nowTop - startY) / 3 >= headerHeight) {
							this.state = 0;
							flipped = true;
							updateHeaderView();
						} else if (nowTop - startY <= 0) {
							// 划回顶部则回到正常状态
							this.state = 3;
							updateHeaderView();
						}

					}

					// 正常状态下开始向下滑动则进入下拉状态
					if ((this.state == 3) && (nowTop - this.startY > 0)) {
						this.state = 1;
						updateHeaderView();
					}

					// 根据下拉距离调整头部位置
					if (this.state == 1) {
						headerView.setPadding(0, headerHeight * -1 + (nowTop - startY) / 3, 0, 0);
					}

					if (this.state == 0) {
						headerView.setPadding(0, (nowTop - startY) / 3 - headerHeight, 0, 0);
					}

					// Only moves that began in state 0 or 1 are consumed; the move that first
					// enters 1 from idle still reaches ScrollView.
					if (pullHandled) {
						pullHandled = false;
						return true;
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Head_item 刷新状态的变化
	 */
	private void updateHeaderView() {
		// 根据临时状态id来实现动画与字样替换
		switch (state) {
		// 正常状态
		case 3:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pull_down);
			tipsText.setText(getContext().getString(R.string.pulldown_refresh));
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		case 1:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 如果不是在下拉高度的状态就置反当前的向上下箭头状态
			if (flipped) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				tipsText.setText(getContext().getString(R.string.pulldown_refresh));
			} else {
				tipsText.setText(getContext().getString(R.string.pulldown_refresh));
			}
			break;
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			tipsText.setText(getContext().getString(R.string.pulldown_refresh_release));
			break;
		case 2:
			// Zero padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText(getContext().getString(R.string.pulldown_refreshing));
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 通知刷新监听
	 */
	private void notifyRefresh() {
		if (this.refreshListener != null)
			// 如果设置有响应刷新了就调用响应刷新事件
			this.refreshListener.onCallback();
	}

	/**
	 * 刷新完成之后将界面补充为刚刚显示内容
	 */
	public void onRefreshComplete() {
		state = 3;
		// 控制刷新头部时状态变化
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String updateTime = sdf.format(new Date());
		lastUpdatedText.setText(getContext().getString(R.string.pulldown_newupdate)+updateTime);
		updateHeaderView();
		invalidate();
		scrollTo(0, 0);// 通过修改scrollY来达到头部头部消失的效果
	}

	/**
	 * 添加headView
	 */
	public void addHeaderToLayout(LinearLayout layout) {
		layout.addView(headerView, 0);
	}

	/**
	 * 设置刷新动作响应函数
	 */
	public void setonRefreshListener(ActionCallback refreshListener) {
		this.refreshListener = refreshListener;
		this.refreshEnabled = true;
	}
}
