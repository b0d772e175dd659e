/*
 * Binds a settings row to a SettingsItem. The item's title resource goes into the title view, its
 * visibility flag shows or hides the divider, and the row and title backgrounds take the theme's
 * list-item color. Setters only mark bits and request a rebind. executeBindings takes and clears
 * the bits under the lock and applies the item values whenever the item changes, but sets the
 * colors and the click listener only on the first pass. A click on the row calls the listener with
 * the clicked view and the current item.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.settings.SettingsCheckListener;
import app.settings.SettingsItem;

import callback.ClickHandler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemSettingsOpenBindingImpl extends LayoutItemSettingsOpenBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final su.fentelin.paymaster.widget.PMTextView titleView;
    @NonNull
    private final View divider;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LayoutItemSettingsOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the LinearLayout root, 1 the divider and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemSettingsOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.root.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.titleView = (su.fentelin.paymaster.widget.PMTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // There is one click source, with id 1, so _internalCallbackOnClick never checks sourceId.
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial-binding bit alone is enough, because it belongs to both masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Id 6 routes to the listener and id 23 to the item. Any other id returns false.
        if (6 == variableId) {
            setListener((SettingsCheckListener) variable);
        }
        else if (23 == variableId) {
            setItem((SettingsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable SettingsCheckListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask, so a new listener redraws nothing. The click callback reads
            // mListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter called during this pass
            // sets bits for the next one.
            mDirtyFlags = 0;
        }
        boolean itemIsVisible = false;
        int itemTitleRes = 0;
        SettingsItem item = mItem;

        // 0x5 covers the item and initial bits. A null item leaves the title resource at 0 and the
        // visibility flag false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.titleRes
                    itemTitleRes = item.getTitleRes();
                    // read item.isVisible
                    itemIsVisible = item.isVisible();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(itemIsVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Bit 0x4 is set only in the first pass or after invalidateAll, so the list-item color is
        // resolved then and not on later item changes. Re-resolving it takes another
        // invalidateAll.
        if ((0x4L & dirtyFlags) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ksa.paymaster.shared.ui.theme.ColorType.ListItem)));
            this.root.setOnClickListener(mCallback2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ksa.paymaster.shared.ui.theme.ColorType.ListItem)));
        }
        if ((0x5L & dirtyFlags) != 0) {

            // For example, isVisible true shows the divider, and false sets it GONE so it takes no
            // space in the row.
            this.divider.setVisibility(((itemIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.titleView.setText(itemTitleRes);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        SettingsItem item = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        SettingsCheckListener listener = mListener;

        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            // The view passed is the clicked root, the only view that carries this listener.
            listener.onItemClick(callbackArg_0, item);
        }
    }
    // pending rebind bits: 0x1 item, 0x2 listener, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
