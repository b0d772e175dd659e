/*
 * Declares the abstract binding type for the budget separator row layout. It holds final
 * references to the fourteen views it is built with, plus a protected callback and item. Static
 * factories either bind an existing view or inflate LayoutIds.listItemBudgetSeparator through
 * ViewDataBinding, then cast the result to this type. Subclasses must supply setBudgetItem, while
 * getBudgetItem reads back the protected item field.
 */
package su.fentelin.paymaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import budget.list.BudgetAdapter;

import budget.BudgetItem;

import app.res.LayoutIds;

public abstract class ListItemBudgetSeparatorBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ConstraintLayout contentLayout;
    public final su.fentelin.paymaster.widget.PMTextView titleText;
    public final ImageButton menuButton;
    public final ImageButton deleteButton;
    public final TextView amountText;
    public final ImageView statusIcon;
    public final ImageView categoryIcon;
    public final ImageView leadingIcon;
    public final LinearLayout amountRow;
    public final su.fentelin.paymaster.widget.PMTextView subtitleText;
    public final ImageButton shareButton;
    public final ImageView badgeIcon;
    public final TextView dateText;
    /**
     * Neither variable has a setter here: item can only be assigned by a subclass, and until then
     * getBudgetItem returns null.
     */
    protected BudgetAdapter.BudgetCallback listener;
    protected BudgetItem item;

    /**
     * Binds an existing view using the default binding component.
     */
    public static ListItemBudgetSeparatorBinding bind(@NonNull final View root) {
        // Delegates to bindView with the default component, so both paths reach the same layout
        // id.
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view using the given binding component.
     */
    public static ListItemBudgetSeparatorBinding bindView(final View root, final Object bindingComponent) {
        // The result is cast, so the binding registered for LayoutIds.listItemBudgetSeparator must
        // be a subclass of this type.
        return (ListItemBudgetSeparatorBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.listItemBudgetSeparator);
    }

    /**
     * Inflates the layout using the default binding component.
     */
    @NonNull
    public static ListItemBudgetSeparatorBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent using the given binding component.
     */
    @Deprecated
    @NonNull
    public static ListItemBudgetSeparatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // With a null parent and attachToRoot false, the root's layout parameters are not resolved
        // against any parent, and the caller must add the view itself.
        return (ListItemBudgetSeparatorBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listItemBudgetSeparator, null, false, bindingComponent);
    }

    /**
     * Inflates the layout into the given parent using the default binding component.
     */
    @NonNull
    public static ListItemBudgetSeparatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passes the parent and attach flag on unchanged and only fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout into the given parent using the given binding component.
     */
    @Deprecated
    @NonNull
    public static ListItemBudgetSeparatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to parent; when it is false,
        // parent only supplies the layout parameters.
        return (ListItemBudgetSeparatorBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listItemBudgetSeparator, parent, attachToRoot, bindingComponent);
    }

    /**
     * Views are stored in the exact order of the arguments, so callers must pass them in this
     * parameter order. localFieldCount goes to the superclass unchanged.
     */
    protected ListItemBudgetSeparatorBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final FrameLayout container, final ConstraintLayout contentLayout, final su.fentelin.paymaster.widget.PMTextView titleText, final ImageButton menuButton, final ImageButton deleteButton, final TextView amountText, final ImageView statusIcon, final ImageView categoryIcon, final ImageView leadingIcon, final LinearLayout amountRow, final su.fentelin.paymaster.widget.PMTextView subtitleText, final ImageButton shareButton, final ImageView badgeIcon, final TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.deleteButton = deleteButton;
        this.amountText = amountText;
        this.statusIcon = statusIcon;
        this.categoryIcon = categoryIcon;
        this.leadingIcon = leadingIcon;
        this.amountRow = amountRow;
        this.subtitleText = subtitleText;
        this.shareButton = shareButton;
        this.badgeIcon = badgeIcon;
        this.dateText = dateText;
    }

    /**
     * Implementations are expected to keep the item, since getBudgetItem simply returns the item
     * field.
     */
    public abstract void setBudgetItem(BudgetItem item);

    public BudgetItem getBudgetItem() {
        return item;
    }

}
