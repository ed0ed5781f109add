package u4;

import java.util.concurrent.Executor;

/** Stand-in for the Play services Task: a result that completes once. e0_2 is the one kind. */
public abstract class h_2 {

    /** continueWithTask: the task that continuation returns once this one completes. */
    public abstract h_2 f(Executor executor, Continuation continuation);

    /** onSuccessTask on the main thread; a failure passes on unchanged. */
    public abstract h_2 k(SuccessContinuation continuation);
}
