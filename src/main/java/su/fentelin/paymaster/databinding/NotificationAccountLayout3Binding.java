/*
 * Binds the notificationAccountLayout3 tree, which has three of each account element: text, row,
 * icon and caption, plus one accountsFrame container. That makes thirteen child references. Both
 * inflate overloads end in bind. bind tries the lookups in a fixed order and builds the binding
 * only if all thirteen succeed. Otherwise it throws a NullPointerException that names the first
 * missing ID. The numbered fields follow lookup order within each type, so textView4 to textView6
 * are captions rather than texts.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationAccountLayout3Binding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;
    /**
     * Found under ViewIds.accountText1.
     */
    @NonNull
    public final TextView textView;
    /**
     * Found under ViewIds.accountText2.
     */
    @NonNull
    public final TextView textView2;
    /**
     * Found under ViewIds.accountText3.
     */
    @NonNull
    public final TextView textView3;
    /**
     * Found under ViewIds.accountRow1.
     */
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Found under ViewIds.accountRow2.
     */
    @NonNull
    public final LinearLayout linearLayout2;
    /**
     * Found under ViewIds.accountRow3.
     */
    @NonNull
    public final LinearLayout linearLayout3;
    /**
     * Found under ViewIds.accountsFrame.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Found under ViewIds.accountIcon1.
     */
    @NonNull
    public final ImageView imageView;
    /**
     * Found under ViewIds.accountIcon2.
     */
    @NonNull
    public final ImageView imageView2;
    /**
     * Found under ViewIds.accountIcon3.
     */
    @NonNull
    public final ImageView imageView3;
    /**
     * Found under ViewIds.accountCaption1.
     */
    @NonNull
    public final TextView textView4;
    /**
     * Found under ViewIds.accountCaption2.
     */
    @NonNull
    public final TextView textView5;
    /**
     * Found under ViewIds.accountCaption3.
     */
    @NonNull
    public final TextView textView6;

    @NonNull
    public static NotificationAccountLayout3Binding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent the root gets no parent layout parameters and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationAccountLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vieGrp, boolean b)
    {
        // Attach is false so the inflater returns the layout root itself rather than vieGrp;
        // vieGrp only lends layout parameters here.
        final View view = inflater.inflate(LayoutIds.notificationAccountLayout3, vieGrp, false);
        if (b)
        {
            // This runs only when b is true, so vieGrp must be non-null in that case.
            vieGrp.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationAccountLayout3Binding bind(@NonNull View rootView)
    {
        // resID is updated before every lookup, so when any lookup returns null the nested ifs
        // fall through with resID still holding that ID. For example, if all three texts and rows
        // are found but accountRow3 is absent, resID equals accountRow3 at the throw. The frame,
        // icon and caption lookups are then never attempted.
        int resID = ViewIds.accountText1;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, resID);
        if (textView != null)
        {
            resID = ViewIds.accountText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, resID);
            if (textView2 != null)
            {
                resID = ViewIds.accountText3;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                if (textView3 != null)
                {
                    resID = ViewIds.accountRow1;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, resID);
                    if (linearLayout != null)
                    {
                        resID = ViewIds.accountRow2;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, resID);
                        if (linearLayout2 != null)
                        {
                            resID = ViewIds.accountRow3;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, resID);
                            if (linearLayout3 != null)
                            {
                                // The frame is looked up after all rows, so a layout missing both
                                // a row and the frame reports the row.
                                resID = ViewIds.accountsFrame;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, resID);
                                if (frameLayout != null)
                                {
                                    resID = ViewIds.accountIcon1;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, resID);
                                    if (imageView != null)
                                    {
                                        resID = ViewIds.accountIcon2;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, resID);
                                        if (imageView2 != null)
                                        {
                                            resID = ViewIds.accountIcon3;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, resID);
                                            if (imageView3 != null)
                                            {
                                                resID = ViewIds.accountCaption1;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                                                if (textView4 != null)
                                                {
                                                    resID = ViewIds.accountCaption2;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                                                    if (textView5 != null)
                                                    {
                                                        resID = ViewIds.accountCaption3;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                                                        if (textView6 != null)
                                                        {
                                                            // The root must be a LinearLayout or this cast
                                                            // throws a ClassCastException. Same-typed arguments
                                                            // are matched only by position, so the order here
                                                            // must match the constructor parameters exactly.
                                                            return new NotificationAccountLayout3Binding((LinearLayout) rootView, textView, textView2, textView3, linearLayout, linearLayout2, linearLayout3, frameLayout, imageView, imageView2, imageView3, textView4, textView5, textView6);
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
                }
            }
        }

        // Reached only after a failed lookup. getResourceName renders resID as package:type/entry
        // text for the message.
        String resourceName = rootView.getResources().getResourceName(resID);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the views it is given without checks; bind has already ensured that each one is
     * non-null.
     */
    private NotificationAccountLayout3Binding(@NonNull LinearLayout root, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6)
    {
        this.root = root;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return root;
    }
}
