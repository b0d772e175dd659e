/*
 * Binds the notificationBudget tree, whose root is a RelativeLayout, to six typed children: an
 * icon, a label, two markers, a title and a value. Both inflate overloads end in bind. bind looks
 * the children up in a fixed order and builds the binding only when all are found. Otherwise it
 * throws a NullPointerException that names the first missing ID.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationBudgetBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout root;
    /**
     * Found under ViewIds.budgetIcon.
     */
    @NonNull
    public final ImageView imageView;
    /**
     * Found under ViewIds.budgetLabel.
     */
    @NonNull
    public final TextView textView;
    /**
     * Found under ViewIds.budgetMarker1.
     */
    @NonNull
    public final ImageView imageView2;
    /**
     * Found under ViewIds.budgetMarker2.
     */
    @NonNull
    public final ImageView imageView3;
    /**
     * Found under ViewIds.budgetTitle.
     */
    @NonNull
    public final TextView textView2;
    /**
     * Found under ViewIds.budgetValue.
     */
    @NonNull
    public final TextView textView3;

    @NonNull
    public static NotificationBudgetBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vieGrp, boolean b)
    {
        // Attach is false so the inflater returns the RelativeLayout root rather than vieGrp;
        // vieGrp only lends layout parameters.
        final View view = inflater.inflate(LayoutIds.notificationBudget, vieGrp, false);
        if (b)
        {
            // This runs only when b is true, so vieGrp must be non-null in that case.
            vieGrp.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationBudgetBinding bind(@NonNull View rootView)
    {
        // resID is set before each lookup, so a null result leaves it on the failing ID. For
        // example, if budgetIcon, budgetLabel and budgetMarker1 are found but budgetMarker2 is
        // not, the exception names budgetMarker2, and the title and value are never looked up.
        int resID = ViewIds.budgetIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, resID);
        if (imageView != null)
        {
            resID = ViewIds.budgetLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, resID);
            if (textView != null)
            {
                resID = ViewIds.budgetMarker1;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, resID);
                if (imageView2 != null)
                {
                    resID = ViewIds.budgetMarker2;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, resID);
                    if (imageView3 != null)
                    {
                        resID = ViewIds.budgetTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                        if (textView2 != null)
                        {
                            resID = ViewIds.budgetValue;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                            if (textView3 != null)
                            {
                                // The root must be a RelativeLayout or this cast throws a
                                // ClassCastException. Arguments are positional, so two ImageViews
                                // and three TextViews must stay in this order.
                                return new NotificationBudgetBinding((RelativeLayout) rootView, imageView, textView, imageView2, imageView3, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; getResourceName renders resID as readable
        // package:type/entry text.
        String resourceName = rootView.getResources().getResourceName(resID);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private NotificationBudgetBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView2, @NonNull TextView textView3)
    {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot()
    {
        return root;
    }
}
