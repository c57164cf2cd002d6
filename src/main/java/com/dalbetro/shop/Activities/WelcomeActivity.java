/*
 * Shows a five-page swipeable introduction with a row of dots marking the current page, then opens
 * SplashScreen. The page-change listener rebuilds the dots and, on the last page, relabels the
 * next button and hides skip. Next advances one page, or leaves once it is past the last page, as
 * skip does at any time. A user with a stored email is sent to SplashScreen straight from
 * onCreate.
 */
package com.dalbetro.shop.Activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.PreferenceHelper;

import com.dalbetro.shop.R;

public class WelcomeActivity extends AppCompatActivity {

	private ViewPager viewPager;
	private SlidePagerAdapter pagerAdapter;
	private LinearLayout dotsLayout;
	private TextView[] dotViews;
	private int[] layouts;
	private Button skipButton;
	private Button nextButton;

	/**
	 * Keeps the dots and buttons in step with the page the user lands on, whether by swiping or by
	 * the next button.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		@Override
		public void onPageSelected(int position) {
			addDots(position);

			if (position == layouts.length - 1) {
				nextButton.setText(getString(R.string.start));
				skipButton.setVisibility(View.GONE);
			} else {
				nextButton.setText(getString(R.string.next));
				skipButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {}
	};

	private void addDots(int currentPage) {
		// Rebuilds every dot on each call instead of recoloring, so the row always has one dot per
		// layout.
		dotViews = new TextView[layouts.length];

		int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
		int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

		dotsLayout.removeAllViews();
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i] = new TextView(this);
			dotViews[i].setText(Html.fromHtml("&#8226;"));
			dotViews[i].setTextSize(35);
			// Both color arrays are indexed by page, so each resource array needs at least
			// layouts.length entries. For page 2 of 5, all dots take inactiveColors[2], and the
			// third dot then takes activeColors[2].
			dotViews[i].setTextColor(inactiveColors[currentPage]);
			dotsLayout.addView(dotViews[i]);
		}

		if (dotViews.length > 0) {
			dotViews[currentPage].setTextColor(activeColors[currentPage]);
		}
	}

	/**
	 * Index i pages ahead of the current one; it is not bounded by the page count.
	 */
	private int getItemPosition(int i) {
		return viewPager.getCurrentItem() + i;
	}

	private void setStatusBarTransparent() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// The status bar color takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
			// available from Lollipop.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}

	private void goToSplash() {
		// finishAffinity with finish clears the intro from the task, so back from the splash does
		// not return to it.
		DialogHelper.openActivity(this, SplashScreen.class);
		finishAffinity();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceHelper.getString(this, "namaemail");
		if (!PreferenceHelper.getString(this, "email").equalsIgnoreCase("")) {
			goToSplash();
			finish();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Lays content out behind the status bar, which setStatusBarTransparent then makes
			// see-through.
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		setContentView(R.layout.activity_welcome);
		viewPager = findViewById(R.id.view_pager);
		dotsLayout = findViewById(R.id.layoutDots);
		skipButton = findViewById(R.id.btn_skip);
		nextButton = findViewById(R.id.btn_next);

		layouts = new int[]{
				R.layout.welcome_slide0,
				R.layout.welcome_slide1,
				R.layout.welcome_slide2,
				R.layout.welcome_slide3,
				R.layout.welcome_slide4};

		// Dots are drawn for page 0 here because ViewPager does not call onPageSelected for the
		// first page.
		addDots(0);
		setStatusBarTransparent();
		pagerAdapter = new SlidePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToSplash();
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// On the last page (index 4) the next index is 5, which is not below
				// layouts.length, so the tap opens the splash instead of paging.
				int current = getItemPosition(1);
				if (current < layouts.length) {
					viewPager.setCurrentItem(current);
				} else {
					goToSplash();
				}
			}
		});
	}

	/**
	 * Supplies pages to the ViewPager from the layouts array; each page's key object is its
	 * inflated root view.
	 */
	public class SlidePagerAdapter extends PagerAdapter {

		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return layouts.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(layouts[position], container, false);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Comparing by identity works because instantiateItem returns the view itself as the
			// key.
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			container.removeView((View) obj);
		}
	}

}
