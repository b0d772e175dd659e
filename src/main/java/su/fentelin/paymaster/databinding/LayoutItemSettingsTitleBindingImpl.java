/*
 * Puts the title resource of the bound SettingsItem into the layout's single TextView root.
 * setItem marks bit 0x1 and requests a rebind, invalidateAll sets 0x2, and executeBindings treats
 * either bit the same way by re-reading the title. No observable is registered, so only those two
 * calls update the text.
 */
package su.fentelin.paymaster.databinding;

import app.settings.SettingsItem;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutItemSettingsTitleBindingImpl extends LayoutItemSettingsTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 item, 0x2 full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView0;

    public LayoutItemSettingsTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutItemSettingsTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing observable is tracked. The TextView is the root
        // itself, found at index 0 of the mapped views.
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
            this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringItemGetTitleRes = 0;
        SettingsItem item = mItem;

        // 0x3 covers both bits. With a null item the resource id stays 0 and is still passed to
        // setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    javaLangStringItemGetTitleRes = item.getTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setText(javaLangStringItemGetTitleRes);
        }
    }

    @Override
    public void setItem(@Nullable SettingsItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 23 is recognized; any other id returns false and leaves the item alone.
        if (23 == variableId) {
            setItem((SettingsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
