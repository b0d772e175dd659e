/*
 * Shows a subscription screen by building a full-screen frame layout in code and adding a
 * subscription fragment to it.
 */
package su.fentelin.paymaster;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import su.fentelin.paymaster.ui.subscription.SubscriptionFragment;

public class StartActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        // A fixed id lets the fragment manager find the same container when the activity is
        // recreated and restore the fragment into it.
        frameLayout.setId(121212);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout);
        // After recreation the saved fragment is restored by the framework, so adding only on
        // first creation avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(frameLayout.getId(), SubscriptionFragment.newInstance("")).commit();
        }
    }
}
