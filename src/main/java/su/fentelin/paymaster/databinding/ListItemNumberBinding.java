/*
 * Declares the view references and variables of the number list-item row, along with the static
 * entry points that create it. The inflate overloads expand the list_item_number layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. The
 * concrete subclass implements setSender and setPresenter and fills the final view fields through
 * the protected constructor.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.number.model.SenderPresenter;

import su.fentelin.paymaster.model.MessageSender;

public abstract class ListItemNumberBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final ImageButton buttonEdit;

    @NonNull
    public final ImageButton buttonDelete;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final ImageView imageStatus;

    @NonNull
    public final ImageButton buttonMore;

    @NonNull
    public final ImageView imageVerified;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Holds the sender whose address, server flag, active flag and account id drive the row's text
     * and images; it is written through setSender.
     */
    protected MessageSender mSender;

    /**
     * Read only when the row is clicked; it receives onMessageSelected with the current sender.
     */
    protected SenderPresenter mPresenter;

    /**
     * The view fields are final and assigned once here from the subclass's bindings array, so they
     * cannot point at other views after construction.
     */
    protected ListItemNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutItem, ImageButton buttonEdit, ImageButton buttonDelete,
        ImageView imageAvatar, ImageView imageStatus, ImageButton buttonMore,
        ImageView imageVerified, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutItem = layoutItem;
        this.buttonEdit = buttonEdit;
        this.buttonDelete = buttonDelete;
        this.imageAvatar = imageAvatar;
        this.imageStatus = imageStatus;
        this.buttonMore = buttonMore;
        this.imageVerified = imageVerified;
        this.frameContainer = frameContainer;
    }

    public abstract void setSender(@Nullable MessageSender sender);

    public abstract void setPresenter(@Nullable SenderPresenter presenter);

    @NonNull
    public static ListItemNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses DataBindingUtil's default component; when attachToRoot is false, root only supplies
        // layout parameters and the row is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ListItemNumberBinding)ViewDataBinding.<ListItemNumberBinding>inflateInternal(inflater, LayoutIds.list_item_number, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the row gets no layout parameters from a
        // parent.
        return (ListItemNumberBinding)ViewDataBinding.<ListItemNumberBinding>inflateInternal(inflater, LayoutIds.list_item_number, null, false, component);
    }

    public static ListItemNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemNumberBinding bind(View view, Object component) {
        // The view is expected to come from list_item_number; the result is cast to this type.
        return (ListItemNumberBinding)bind(component, view, LayoutIds.list_item_number);
    }
}
