/*
 * Declares the typed handle for the new-separator screen layout: final, non-null references to its
 * switches, containers, name field and toolbar, plus a view model slot typed as
 * EditViewModelContract. Static inflate and bind factories pass LayoutIds.activityNewSeparator to
 * the data binding runtime, which builds the concrete subclass; that subclass finds the views,
 * hands them to the protected constructor and implements setViewModel.
 */
package su.fentelin.paymaster.databinding;

import app.transactions.edit.EditViewModelContract;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableLinearLayout;

public abstract class ActivityNewSeparatorBinding extends ViewDataBinding {

    @NonNull
    public final PMSwitch pmSwitch;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final SelectableLinearLayout selectableLayout;

    @NonNull
    public final PMSwitch pmSwitchAlt;

    @NonNull
    public final PMSwitch pmSwitchThird;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final SelectableEditText nameEditText;

    @NonNull
    public final PMToolbar toolbar;

    /**
     * Declared against the contract interface, so the binding is not tied to one view model class;
     * it starts as null.
     */
    protected EditViewModelContract viewModel;

    /**
     * Only stores the views the subclass found; _localFieldCount is passed through so the base
     * class can size its table of observable registrations.
     */
    protected ActivityNewSeparatorBinding(Object _bindingComponent, View _root,
        int _localFieldCount, PMSwitch pmSwitch, CoordinatorLayout coordinatorLayout,
        SelectableLinearLayout selectableLayout, PMSwitch pmSwitchAlt, PMSwitch pmSwitchThird,
        LinearLayout linearLayout, SelectableEditText nameEditText, PMToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pmSwitch = pmSwitch;
        this.coordinatorLayout = coordinatorLayout;
        this.selectableLayout = selectableLayout;
        this.pmSwitchAlt = pmSwitchAlt;
        this.pmSwitchThird = pmSwitchThird;
        this.linearLayout = linearLayout;
        this.nameEditText = nameEditText;
        this.toolbar = toolbar;
    }

    /**
     * The binding exposes only this setter, so callers keep their own reference if they need the
     * model back.
     */
    public abstract void setViewModel(@Nullable EditViewModelContract viewModel);

    /**
     * Inflates the separator layout under the given parent using the default component;
     * attachToRoot decides whether the new view is added to root or only takes layout parameters
     * from it.
     */
    @NonNull
    public static ActivityNewSeparatorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewSeparatorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewSeparatorBinding>inflateInternal(inflater, LayoutIds.activityNewSeparator, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewSeparatorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null as root and false for attaching yields a detached view whose declared
        // layout parameters are not applied.
        return ViewDataBinding.<ActivityNewSeparatorBinding>inflateInternal(inflater, LayoutIds.activityNewSeparator, null, false, component);
    }

    public static ActivityNewSeparatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewSeparatorBinding bind(View view, Object component) {
        // The layout id tells the runtime which binding to build, and the base-typed result is
        // cast to this type.
        return (ActivityNewSeparatorBinding)bind(component, view, LayoutIds.activityNewSeparator);
    }
}
