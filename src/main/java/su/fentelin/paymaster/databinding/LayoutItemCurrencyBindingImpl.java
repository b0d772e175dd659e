/*
 * Fills a currency row from a CurrencyFraction: its code goes into the name view and its integer
 * value, as text, into the value view. A click on the row goes to the listener along with the
 * current currency. setCurrency and setListener record bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and redraws only when the currency
 * changed or on the first pass. With no observable slots, updates arrive only through the setters.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemCurrencyBindingImpl extends LayoutItemCurrencyBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final su.fentelin.paymaster.widget.PMTextView nameView;
    @NonNull
    private final su.fentelin.paymaster.widget.PMTextView valueView;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public LayoutItemCurrencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the FrameLayout root, 1 the name view and 2 the value
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemCurrencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has anything to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.root.setTag(null);
        this.nameView = (su.fentelin.paymaster.widget.PMTextView) bindings[1];
        this.nameView.setTag(null);
        this.valueView = (su.fentelin.paymaster.widget.PMTextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        // There is one click source, with id 1, so _internalCallbackOnClick does not need to look
        // at sourceId.
        mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to just the initial-binding bit, which is part of both masks
                // used in executeBindings.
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
        // Id 23 routes to the currency and id 6 to the listener, as in the other bindings here.
        // Any other id returns false.
        if (23 == variableId) {
            setCurrency((su.fentelin.paymaster.model.currency.CurrencyFraction) variable);
        }
        else if (6 == variableId) {
            setListener((su.fentelin.paymaster.ui.currencies.settings.CurrencyItemContract.CurrencyItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrency(@Nullable su.fentelin.paymaster.model.currency.CurrencyFraction Currency) {
        this.mCurrency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable su.fentelin.paymaster.ui.currencies.settings.CurrencyItemContract.CurrencyItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, so a new listener redraws nothing. The
            // click callback reads mListener when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
        java.lang.String currencyValueJavaLangInt = null;
        java.lang.String currencyCode = null;
        su.fentelin.paymaster.model.currency.CurrencyFraction currency = mCurrency;
        int currencyValue = 0;

        // 0x5 covers the currency and initial bits. For example, a currency with value 150 shows
        // "150". A null currency gives a null code and "0", because currencyValue keeps its
        // default.
        if ((dirtyFlags & 0x5L) != 0) {

                if (currency != null) {
                    // read currency.value
                    currencyValue = currency.value;
                    // read currency.code
                    currencyCode = currency.code;
                }

                // read String.valueOf(currency.value)
                currencyValueJavaLangInt = java.lang.String.valueOf(currencyValue);
        }
        if ((0x4L & dirtyFlags) != 0) {

            // The row listener is attached once, on the first pass.
            this.root.setOnClickListener(mCallback3);
        }
        if ((0x5L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, currencyCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, currencyValueJavaLangInt);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        su.fentelin.paymaster.ui.currencies.settings.CurrencyItemContract.CurrencyItemListener listener = mListener;
        // currency
        su.fentelin.paymaster.model.currency.CurrencyFraction currency = mCurrency;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the click is dropped. With a listener, the current currency is passed
        // even if it is null.
        if (listenerJavaLangObjectNull) {

            listener.onCurrencyClick(currency);
        }
    }
    // pending rebind bits: 0x1 currency, 0x2 listener, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
