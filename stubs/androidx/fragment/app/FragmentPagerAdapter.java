package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for androidx's FragmentPagerAdapter: each page is the fragment getItem(position), added
 * to the pager when shown and detached when left.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every show; androidx first looks up the tagged fragment it added before.
        Fragment fragment = getItem(position);
        android.app.FragmentTransaction transaction = fragmentManager.frameworkManager.beginTransaction();
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            transaction.add(container.getId(), fragment);
        }
        // Commits at once; androidx waits for finishUpdate.
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.frameworkManager.beginTransaction().detach((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
