/*
 * Base for asking for runtime permissions from different hosts. forActivity and forFragment pick
 * the subclass, and requestWithRationale either shows a rationale dialog or requests directly.
 * Subclasses supply the host-specific request, context, rationale check and dialog.
 */
package permission.helper;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class PermissionHelper {
    private Object host;

    public abstract void requestPermissions2(int requestCode, String... strArr);

    public abstract Context getContext();

    public abstract boolean shouldShowRationale(String str);

    public abstract void showRationaleDialog(String str, String str2, String str3, int theme, int requestCode, String... strArr);

    public PermissionHelper(Object obj) {
        this.host = obj;
    }

    /**
     * AppCompatActivity is tested first because it is also an Activity. Any other Activity gets
     * the helper that uses framework fragments.
     */
    public static PermissionHelper forActivity(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            return new AppCompatPermissionHelper((AppCompatActivity) activity);
        } else {
            return new ActivityPermissionHelper(activity);
        }
    }

    public static PermissionHelper forFragment(Fragment fragment) {
        return new FragmentPermissionHelper(fragment);
    }

    public Object getHost() {
        return this.host;
    }

    /**
     * Returns true at the first permission that needs a rationale, and an empty list gives false.
     */
    private boolean anyRationaleNeeded(String... message) {
        for (String str : message) {
            if (shouldShowRationale(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * If any permission needs a rationale, the dialog is shown and nothing is requested here.
     * Otherwise all permissions are requested at once, with digitLength as the request code.
     */
    public void requestWithRationale(String message, String code, String message2, int theme, int digitLength, String... digitLength2) {
        if (anyRationaleNeeded(digitLength2)) {
            showRationaleDialog(message, code, message2, theme, digitLength, digitLength2);
        } else {
            requestPermissions2(digitLength, digitLength2);
        }
    }
}
