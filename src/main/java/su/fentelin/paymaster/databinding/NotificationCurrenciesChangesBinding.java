/*
 * Binds the notificationCurrenciesChanges tree, whose root is a LinearLayout, to three TextViews:
 * the currenciesHeader, currenciesText and currenciesValue views. Both inflate overloads end in
 * bind. bind resolves the three views in that order. If any is absent it throws a
 * NullPointerException that names the first missing ID.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationCurrenciesChangesBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;
    /**
     * Found under ViewIds.currenciesHeader.
     */
    @NonNull
    public final TextView textView;
    /**
     * Found under ViewIds.currenciesText.
     */
    @NonNull
    public final TextView textView2;
    /**
     * Found under ViewIds.currenciesValue.
     */
    @NonNull
    public final TextView textView3;

    @NonNull
    public static NotificationCurrenciesChangesBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationCurrenciesChangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vieGrp, boolean b)
    {
        // Attach is false so the inflater returns the layout root itself, which bind needs, rather
        // than vieGrp.
        View root = inflater.inflate(LayoutIds.notificationCurrenciesChanges, vieGrp, false);
        if (b)
        {
            // This runs only when b is true, so vieGrp must then be non-null.
            vieGrp.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationCurrenciesChangesBinding bind(@NonNull View rootView)
    {
        // Each lookup first stores its ID in resID, so a failure leaves resID on that ID. For
        // example, if currenciesHeader is found but currenciesText is not, the exception names
        // currenciesText and currenciesValue is never looked up.
        int resID = ViewIds.currenciesHeader;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, resID);
        if (textView != null)
        {
            resID = ViewIds.currenciesText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, resID);
            if (textView2 != null)
            {
                resID = ViewIds.currenciesValue;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                if (textView3 != null)
                {
                    // A root that is not a LinearLayout makes this cast throw a
                    // ClassCastException.
                    return new NotificationCurrenciesChangesBinding((LinearLayout) rootView, textView, textView2, textView3);
                }
            }
        }

        // getResourceName turns resID into package:type/entry text so the message shows which view
        // is missing.
        String resourceName = rootView.getResources().getResourceName(resID);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private NotificationCurrenciesChangesBinding(@NonNull LinearLayout root, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3)
    {
        this.root = root;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return root;
    }
}
