/*
 * Single-method callback interface that receives a result value together with a Bundle.
 */
package app.launcher;

import android.os.Bundle;

public interface ActivityResultCallback {
    void onResult(ru.rustore.sdk.activitylauncher.a_2 result, Bundle data);
}
