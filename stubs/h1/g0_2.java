package h1;

import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for the obfuscated androidx FragmentPagerAdapter: each page is the fragment k(position),
 * added to the pager when shown and detached when left.
 */
public abstract class g0_2 extends PagerAdapter {
    public final b0_2 fragmentManager;

    public g0_2(b0_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getItem */
    public abstract Fragment k(int position);

    /** getPageTitle */
    public CharSequence d(int position) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return d(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = k(position);
        FragmentTransaction transaction = fragmentManager.a.beginTransaction();
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            transaction.add(container.getId(), fragment);
        }
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.a.beginTransaction().detach((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
