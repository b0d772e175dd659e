/*
 * Callback contract for refresh events, plus a static helper for attaching a listener.
 */
package app.binding;

public interface ActionListener {
    void onRefresh();

    public abstract class ActionListenerUtils {
        public static void attachListener(ActionListener actionListener) {
        }
    }
}
