package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's ViewPager: shows one page of its adapter at a time, without swiping;
 * setCurrentItem changes the page and tells the page listeners.
 */
public class ViewPager extends FrameLayout {

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** The adapter-change listeners. */
    public List<OnAdapterChangeListener> mAdapterChangeListeners;
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;
    private Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter oldAdapter = adapter;
        if (oldAdapter != null) {
            hidePage();
            oldAdapter.viewPager = null;
        }
        adapter = newAdapter;
        current = 0;
        if (newAdapter != null) {
            newAdapter.viewPager = this;
            showPage();
        }
        if (mAdapterChangeListeners != null) {
            for (OnAdapterChangeListener listener : new ArrayList<>(mAdapterChangeListeners)) {
                listener.onAdapterChanged(this, oldAdapter, newAdapter);
            }
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && page != null) {
            return;
        }
        hidePage();
        current = item;
        showPage();
        // Only onPageSelected is ever called; onPageScrolled and onPageScrollStateChanged never
        // fire, unlike androidx.
        pageSelected();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    void dataSetChanged() {
        hidePage();
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        showPage();
        if (page != null) {
            pageSelected();
        }
    }

    private void hidePage() {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
    }

    private void showPage() {
        if (adapter.getCount() > 0) {
            // Only the current page exists; androidx also builds neighbors within
            // offscreenPageLimit and brackets updates with startUpdate and finishUpdate, which are
            // never called here.
            page = adapter.instantiateItem(this, current);
        }
    }

    private void pageSelected() {
        for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) {
            listener.onPageSelected(current);
        }
    }
}
