package u4;

/** Stand-in for the Play services precondition check on a task executor. */
public final class g0_2 {
    public static <T> T a(T executor) {
        if (executor == null) {
            throw new NullPointerException("Executor must not be null");
        }
        return executor;
    }
}
