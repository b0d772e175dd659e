/*
 * Wraps the inflated notificationAccountsSmall layout, whose root is a FrameLayout, and exposes no
 * child views. The inflate overloads and bind only produce the typed root.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class NotificationAccountsSmallBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout root;

    @NonNull
    public static NotificationAccountsSmallBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationAccountsSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vieGrp, boolean b)
    {
        // Attach is false so the inflater returns the FrameLayout root rather than vieGrp.
        final View view = inflater.inflate(LayoutIds.notificationAccountsSmall, vieGrp, false);
        if (b)
        {
            // This runs only when b is true, so vieGrp must be non-null then.
            vieGrp.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationAccountsSmallBinding bind(@NonNull View rootView)
    {
        // There are no child lookups here, so this explicit check is the only way a null root is
        // reported.
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws a ClassCastException.
        return new NotificationAccountsSmallBinding((FrameLayout) rootView);
    }

    private NotificationAccountsSmallBinding(@NonNull FrameLayout root)
    {
        this.root = root;
    }

    @NonNull
    @Override
    public FrameLayout getRoot()
    {
        return root;
    }
}
