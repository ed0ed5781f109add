package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Stand-in for SmartTabLayout: one tab a page, titled by the adapter; a tap selects its page. */
public class SmartTabLayout extends LinearLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // A null adapter throws here, where the real setViewPager skips it.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(0xFFFFFFFF);
            tab.setGravity(Gravity.CENTER);
            // No page change listener is added, so no indicator follows swipes, unlike the real
            // layout.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
