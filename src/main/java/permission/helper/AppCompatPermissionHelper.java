/*
 * PermissionHelper for an AppCompatActivity host. Requests and rationale checks go through
 * ActivityCompat, and the rationale dialog inherited from SupportPermissionHelper is shown on the
 * activity's support fragment manager.
 */
package permission.helper;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

class AppCompatPermissionHelper extends SupportPermissionHelper {
    public AppCompatPermissionHelper(AppCompatActivity appCompatActivity) {
        super(appCompatActivity);
    }

    @Override
    public void requestPermissions2(int requestCode, String... strArr) {
        ActivityCompat.requestPermissions((Activity) getHost(), strArr, requestCode);
    }

    @Override
    public Context getContext() {
        return (Context) getHost();
    }

    @Override
    public boolean shouldShowRationale(String str) {
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) getHost(), str);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return ((AppCompatActivity) getHost()).getSupportFragmentManager();
    }
}
