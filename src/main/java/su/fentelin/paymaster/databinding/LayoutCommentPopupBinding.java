/*
 * Declares the typed binding for the layout with ID layout_comment_popup. It holds nine public
 * view references (two dividers, a container layout, a bubble layout, an avatar image and four
 * text views). It also holds five nullable inputs: two transaction items, a message state and two
 * strings, whose setters are left to a subclass. The static inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view through
 * ViewDataBinding.bind. When no component is passed, these overloads use DataBindingUtil's default
 * component, and each casts its result to this type.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.recognize.MessageState;
import su.fentelin.paymaster.model.transaction.TransactionItem;

public abstract class LayoutCommentPopupBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RelativeLayout bubbleLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView timeText;
    /**
     * Inputs stored for binding. Each may be null, and the two transaction items are held
     * separately as primary and secondary.
     */
    protected TransactionItem mPrimaryItem;
    protected MessageState mMessageState;
    protected String mCommentText;
    protected TransactionItem mSecondaryItem;
    protected String mReplyText;

    /**
     * The parameter order differs from the field order: both dividers come first, then the
     * container, bubble and texts. A subclass must pass views in exactly this order, and each
     * argument is stored unchanged.
     */
    protected LayoutCommentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomDivider, View topDivider, LinearLayout containerLayout, ImageView avatarImage,
            RelativeLayout bubbleLayout, TextView timeText, TextView nameText, TextView bodyText,
            TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.avatarImage = avatarImage;
        this.bubbleLayout = bubbleLayout;
        this.containerLayout = containerLayout;
        this.bodyText = bodyText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.topDivider = topDivider;
        this.timeText = timeText;
    }

    public abstract void setPrimaryItem(@Nullable TransactionItem primaryItem);

    public abstract void setMessageState(@Nullable MessageState messageState);

    public abstract void setCommentText(@Nullable String commentText);

    public abstract void setSecondaryItem(@Nullable TransactionItem secondaryItem);

    public abstract void setReplyText(@Nullable String replyText);

    @NonNull
    public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload that takes a component, passing the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so no parent layout params are applied to the
        // root view.
        return (LayoutCommentPopupBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_comment_popup, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The caller's root and attachToRoot are passed straight through, so attaching happens
        // during inflation.
        return (LayoutCommentPopupBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_comment_popup, root, attachToRoot, bindingComponent);
    }

    public static LayoutCommentPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCommentPopupBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps an existing view of this layout. The layout ID decides which binding
        // ViewDataBinding.bind creates before the cast.
        return (LayoutCommentPopupBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.layout_comment_popup);
    }
}
