package h1;

/** Stand-in for androidx's BackStackRecord: the transaction that a fragment manager begins. */
public class a extends k0_2 {
    public a(b0_2 fragmentManager) {
        super(fragmentManager);
    }
}
