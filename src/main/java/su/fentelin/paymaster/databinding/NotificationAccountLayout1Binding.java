/*
 * Binds the notificationAccountLayout1 tree to five typed child references: two text views, a row
 * layout, the accountsFrame container and one icon. Both inflate overloads end in bind. bind
 * resolves each child in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws a NullPointerException that names the first ID it failed to find.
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

public final class NotificationAccountLayout1Binding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;
    /**
     * Found under ViewIds.accountText1.
     */
    @NonNull
    public final TextView textView;
    /**
     * Found under ViewIds.accountRow1.
     */
    @NonNull
    public final LinearLayout linearLayout;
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
     * Found under ViewIds.accountCaption1.
     */
    @NonNull
    public final TextView textView2;

    @NonNull
    public static NotificationAccountLayout1Binding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationAccountLayout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vieGrp, boolean b)
    {
        // Inflating with attach set to false returns the layout root itself, which bind needs.
        // vieGrp is added to only when b is true.
        final View view = inflater.inflate(LayoutIds.notificationAccountLayout1, vieGrp, false);
        if (b)
        {
            // This runs only when b is true, so vieGrp must be non-null in that case.
            vieGrp.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationAccountLayout1Binding bind(@NonNull View rootView)
    {
        // resID is reassigned before each lookup, so a null result falls through with resID still
        // holding that ID. For example, if accountText1 and accountRow1 are found but
        // accountsFrame is not, the exception names accountsFrame and skips the remaining lookups.
        int resID = ViewIds.accountText1;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, resID);
        if (textView != null)
        {
            resID = ViewIds.accountRow1;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, resID);
            if (linearLayout != null)
            {
                resID = ViewIds.accountsFrame;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, resID);
                if (frameLayout != null)
                {
                    resID = ViewIds.accountIcon1;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, resID);
                    if (imageView != null)
                    {
                        resID = ViewIds.accountCaption1;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                        if (textView2 != null)
                        {
                            // The cast requires the inflated root to be a LinearLayout; any other
                            // root type throws a ClassCastException.
                            return new NotificationAccountLayout1Binding((LinearLayout) rootView, textView, linearLayout, frameLayout, imageView, textView2);
                        }
                    }
                }
            }
        }

        // This is reached only when some lookup returned null, and resID is the ID of that first
        // missing view.
        String resourceName = rootView.getResources().getResourceName(resID);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private NotificationAccountLayout1Binding(@NonNull LinearLayout root, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView2)
    {
        this.root = root;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.textView2 = textView2;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return root;
    }
}
