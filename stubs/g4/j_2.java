package g4;

/** Stand-in for the Play services Preconditions. */
public final class j_2 {
    /** checkNotNull */
    public static <T> T h(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
