/*
 * Builds one cache-signature key per package name from the app's version code and memoizes it in a
 * concurrent map, so callers in the process share the stored key. When package info cannot be
 * read, the key wraps a random UUID instead, which makes it unique to that process run.
 */
package app.glide.key;

import load.Key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class AppVersionSignatures {
    private static final ConcurrentMap signatureCache = new ConcurrentHashMap();

    private static PackageInfo loadPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), exception);
            return null;
        }
    }

    private static String versionOf(PackageInfo packageInfo) {
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        ConcurrentMap concurrentMap = signatureCache;
        Key cached = (Key) concurrentMap.get(packageName);
        if (cached == null) {
            Key createdSignature = createSignature(context);
            // putIfAbsent settles a race: if two threads create keys at once, both return
            // whichever key was stored first.
            Key existing = (Key) concurrentMap.putIfAbsent(packageName, createdSignature);
            return existing != null ? existing : createdSignature;
        }
        return cached;
    }

    private static Key createSignature(Context context) {
        return new ObjectKey(versionOf(loadPackageInfo(context)));
    }
}
