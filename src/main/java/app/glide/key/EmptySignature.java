/*
 * Singleton key that adds nothing to a disk-cache digest, so it leaves cache keys unchanged; c
 * returns the shared instance.
 */
package app.glide.key;

import load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    private static final EmptySignature b = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature c() {
        return b;
    }

    @Override // load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
