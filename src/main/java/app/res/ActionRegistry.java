package app.res;

/**
 * The actions bound views run on a click without going through a view model: callback for the
 * budget screen's click frame, filterCallback for the period bar's action button. Each is read at
 * click time, and a null one makes the click do nothing.
 */
public final class ActionRegistry {
    public static StorageCallback callback;

    public static StorageCallback filterCallback;

    private ActionRegistry() {
    }

    /**
     * The application hands in its actions once at start; they serve both places.
     */
    public static void setDefaultActions(StorageCallback actions) {
        callback = actions;
        filterCallback = actions;
    }
}
