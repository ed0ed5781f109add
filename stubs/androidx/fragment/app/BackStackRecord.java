package androidx.fragment.app;

/** Stand-in for androidx's BackStackRecord: the transaction that a fragment manager begins. */
public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
