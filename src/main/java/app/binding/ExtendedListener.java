/*
 * Extends the refresh callback with a primary-action callback; its helper attaches an extended
 * listener through ActionListener's attach helper.
 */
package app.binding;

public interface ExtendedListener extends ActionListener {
    void onPrimaryAction();

    public abstract class ExtendedListenerUtils {
        public static void attachExtended(ExtendedListener extendedListener) {
            ActionListener.ActionListenerUtils.attachListener(extendedListener);
        }

        public static void detach(ExtendedListener extendedListener) {
        }
    }
}
