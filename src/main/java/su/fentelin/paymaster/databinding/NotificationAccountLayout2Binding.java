/*
 * Binds the notificationAccountLayout2 tree, which has two of each account element: text, row,
 * icon and caption, plus one accountsFrame container. Both inflate overloads end in bind. bind
 * walks through nine lookups in a fixed order and builds the binding only when every one finds a
 * view. The first missing view ends the walk with a NullPointerException that names its ID. The
 * numbered fields follow lookup order by type, so the caption views land in textView3 and
 * textView4.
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

public final class NotificationAccountLayout2Binding implements ViewBinding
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
     * Found under ViewIds.accountCaption1, not a third account text.
     */
    @NonNull
    public final TextView textView3;
    /**
     * Found under ViewIds.accountCaption2.
     */
    @NonNull
    public final TextView textView4;

    @NonNull
    public static NotificationAccountLayout2Binding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationAccountLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vieGrp, boolean b)
    {
        // Attach is false so the inflater returns the layout root rather than vieGrp; vieGrp only
        // lends layout parameters until the b check below.
        final View view = inflater.inflate(LayoutIds.notificationAccountLayout2, vieGrp, false);
        if (b)
        {
            // This runs only when b is true, so vieGrp must then be non-null.
            vieGrp.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationAccountLayout2Binding bind(@NonNull View rootView)
    {
        // Each lookup sets resID before searching, so a null result leaves resID on the ID that
        // failed. For example, if the two texts and two rows are found but accountsFrame is
        // missing, control drops to the throw with resID equal to accountsFrame, and the icon and
        // caption lookups never run.
        int resID = ViewIds.accountText1;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, resID);
        if (textView != null)
        {
            resID = ViewIds.accountText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, resID);
            if (textView2 != null)
            {
                resID = ViewIds.accountRow1;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, resID);
                if (linearLayout != null)
                {
                    resID = ViewIds.accountRow2;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, resID);
                    if (linearLayout2 != null)
                    {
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
                                    resID = ViewIds.accountCaption1;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                                    if (textView3 != null)
                                    {
                                        resID = ViewIds.accountCaption2;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, resID);
                                        if (textView4 != null)
                                        {
                                            // The root must be a LinearLayout or this cast throws
                                            // a ClassCastException. The constructor argument order
                                            // must match the parameter list, because several
                                            // parameters share a type.
                                            return new NotificationAccountLayout2Binding((LinearLayout) rootView, textView, textView2, linearLayout, linearLayout2, frameLayout, imageView, imageView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into readable package:type/entry text for the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(resID);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private NotificationAccountLayout2Binding(@NonNull LinearLayout root, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView3, @NonNull TextView textView4)
    {
        this.root = root;
        this.textView = textView;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return root;
    }
}
