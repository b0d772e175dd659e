/*
 * Keeps one currency row in step with a CurrencyInfo: the code is shown in a text view and is also
 * the hint of the symbol input, and the symbol fills that input. Setters mark bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, and
 * rewrites the views only when the currency bit or the full-refresh bit is set.
 */
package su.fentelin.paymaster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import su.fentelin.paymaster.model.currency.CurrencyInfo;
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsAdapter;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.SelectableEditText;

public class ListItemCurrencySymbolBindingImpl extends ListItemCurrencySymbolBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final PMTextView mboundView1;

    public ListItemCurrencySymbolBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the layout's tagged views; with no included
        // layouts and no id-only views, every slot comes from a tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemCurrencySymbolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (SelectableEditText) bindings[2]
            );
        this.container.setTag(null);
        this.mboundView1 = (PMTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.symbolInput.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit so the first pass fills every view, even before any
        // currency is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, which is harmless because
                // 0x4 alone already passes the 0x5 test in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than the two handled return false, so callers can tell this layout has no such
        // variable.
        if (23 == variableId) {
            setCurrency((CurrencyInfo) variable);
        }
        else if (6 == variableId) {
            setListener((CurrencySymbolsAdapter.CurrencySymbolsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrency(CurrencyInfo Currency) {
        this.mCurrency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setListener(CurrencySymbolsAdapter.CurrencySymbolsListener Listener) {
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked step, so a setter that runs during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currencyCode = null;
        CurrencyInfo currency = mCurrency;
        java.lang.String currencySymbol = null;

        // 0x5 covers the currency bit (0x1) and the full-refresh bit (0x4): after setCurrency
        // alone flags are 0x1, and 0x1 & 0x5 = 1, so the views update. A null currency leaves code
        // and symbol null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (currency != null) {
                    // read currency.symbol
                    currencySymbol = currency.getSymbol();
                    // read currency.code
                    currencyCode = currency.getCode();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, currencyCode);
            // The code doubles as the hint, so an empty symbol input still shows which currency
            // the row belongs to.
            this.symbolInput.setHint(currencyCode);
            TextViewBindingAdapter.setText(this.symbolInput, currencySymbol);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
