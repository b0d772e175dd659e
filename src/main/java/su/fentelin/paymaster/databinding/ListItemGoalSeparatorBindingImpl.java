/*
 * Concrete separator binding: it maps the separator layout's views into a twelve-slot array and
 * hands them to its parent's constructor. It tracks a dirty-flag word under the instance lock.
 * invalidateAll sets the word and requests a rebind, and executeBindings clears it again.
 * setVariable accepts only variable id 23, which it routes to setGoal; every other id is reported
 * as unhandled.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.goal.Goal;

public class ListItemGoalSeparatorBindingImpl extends ListItemGoalSeparatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the array filled by mapBindings. Slot 0 is the
        // root, so slots 1 to 11 here plus the root make the 12 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_layout, 1);
        sViewsWithIds.put(ViewIds.icon_two, 2);
        sViewsWithIds.put(ViewIds.icon_three, 3);
        sViewsWithIds.put(ViewIds.icon_one, 4);
        sViewsWithIds.put(ViewIds.subtitle_text, 5);
        sViewsWithIds.put(ViewIds.detail_text, 6);
        sViewsWithIds.put(ViewIds.value_text, 7);
        sViewsWithIds.put(ViewIds.secondary_text, 8);
        sViewsWithIds.put(ViewIds.separator_row, 9);
        sViewsWithIds.put(ViewIds.second_button, 10);
        sViewsWithIds.put(ViewIds.first_button, 11);
    }

    public ListItemGoalSeparatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 12-slot array using sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemGoalSeparatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not by slot number. For example, slot
        // 9 (separator_row) becomes separatorRow, slot 1 (content_layout) becomes headerLayout and
        // slot 0 becomes rootContainer.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[5]
            );
        this.rootContainer.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // The field initializer has already set every flag bit by this point. invalidateAll
        // narrows the flags to 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work. The flags read 0 only after executeBindings has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 23 is handled here. Any other id leaves the binding unchanged and returns false.
        if (23 == variableId) {
            setGoal((Goal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoal(@Nullable Goal Goal) {
        // Only stores the reference in mGoal; no dirty bit is set and no rebind is requested.
        this.mGoal = Goal;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed to the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all pending flags without writing to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
