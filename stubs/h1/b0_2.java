package h1;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

/** Stand-in for the obfuscated androidx FragmentManager, handing on to the framework's. */
public class b0_2 {
    public final FragmentManager a;

    public b0_2(FragmentManager fragmentManager) {
        this.a = fragmentManager;
    }

    /** findFragmentById */
    public Fragment H(int id) {
        return (Fragment) a.findFragmentById(id);
    }

    /** findFragmentByTag */
    public Fragment I(String tag) {
        return (Fragment) a.findFragmentByTag(tag);
    }
}
