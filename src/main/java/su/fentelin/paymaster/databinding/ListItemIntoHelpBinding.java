/*
 * View binding for the intro help list item: a FrameLayout root holding a content label and a
 * title label. inflate builds the layout and delegates to bind, which resolves both labels by id
 * and throws if either is missing.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PMTextView;

public final class ListItemIntoHelpBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final PMTextView contentText;

    public final PMTextView titleText;

    private ListItemIntoHelpBinding(FrameLayout rootView, PMTextView contentText,
            PMTextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemIntoHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemIntoHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same pattern as the other view bindings: the parent only supplies layout params here,
        // and with attachToParent true a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.list_item_into_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemIntoHelpBinding bind(@NonNull View rootView) {
        int id;
        // content_text is checked before title_text, so when both are missing the message names
        // content_text.
        missingId: {
            id = ViewIds.content_text;
            PMTextView contentText = (PMTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            PMTextView titleText = (PMTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The root must be a FrameLayout for this cast to succeed.
                return new ListItemIntoHelpBinding((FrameLayout) rootView, contentText,
                    titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
