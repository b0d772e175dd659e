/*
 * Wraps the inflated notificationAccountLayout0 tree and keeps a typed reference to its
 * accountsFrame child. Both inflate overloads end in bind, and bind can also take a root that is
 * already inflated. bind looks up that one child and builds the binding only if it exists;
 * otherwise it throws a NullPointerException that names the missing ID.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationAccountLayout0Binding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public static NotificationAccountLayout0Binding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationAccountLayout0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vieGrp, boolean b)
    {
        // Passing false stops the inflater from attaching the view, so the result is the inflated
        // root and not vieGrp. vieGrp only supplies layout parameters here; attaching happens
        // below, and only when b is true.
        final View view = inflater.inflate(LayoutIds.notificationAccountLayout0, vieGrp, false);
        if (b)
        {
            // This runs only when b is true, so in that case vieGrp must be non-null.
            vieGrp.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationAccountLayout0Binding bind(@NonNull View rootView)
    {
        int resID = ViewIds.accountsFrame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, resID);

        if (frameLayout == null)
        {
            // getResourceName turns the numeric ID into its package:type/entry form, so the
            // exception text shows which view the layout lacks.
            String resourceName = rootView.getResources().getResourceName(resID);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast requires the inflated root to be a LinearLayout; any other root type throws a
        // ClassCastException.
        return new NotificationAccountLayout0Binding((LinearLayout) rootView, frameLayout);
    }

    private NotificationAccountLayout0Binding(@NonNull LinearLayout root, @NonNull FrameLayout frameLayout)
    {
        this.root = root;
        this.frameLayout = frameLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return root;
    }
}
