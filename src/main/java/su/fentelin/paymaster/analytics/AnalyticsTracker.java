package su.fentelin.paymaster.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics events: each is logged to Firebase Analytics under its name.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void track(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }
}
