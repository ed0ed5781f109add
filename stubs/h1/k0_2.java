package h1;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

/** Stand-in for the obfuscated androidx FragmentTransaction, handing on to the framework's. */
public class k0_2 {
    public final FragmentTransaction a;

    public k0_2(b0_2 fragmentManager) {
        this.a = fragmentManager.a.beginTransaction();
    }

    /** Adds fragment to the container (0 for none) under tag; op 1 is androidx's add, the one used. */
    public void f(int containerViewId, Fragment fragment, String tag, int op) {
        a.add(containerViewId, fragment, tag);
    }

    /** remove */
    public k0_2 g(Fragment fragment) {
        a.remove(fragment);
        return this;
    }

    /** commit */
    public int c() {
        return a.commit();
    }

    /** commitAllowingStateLoss */
    public int d() {
        return a.commitAllowingStateLoss();
    }
}
