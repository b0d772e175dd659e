/*
 * Shows the rationale dialog for AndroidX hosts as a RationaleDialogFragmentCompat on the fragment
 * manager that each subclass supplies.
 */
package permission.helper;

import R8.RationaleDialogFragmentCompat;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

public abstract class SupportPermissionHelper extends PermissionHelper {
    public abstract FragmentManager getFragmentManager();

    public SupportPermissionHelper(Object obj) {
        super(obj);
    }

    @Override
    public void showRationaleDialog(String message, String code, String message2, int theme, int digitLength, String... digitLength2) {
        FragmentManager fragmentManager = getFragmentManager();
        // A RationaleDialogFragmentCompat already under this tag means a dialog is up, so no
        // duplicate is added.
        if (fragmentManager.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat) {
            Log.d("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
        } else {
            RationaleDialogFragmentCompat.newInstance(message, code, message2, theme, digitLength, digitLength2).showDialog(fragmentManager, "RationaleDialogFragmentCompat");
        }
    }
}
