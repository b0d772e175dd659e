/*
 * Shows one string in a TextView. setText, or setVariable with id 10, stores the string, sets
 * dirty bit 0x1 and requests a rebind, and executeBindings copies it into textView. The
 * constructor starts with a full rebind (bit 0x2), so the first pass writes the text even if
 * setText was never called.
 */
package su.fentelin.paymaster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemParBindingImpl extends ListItemParBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * No view is looked up by id, because the one-slot bindings array holds only the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit 0x1: text, 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemParBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewsWithIds));
    }
    private ListItemParBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself, cast to TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes the next pass rewrite the text from mText.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is handled; any other id returns false, and a value that is not a String
        // fails the cast.
        if (10 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This setter is not declared in ListItemParBinding, so it can be called directly only on this
     * type; other callers go through setVariable.
     */
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;

        // Either bit 0x1 (new text) or 0x2 (full rebind) rewrites the text; a null mText is passed
        // as it is to TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
