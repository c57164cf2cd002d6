// Stand-in for com.rahimlis:badgedtablayout, class BadgedTabLayout (library not served to this build); only the
// members the app calls.
package com.rahimlis.badgedtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout whose tabs can carry a small badge beside their title. Every tab added (from TabItems in the layout or
 * by setupWithViewPager) gets a custom view: the title TextView (android.R.id.text1, which TabLayout fills with the
 * tab's text) and a hidden badge TextView.
 */
public class BadgedTabLayout extends TabLayout {

    private final int badgeId = View.generateViewId();

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        tab.setCustomView(createBadgedTabView());
        super.addTab(tab, position, setSelected);
    }

    /**
     * Shows text in the badge of the tab at index, or hides the badge when text is null.
     */
    public void setBadgeText(int index, String text) {
        Tab tab = getTabAt(index);
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView badge = (TextView) tab.getCustomView().findViewById(badgeId);
        if (text == null) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setText(text);
            badge.setVisibility(View.VISIBLE);
        }
    }

    private View createBadgedTabView() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;

        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        title.setGravity(Gravity.CENTER);
        title.setAllCaps(true);
        title.setMaxLines(2);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ColorStateList tabTextColors = getTabTextColors();
        if (tabTextColors != null) {
            title.setTextColor(tabTextColors);
        }

        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(Color.parseColor("#F44336"));
        badgeBackground.setCornerRadius(8 * density);

        TextView badge = new TextView(context);
        badge.setId(badgeId);
        badge.setGravity(Gravity.CENTER);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setBackground(badgeBackground);
        badge.setMinWidth((int) (16 * density));
        badge.setMinHeight((int) (16 * density));
        badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        badge.setVisibility(View.GONE);

        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(LinearLayout.HORIZONTAL);
        tabView.setGravity(Gravity.CENTER);
        tabView.addView(title);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        badgeParams.leftMargin = (int) (4 * density);
        tabView.addView(badge, badgeParams);
        return tabView;
    }
}
