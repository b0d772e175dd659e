/*
 * PermissionHelper for a plain Activity host. It requests permissions and checks for a rationale
 * through ActivityCompat, and shows the rationale as a framework dialog fragment from the
 * activity's fragment manager. The host stored in PermissionHelper is cast to Activity or Context
 * on every call, so it must be an Activity.
 */
package permission.helper;

import R8.RationaleDialogFragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;

import androidx.core.app.ActivityCompat;

class ActivityPermissionHelper extends PermissionHelper {
    public ActivityPermissionHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void requestPermissions2(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions((Activity) getHost(), permissions, requestCode);
    }

    @Override
    public Context getContext() {
        return (Context) getHost();
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) getHost(), permission);
    }

    @Override
    public void showRationaleDialog(String message, String code, String message2, int theme, int digitLength, String... digitLength2) {
        FragmentManager fragmentManager = ((Activity) getHost()).getFragmentManager();
        // A RationaleDialogFragment already under this tag means one is showing, so a second one
        // is not added.
        if (fragmentManager.findFragmentByTag("RationaleDialogFragment") instanceof RationaleDialogFragment) {
            Log.d("ActPermissionHelper", "Found existing fragment, not showing rationale.");
        } else {
            RationaleDialogFragment.newInstance(code, message2, message, theme, digitLength, digitLength2).showDialog(fragmentManager, "RationaleDialogFragment");
        }
    }
}
