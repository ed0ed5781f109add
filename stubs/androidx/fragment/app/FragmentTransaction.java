package androidx.fragment.app;

/** Stand-in for androidx's FragmentTransaction, handing on to the framework's. */
public class FragmentTransaction {
    public final android.app.FragmentTransaction frameworkTransaction;

    public FragmentTransaction(FragmentManager fragmentManager) {
        this.frameworkTransaction = fragmentManager.frameworkManager.beginTransaction();
    }

    /** Adds fragment to the container (0 for none) under tag; op 1 is androidx's add, the one used. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        // op is ignored, so this is always an add; androidx also honors replace ops.
        frameworkTransaction.add(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        frameworkTransaction.remove(fragment);
        return this;
    }

    public int commit() {
        return frameworkTransaction.commit();
    }

    public int commitAllowingStateLoss() {
        return frameworkTransaction.commitAllowingStateLoss();
    }
}
