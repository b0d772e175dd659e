/*
 * Binding of the separator editor. It finds eight views by id: the coordinator root plus seven
 * views listed in sViewsWithIds. It stores them through the base constructor and keeps the view
 * model it is given. It binds no expressions, so setting the model does not change any view.
 */
package su.fentelin.paymaster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import app.transactions.edit.EditViewModelContract;

import su.fentelin.paymaster.R;
import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableLinearLayout;

/**
 * The separator editor's views are filled by its activity; the binding keeps the view model the
 * activity hands it.
 */
public class ActivityNewSeparatorBindingImpl extends ActivityNewSeparatorBinding {

    /**
     * setVariable accepts only this variable id. Any other id returns false.
     */
    private static final int BR_VIEW_MODEL = 49;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pm_switch, 1);
        sViewsWithIds.put(R.id.selectableLayout, 2);
        sViewsWithIds.put(R.id.pm_switch_alt, 3);
        sViewsWithIds.put(R.id.pm_switch_third, 4);
        sViewsWithIds.put(R.id.linear_layout, 5);
        sViewsWithIds.put(R.id.name_edit_text, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    public ActivityNewSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots from the root, using sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityNewSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in a different order from the slots, for example
        // slot 1 before slot 0. The casts must match each slot's view type.
        super(bindingComponent, root, 0, (PMSwitch) bindings[1], (CoordinatorLayout) bindings[0],
                (SelectableLinearLayout) bindings[2], (PMSwitch) bindings[3], (PMSwitch) bindings[4],
                (LinearLayout) bindings[5], (SelectableEditText) bindings[6], (PMToolbar) bindings[7]);
        // This clears the tag the root view carries. setRootTag then stores this binding on the
        // root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // This requests a rebind, but executeBindings writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since there are no bound expressions.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR_VIEW_MODEL == variableId) {
            setViewModel((EditViewModelContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditViewModelContract viewModel) {
        // The model is only stored, and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields (a count of 0), there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
