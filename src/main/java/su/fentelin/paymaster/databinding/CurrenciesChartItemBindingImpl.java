/*
 * Binds one row of the currencies chart list to a CurrenciesChartItem and an ItemActions.Listener.
 * The included list_item_add layout is shown only for add entries. The pair text, the color swatch
 * and one of two buttons, chosen by the notify flag, come from the item's tracked currency pair.
 * setItem and setListener set bits in mDirtyFlags and request a rebind. executeBindings reads the
 * item fields once, derives the visibilities and applies only the groups whose bits are set. Six
 * click handlers go through _internalCallbackOnClick, which reads the current item and listener at
 * click time and calls the matching listener method.
 */
package su.fentelin.paymaster.databinding;

import currencies.ItemActions;

import app.colors.ColorUtilsKt;

import app.ui.common.GoalColors;

import callback.ClickHandler;

import app.res.ViewIds;

import app.res2.StringIds;

import app.budget.icon.AppColor;

import swipe.SwipeViewHolder;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ksa.paymaster.shared.ui.theme.ColorType;

import utilres.UtilLayoutIds;

import su.fentelin.paymaster.model.TrackedCurrencyPairModel;
import su.fentelin.paymaster.util.databinding.ListItemAddBinding;

public class CurrenciesChartItemBindingImpl extends CurrenciesChartItemBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The container LinearLayout at slot 3 holds the list_item_add include, kept at slot 8 of
        // the 10-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, 
            new String[] {"list_item_add"},
            new int[] {8},
            new int[] {UtilLayoutIds.list_item_add});
        // Only colorIcon is looked up by id, at slot 9. The other slots come from the layout's
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.colorIcon, 9);
    }
    // views
    @NonNull
    private final ListItemAddBinding mboundView10;
    /**
     * Slot 4 is wired to onSelect and shown only when the pair's notify flag is false.
     */
    @NonNull
    private final android.widget.ImageButton mboundView4;
    /**
     * Slot 5 is wired to onEdit and shown only when notify is true, so exactly one of slots 4 and
     * 5 is visible after each item pass.
     */
    @NonNull
    private final android.widget.ImageButton mboundView5;
    /**
     * Shows the pair text and calls onTitleClick when clicked.
     */
    @NonNull
    private final su.fentelin.paymaster.widget.PMTextView mboundView6;
    /**
     * Takes the drawable built from the item color as its background and calls onIconClick when
     * clicked.
     */
    @NonNull
    private final su.fentelin.paymaster.widget.PMImageView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public CurrenciesChartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CurrenciesChartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means nothing is observed here, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        // mboundView10 is the included add binding from slot 8. Registering it makes it a child of
        // this binding.
        this.mboundView10 = (ListItemAddBinding) bindings[8];
        setContainedBinding(this.mboundView10);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (su.fentelin.paymaster.widget.PMTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (su.fentelin.paymaster.widget.PMImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.removeButton.setTag(null);
        this.deleteButton.setTag(null);
        this.itemFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 5);
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        mCallback6 = new ClickHandler(this, 6);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 makes executeBindings run every group, because its 0x5 and 0x6 tests both match
            // it.
            mDirtyFlags = 0x4L;
        }
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the add include also counts as pending here.
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 23 goes to setItem and id 6 goes to setListener. Other ids are left
            // unset and return false.
            if (23 == variableId) {
                setItem((su.fentelin.paymaster.model.CurrenciesChartItem) variable);
            }
        else if (6 == variableId) {
                setListener((ItemActions.Listener) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable su.fentelin.paymaster.model.CurrenciesChartItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets the item bit. The next pass recomputes the visibilities, the text and the color
            // but does not reattach listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemActions.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets the listener bit. The next pass only hands the listener to the add include,
            // because the click handlers read mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemViewVisible = 0;
        int itemViewVisibleItemViewGone = 0;
        int itemViewVisibility = 0;
        boolean itemIsAddElement = false;
        AppColor itemColor = null;
        Drawable itemColorDrawable = null;
        su.fentelin.paymaster.model.CurrenciesChartItem item = mItem;
        boolean itemIsNotify81 = false;
        TrackedCurrencyPairModel itemTrackedCurrencyPairModel = null;
        boolean itemIsNotify8 = false;
        ItemActions.Listener listener = mListener;
        java.lang.String itemTrackedCurrencyPairModelPairText = null;

        // Runs when the item changed or on a full pass. With a null item every derived value keeps
        // its default: the add include is hidden, mboundView4 is shown, mboundView5 is hidden and
        // the text is null.
        if ((dirtyFlags & 0x5L) != 0) {





                // The fields are read once here and reused below. A null item skips these reads.
                if (item != null) {
                    // read item.addElement
                    itemIsAddElement = item.addElement;
                    // read item.color
                    itemColor = item.color;
                    // read item.trackedCurrencyPairModel
                    itemTrackedCurrencyPairModel = item.trackedCurrencyPairModel;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsAddElement) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read item.addElement ? View.VISIBLE : View.GONE
            itemViewVisibleItemViewGone = itemIsAddElement ? android.view.View.VISIBLE : android.view.View.GONE;
            // background drawable for item.color
            itemColorDrawable = GoalColors.getColorDrawable(itemColor, getRoot().getContext());
            // Without a tracked pair, the notify flag stays false and the text stays null.
            if(itemTrackedCurrencyPairModel != null) {
                // read item.trackedCurrencyPairModel.notify
                itemIsNotify81 = itemTrackedCurrencyPairModel.isNotify();
                // read item.trackedCurrencyPairModel.pairText()
                itemTrackedCurrencyPairModelPairText = itemTrackedCurrencyPairModel.pairText();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsNotify81) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
            // read item.trackedCurrencyPairModel.notify ? View.VISIBLE : View.GONE
            itemViewVisible = itemIsNotify81 ? android.view.View.VISIBLE : android.view.View.GONE;
            // read !item.trackedCurrencyPairModel.notify
            itemIsNotify8 = !itemIsNotify81;
            // read !item.trackedCurrencyPairModel.notify ? View.VISIBLE : View.GONE
            itemViewVisibility = itemIsNotify8 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Full pass only: the container gets the theme's ColorType.ListItem color as its
        // background, all six click listeners are attached, and the add include gets its text from
        // resources.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            // Mapping: deleteButton (id 1) and removeButton (id 2) both call remove; mboundView4
            // (id 3) calls onSelect, mboundView5 (id 4) onEdit, mboundView6 (id 5) onTitleClick
            // and mboundView7 (id 6) onIconClick.
            this.deleteButton.setOnClickListener(mCallback1);
            this.mboundView10.setText(getRoot().getResources().getString(StringIds.listItemAddText));
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback6);
            this.removeButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The visibility is set on the include's root view, not on the container that holds
            // it.
            this.mboundView10.getRoot().setVisibility(itemViewVisibleItemViewGone);
            this.mboundView4.setVisibility(itemViewVisibility);
            this.mboundView5.setVisibility(itemViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemTrackedCurrencyPairModelPairText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, itemColorDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The include's item variable receives the listener, not the row item.
            this.mboundView10.setItem(listener);
        }
        // Runs the include's pending work in the same pass.
        executeBindingsOn(mboundView10);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // item
                su.fentelin.paymaster.model.CurrenciesChartItem item = mItem;
                // listener
                ItemActions.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    // The item may be null; only the listener is checked, so a click before
                    // setListener does nothing.
                    listener.onSelect(item);
                }
                break;
            }
            case 5: {
                // item
                su.fentelin.paymaster.model.CurrenciesChartItem item = mItem;
                // listener
                ItemActions.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onTitleClick(item);
                }
                break;
            }
            // mListener is held here as a SwipeViewHolder.ActionListener, which compiles because
            // ItemActions.Listener is assignable to that type. remove receives the current item.
            case 1: {
                // item
                su.fentelin.paymaster.model.CurrenciesChartItem item = mItem;
                // listener
                SwipeViewHolder.ActionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.remove(item);
                }
                break;
            }
            case 4: {
                // item
                su.fentelin.paymaster.model.CurrenciesChartItem item = mItem;
                // listener
                ItemActions.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onEdit(item);
                }
                break;
            }
            case 6: {
                // item
                su.fentelin.paymaster.model.CurrenciesChartItem item = mItem;
                // listener
                ItemActions.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onIconClick(item);
                }
                break;
            }
            // Same as case 1: the remove button and the delete button lead to the same remove
            // call.
            case 2: {
                // item
                su.fentelin.paymaster.model.CurrenciesChartItem item = mItem;
                // listener
                SwipeViewHolder.ActionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.remove(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
