package state;

/** State shared by the screens. */
public class AppState {
    /** True from a save's start until the media scan of the saved image completes. */
    public static boolean isSaving;
    /** Appended to analytics event names; at most 10 characters. */
    public static String sessionTag = "";
}
