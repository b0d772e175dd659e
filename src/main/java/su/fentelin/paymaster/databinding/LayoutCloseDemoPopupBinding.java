/*
 * Looks up the divider, the button and the message text under the given root, in that order, and
 * builds the binding only when all three are found. Otherwise it throws NullPointerException
 * naming the first ID it could not find. inflate inflates the layout without attaching it and then
 * calls bind, so both paths go through the same checks.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the close-demo popup layout.
 */
public final class LayoutCloseDemoPopupBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
     * throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View separatorView;

    private LayoutCloseDemoPopupBinding(@NonNull LinearLayout rootLayout,
            @NonNull View separatorView, @NonNull Button closeButton,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
        this.closeButton = closeButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutCloseDemoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloseDemoPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand afterwards. With
        // attachToParent true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(LayoutIds.layout_close_demo_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloseDemoPopupBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the shared error path, with id still
        // holding the ID that was not found.
        missingId: {
            id = ViewIds.closeDemoDivider;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = ViewIds.closeDemoButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.closeDemoMessage;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LayoutCloseDemoPopupBinding((LinearLayout) rootView, separatorView,
                    closeButton, messageText);
        }
        // Converts the numeric ID to its resource name, so the exception message names the
        // resource instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
