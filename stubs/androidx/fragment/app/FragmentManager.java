package androidx.fragment.app;

/** Stand-in for androidx's FragmentManager, handing on to the framework's. */
public class FragmentManager {
    public final android.app.FragmentManager frameworkManager;

    public FragmentManager(android.app.FragmentManager frameworkManager) {
        this.frameworkManager = frameworkManager;
    }

    /**
     * Both lookups throw ClassCastException on a plain framework fragment, which androidx's
     * manager never holds.
     */
    public Fragment findFragmentById(int id) {
        return (Fragment) frameworkManager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) frameworkManager.findFragmentByTag(tag);
    }
}
