/*
 * Binds the notificationTransaction tree, whose root is a RelativeLayout, to ten typed children.
 * These are text views for the account, amount, category, date, payee, title and target account,
 * images for the arrow and icon, and a nested transactionLayout container. Both inflate overloads
 * end in bind. bind resolves the children in a fixed order and builds the binding only when all
 * ten exist. Otherwise it throws a NullPointerException that names the first missing ID.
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

public final class NotificationTransactionBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout root;
    /**
     * Found under ViewIds.transactionAccount.
     */
    @NonNull
    public final TextView textView;
    /**
     * Found under ViewIds.transactionAmount.
     */
    @NonNull
    public final TextView textView2;
    /**
     * Found under ViewIds.transactionArrow.
     */
    @NonNull
    public final ImageView imageView;
    /**
     * Found under ViewIds.transactionCategory.
     */
    @NonNull
    public final TextView textView3;
    /**
     * Found under ViewIds.transactionDate.
     */
    @NonNull
    public final TextView textView4;
    /**
     * Found under ViewIds.transactionIcon.
     */
    @NonNull
    public final ImageView imageView2;
    /**
     * Found under ViewIds.transactionLayout. It is a descendant container, held apart from the
     * root returned by getRoot.
     */
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * Found under ViewIds.transactionPayee.
     */
    @NonNull
    public final TextView textView5;
    /**
     * Found under ViewIds.transactionTitle.
     */
    @NonNull
    public final TextView textView6;
    /**
     * Found under ViewIds.transactionTargetAccount, the last lookup in bind.
     */
    @NonNull
    public final TextView textView7;

    @NonNull
    public static NotificationTransactionBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vieGrp, boolean b)
    {
        // Attach is false so the inflater returns the RelativeLayout root rather than vieGrp;
        // vieGrp only lends layout parameters here.
        final View view = inflater.inflate(LayoutIds.notificationTransaction, vieGrp, false);
        if (b)
        {
            // This runs only when b is true, so vieGrp must be non-null in that case.
            vieGrp.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationTransactionBinding bind(@NonNull View rootView)
    {
        // resID is reassigned before every lookup, so a null result falls through to the throw
        // with resID holding the ID that failed. For example, if the first six lookups succeed but
        // transactionLayout is missing, the exception names transactionLayout. The payee, title
        // and target account lookups never run.
        int resID = ViewIds.transactionAccount;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, resID);
        if (textView != null)
        {
            resID = ViewIds.transactionAmount;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, resID);
            if (textView2 != null)
            {
                resID = ViewIds.transactionArrow;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, resID);
                if (imageView != null)
                {
                    resID = ViewIds.transactionCategory;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                    if (textView3 != null)
                    {
                        resID = ViewIds.transactionDate;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                        if (textView4 != null)
                        {
                            resID = ViewIds.transactionIcon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, resID);
                            if (imageView2 != null)
                            {
                                // ViewBindings.findChildViewById searches rootView's child views,
                                // so this match is a descendant and not the root, even though both
                                // are RelativeLayouts.
                                resID = ViewIds.transactionLayout;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, resID);
                                if (relativeLayout != null)
                                {
                                    resID = ViewIds.transactionPayee;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                                    if (textView5 != null)
                                    {
                                        resID = ViewIds.transactionTitle;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                                        if (textView6 != null)
                                        {
                                            resID = ViewIds.transactionTargetAccount;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                                            if (textView7 != null)
                                            {
                                                // The root must be a RelativeLayout or this cast
                                                // throws a ClassCastException. Many arguments share
                                                // a type, so their order must match the constructor
                                                // parameters exactly.
                                                return new NotificationTransactionBinding((RelativeLayout) rootView, textView, textView2, imageView, textView3, textView4, imageView2, relativeLayout, textView5, textView6, textView7);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup; getResourceName renders resID as package:type/entry
        // text for the message.
        String resourceName = rootView.getResources().getResourceName(resID);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private NotificationTransactionBinding(@NonNull RelativeLayout root, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7)
    {
        this.root = root;
        this.textView = textView;
        this.textView2 = textView2;
        this.imageView = imageView;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView2 = imageView2;
        this.relativeLayout = relativeLayout;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot()
    {
        return root;
    }
}
