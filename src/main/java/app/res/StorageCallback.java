/*
 * Declares callbacks for a storage becoming ready and for one of its keys changing.
 */
package app.res;

import android.content.Context;

public interface StorageCallback {
    void onStorageKeyChanged(Context context, String str);

    void onStorageReady(Context context);
}
