/*
 * PermissionHelper for an AndroidX Fragment host. It requests permissions and checks for a
 * rationale through the fragment itself.
 */
package permission.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class FragmentPermissionHelper extends SupportPermissionHelper {

    public FragmentPermissionHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void requestPermissions2(int requestCode, String... permissions) {
        ((Fragment) getHost()).requestPermissions(permissions, requestCode);
    }

    @Override
    public Context getContext() {
        // Fragment.getActivity returns null while the fragment is not attached, so this context
        // can be null.
        return ((Fragment) getHost()).getActivity();
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return ((Fragment) getHost()).shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // The child fragment manager keeps the rationale dialog tied to this fragment.
        return ((Fragment) getHost()).getChildFragmentManager();
    }
}
