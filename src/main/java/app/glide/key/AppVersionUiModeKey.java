/*
 * Image-cache key that pairs the app-version signature with the night-mode bits of the current
 * configuration, so cached entries differ between light and dark themes. Both parts go into the
 * disk-cache digest and both are compared in equals and hashCode.
 */
package app.glide.key;

import load.Key;

import android.content.Context;

import util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class AppVersionUiModeKey implements Key {
    private final int uiMode;
    private final Key wrappedKey;

    private AppVersionUiModeKey(int uiMode, Key wrappedKey) {
        this.uiMode = uiMode;
        this.wrappedKey = wrappedKey;
    }

    public static Key of(Context context) {
        Key signature = AppVersionSignatures.getSignature(context);
        // Masking with 48 keeps only the UI_MODE_NIGHT_MASK bits (0x30), so night on and night off
        // produce different keys.
        return new AppVersionUiModeKey(context.getResources().getConfiguration().uiMode & 48, signature);
    }

    @Override // load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrappedKey.updateDiskCacheKey(messageDigest);
        // The mode is written as four big-endian bytes after the wrapped key's bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override // load.Key
    public boolean equals(Object obj) {
        if (obj instanceof AppVersionUiModeKey) {
            AppVersionUiModeKey appVersionUiModeKey = (AppVersionUiModeKey) obj;
            return this.uiMode == appVersionUiModeKey.uiMode && this.wrappedKey.equals(appVersionUiModeKey.wrappedKey);
        }
        return false;
    }

    @Override // load.Key
    public int hashCode() {
        return Util.hashCode(this.wrappedKey, this.uiMode);
    }
}
