/*
 * ListView with a pull-to-refresh header added as its first, non-selectable row. The header starts
 * hidden by a negative top padding equal to its measured height. onTouchEvent follows a drag that
 * begins with that row visible and moves through the states 3 (idle), 1 (pulling, not far enough),
 * 0 (release to refresh) and 2 (refreshing); updateHeaderView applies each state's padding, arrow
 * and text. A release in state 0 calls the listener's onRefresh, and the owner must then call
 * onRefreshComplete to get back to idle. Pulls are ignored until setonRefreshListener has been
 * called.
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velvolio.search.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullDownListView extends ListView implements AbsListView.OnScrollListener {
  private ImageView arrowImage;
  private LayoutInflater inflater;
  private ProgressBar progressBar;

  private TextView tipsText;
  private TextView lastUpdatedText;

  private LinearLayout headerView;

  private RotateAnimation flipUpAnimation;
  private RotateAnimation flipDownAnimation;

  private int headerWidth;
  private int headerHeight;

  private RefreshCallback refreshListener;

  /**
   * Updated by onScroll; only 0, meaning the header row is visible, lets a pull start.
   */
  private int firstVisibleItem;
  private int state;

  /**
   * Set when the arrow turns up on entering state 0, so that dropping back to 1 plays the downward
   * turn once.
   */
  private boolean flipped;
  private boolean refreshEnabled;
  private boolean touching;

  /**
   * Y where the pull began; the header moves by a third of the finger's distance from here.
   */
  private int startY;

  public PullDownListView(Context context) {
    super(context);
    initHeader(context);
  }

  public PullDownListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHeader(context);
  }

  private void initHeader(Context context) {
    this.setCacheColorHint(context.getResources().getColor(R.color.transparent));

    this.inflater = LayoutInflater.from(context);
    this.headerView = (LinearLayout) this.inflater.inflate(R.layout.pulldown_head, null);

    this.arrowImage = (ImageView) this.headerView.findViewById(R.id.head_arrowImageView);
    this.progressBar = (ProgressBar) this.headerView.findViewById(R.id.head_progressBar);
    this.tipsText = (TextView) this.headerView.findViewById(R.id.tv_head_tipsTextView);
    this.lastUpdatedText = (TextView) this.headerView.findViewById(R.id.tv_head_lastUpdatedTextView);

    measureView(this.headerView);
    this.headerHeight = this.headerView.getMeasuredHeight();
    this.headerWidth = this.headerView.getMeasuredWidth();

    // A negative top padding the size of the header pushes it fully above the list.
    this.headerView.setPadding(0, -1 * this.headerHeight, 0, 0);
    this.headerView.invalidate();

    // Added as not selectable, but it is still a row, so positions given to item-click listeners
    // count the header as position 0.
    addHeaderView(this.headerView, null, false);
    setOnScrollListener(this);

    // Relative to self at 0.5, so the arrow rotates about its center. FillAfter keeps the final
    // angle.
    this.flipUpAnimation =
        new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.flipUpAnimation.setInterpolator(new LinearInterpolator());
    this.flipUpAnimation.setDuration(250L);
    this.flipUpAnimation.setFillAfter(true);

    this.flipDownAnimation =
        new RotateAnimation(180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.flipDownAnimation.setInterpolator(new LinearInterpolator());
    this.flipDownAnimation.setDuration(200L);
    this.flipDownAnimation.setFillAfter(true);

    this.state = 3;// 默认状态
    this.refreshEnabled = false;// 默认为false
  }

  /**
   * Measures the header before layout so its height is known. Width is unconstrained, and height
   * is exact when fixed and unspecified otherwise.
   */
  private void measureView(View child) {
    ViewGroup.LayoutParams lp = child.getLayoutParams();
    if (lp == null) {
      lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
    int lpHeight = lp.height;
    int childHeightSpec;
    if (lpHeight > 0)
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
    else {
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    child.measure(childWidthSpec, childHeightSpec);
  }

  /**
   * Only states 3 and 2 set the padding here; in states 1 and 0 onTouchEvent sets it from the
   * finger's distance.
   */
  private void updateHeaderView() {
    switch (this.state) {
      case 3:
        this.headerView.setPadding(0, -1 * this.headerHeight, 0, 0);
        this.progressBar.setVisibility(View.GONE);
        this.arrowImage.clearAnimation();
        this.arrowImage.setImageResource(R.drawable.pull_down);
        this.tipsText.setText(getResources().getString(R.string.pulldown_refresh_complete));
        this.lastUpdatedText.setVisibility(View.VISIBLE);
        break;
      case 1:
        this.progressBar.setVisibility(View.GONE);
        this.tipsText.setVisibility(View.VISIBLE);
        this.lastUpdatedText.setVisibility(View.VISIBLE);
        this.arrowImage.clearAnimation();
        this.arrowImage.setVisibility(View.VISIBLE);

        // Only true after a pass through state 0, so a pull that never reached release shows no
        // arrow animation.
        if (this.flipped) {
          this.flipped = false;
          this.arrowImage.clearAnimation();
          this.arrowImage.startAnimation(this.flipDownAnimation);
          this.tipsText.setText(getResources().getString(R.string.pulldown_refresh));
        } else {
          this.tipsText.setText(getResources().getString(R.string.pulldown_refresh));
        }
        break;
      case 0:
        this.arrowImage.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.tipsText.setVisibility(View.VISIBLE);
        this.lastUpdatedText.setVisibility(View.VISIBLE);
        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipUpAnimation);

        this.tipsText.setText(getResources().getString(R.string.pulldown_refresh_release));
        break;
      case 2:
        // Zero padding shows the whole header while the refresh runs.
        this.headerView.setPadding(0, 0, 0, 0);
        this.progressBar.setVisibility(View.VISIBLE);
        this.arrowImage.clearAnimation();
        this.arrowImage.setVisibility(View.GONE);
        this.tipsText.setText(getResources().getString(R.string.pulldown_refreshing));
        this.lastUpdatedText.setVisibility(View.VISIBLE);
    }
  }

  private void notifyRefresh() {
    if (this.refreshListener != null)
      this.refreshListener.onRefresh();
  }

  /**
   * State 2 blocks all pull handling until this is called, so the owner must call it when the work
   * started by onRefresh ends.
   */
  public void onRefreshComplete() {
    this.state = 3;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String updateTime = sdf.format(new Date());
    this.lastUpdatedText.setText(getContext().getString(R.string.pulldown_newupdate) + updateTime);

    updateHeaderView();
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    this.firstVisibleItem = firstVisibleItem;
  }

  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  public boolean onTouchEvent(MotionEvent event) {
    if (this.refreshEnabled) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // The pull only starts when the header row is visible; startY is then kept until the
          // finger lifts.
          if ((this.firstVisibleItem == 0) && (!this.touching)) {
            this.touching = true;
            this.startY = ((int) event.getY());
          }
          break;
        case MotionEvent.ACTION_CANCEL:
          // A gesture taken over by a parent ends as a release does.
        case MotionEvent.ACTION_UP:
          // A release during state 2 changes nothing, so a running refresh is not triggered a
          // second time.
          if (this.state != 2) {
            if (this.state == 1) {
              this.state = 3;
              updateHeaderView();
            }

            // The state-1 branch above sets 3, so at most one of these two branches acts on a
            // release.
            if (this.state == 0) {
              this.state = 2;
              updateHeaderView();
              notifyRefresh();
            }
          }
          
          this.touching = false;
          this.flipped = false;
          break;
        case MotionEvent.ACTION_MOVE:
          int tempY = (int) event.getY();
          // A pull can also begin mid-gesture, when the list reaches its top during a move, taking
          // startY from that moment.
          if ((!this.touching) && (this.firstVisibleItem == 0)) {
            this.touching = true;
            this.startY = tempY;
          }

          if ((this.state != 2) && (this.touching)) {
            if (this.state == 0)
            {
              // Keeps the list pinned to its first row while the header is being pulled.
              setSelection(0);

              if (((tempY - this.startY) / 3 < this.headerHeight) && (tempY - this.startY > 0))
              {
                this.state = 1;
                updateHeaderView();
              }
              else if (tempY - this.startY <= 0) {
                this.state = 3;
                updateHeaderView();
              }

              // Example: with headerHeight 60 and the finger 240 px below startY, the padding is
              // 240/3 - 60 = 20, so the header shows fully with a 20 px gap above it.
              this.headerView.setPadding(0, (tempY - this.startY) / 3 - this.headerHeight, 0, 0);
            }

            // Also runs when the branch above has just set state 1 in this same event, so the
            // padding is recomputed here.
            if (this.state == 1) {
              setSelection(0);
              // Integer division: with headerHeight 60, a distance of 179 gives 59 and stays in 1,
              // while 180 gives 60 and switches to 0.
              if ((tempY - this.startY) / 3 >= this.headerHeight) {
                this.state = 0;
                this.flipped = true;
                updateHeaderView();
              } else if (tempY - this.startY <= 0) {
                this.state = 3;
                updateHeaderView();
              }

              this.headerView.setPadding(0, -1 * this.headerHeight  + (tempY - this.startY) / 3, 0, 0);
            }

            // Any downward move from idle enters state 1; because this comes after the padding
            // branches, the header only starts to move on the next move event.
            if ((this.state == 3) && (tempY - this.startY > 0)) {
              this.state = 1;
              updateHeaderView();
            }
          }
          break;
      }
    }
    
    // Every event still reaches ListView, so its own scrolling and selection handling see the
    // whole gesture.
    return super.onTouchEvent(event);
  }

  /**
   * An overload rather than an override: it stamps the header time only when the argument's static
   * type is BaseAdapter, and a call with a ListAdapter type goes straight to ListView's method.
   */
  public void setAdapter(BaseAdapter adapter) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String updateTime = sdf.format(new Date());
    this.lastUpdatedText.setText(getContext().getString(R.string.pulldown_newupdate)  + updateTime);
    super.setAdapter(adapter);
  }

  /**
   * Also turns on pull handling, which onTouchEvent skips until this has been called.
   */
  public void setonRefreshListener(RefreshCallback refreshListener) {
    this.refreshListener = refreshListener;
    this.refreshEnabled = true;
  }
}
