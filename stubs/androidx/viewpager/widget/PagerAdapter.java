package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for androidx's PagerAdapter: the pages that a ViewPager shows one at a time. */
public abstract class PagerAdapter {
    ViewPager viewPager;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Makes the pager show its current page again from the changed data. */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            // No observers are told, unlike androidx's registered DataSetObservers.
            viewPager.dataSetChanged();
        }
    }
}
