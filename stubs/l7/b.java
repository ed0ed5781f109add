package l7;

import u4.SuccessContinuation;
import u4.e0_2;
import u4.h_2;

/** Stand-in for the step after a fetch, which would activate what it brought: there is nothing new. */
public class b implements SuccessContinuation {
    public static final b a = new b();

    @Override
    public h_2 then(Object result) {
        return e0_2.forResult(Boolean.FALSE);
    }
}
