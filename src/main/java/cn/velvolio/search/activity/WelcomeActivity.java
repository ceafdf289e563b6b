/*
 * First-run guide screen: four inflated pages go into a ViewPager, with one indicator dot per page
 * and the first dot shown focused. Only the last page has a button, and its listener is set before
 * that page is added. Page changes are passed to GuidePageChangeListener.
 */
package cn.velvolio.search.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velvolio.search.R;
import cn.velvolio.search.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class WelcomeActivity extends Activity {

	private ViewPager pager;
	ImageView[] indicators;
	/**
	 * Raw list of the inflated page views in display order; the adapter receives this same list.
	 */
	private ArrayList pages;
	private ViewGroup rootView;
	private ViewGroup indicatorGroup;
	private ImageView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView at the end of onCreate, because Android requires
		// window features to be requested before content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater gLi = getLayoutInflater();
		View view04 = gLi.inflate(R.layout.feature_guide_04, null);
		Button btn = (Button) view04.findViewById(R.id.btn_clickgo);
		btn.setOnClickListener(new ContinueButtonListener(this));
		pages = new ArrayList();
		pages.add(gLi.inflate(R.layout.feature_guide_01, null));
		pages.add(gLi.inflate(R.layout.feature_guide_02, null));
		pages.add(gLi.inflate(R.layout.feature_guide_03, null));
		pages.add(view04);

		// The array is sized after all pages are added, so there is exactly one dot per page, four
		// in all.
		indicators = new ImageView[pages.size()];
		rootView = (ViewGroup) gLi.inflate(R.layout.activity_welcome, null);
		indicatorGroup = (ViewGroup) rootView.findViewById(R.id.viewGroup);

		pager = (ViewPager) rootView.findViewById(R.id.guidePages);

		for (int i = 0; i < pages.size(); i++) {
			indicator = new ImageView(this);
			// Sizes are 12 by 12 raw pixels, since LayoutParams takes pixel values; margins of 10
			// on each side space the dots apart.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(12, 12);
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
					params);
			margin.leftMargin = 10;
			margin.rightMargin = 10;
			indicator.setLayoutParams(margin);
			indicator.setPadding(20, 0, 20, 0);
			indicators[i] = indicator;
			// Only index 0 starts focused, matching the pager's first page.
			if (i == 0)
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			else
				indicators[i].setBackgroundResource(R.drawable.page_indicator);
			indicatorGroup.addView(indicators[i]);

		}
		setContentView(rootView);

		pager.setAdapter(new ViewPagerAdapter(this, pages));

		pager.setOnPageChangeListener(new GuidePageChangeListener(this));

	}

}
