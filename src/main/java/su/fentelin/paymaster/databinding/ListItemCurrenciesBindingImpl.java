/*
 * Binds a tracked-currency row to a CurrencyItem and routes taps on three of its views to a
 * callback. Each dirty bit stands for one input. Bits 0x1 to 0x8 are the item's observable
 * enabled, subtitle, amount and code fields, 0x10 is the item, 0x20 is the listener and 0x40 is a
 * full rebind. Setters and observable-field changes set their bit and ask for a rebind.
 * executeBindings then clears the flags and refreshes only the views tied to the set bits,
 * re-registering field listeners whenever the item or a field changes. Taps reach
 * _internalCallbackOnClick with source ids 1 to 3.
 */
package su.fentelin.paymaster.databinding;

import CurrencyTypes.FractionType;

import app.currencies.CurrenciesAdapter;
import app.currencies.CurrencyItem;
import app.res.ViewIds;
import app.colors.ColorUtilsKt;
import app.category.BitmapUtils;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.TrackedCurrencyPair;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public class ListItemCurrenciesBindingImpl extends ListItemCurrenciesBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The secondary icon, secondary button and action button have ids but no expressions, so these
    // entries let mapBindings place them at slots 7 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.secondaryIcon, 7);
    sViewsWithIds.put(ViewIds.secondaryButton, 8);
    sViewsWithIds.put(ViewIds.actionButton, 9);
  }

  // views
  @NonNull
  private final PMImageView mboundView3;

  /**
   * Shows the currency pair text; its colour follows enabled, and a tap on it sends a delete.
   */
  @NonNull
  private final TextView mboundView4;

  /**
   * Shows the subtitle and is visible only while the item is enabled.
   */
  @NonNull
  private final PMTextView mboundView6;

  /**
   * Callbacks: mCallback4 (id 1) is on actionIcon, mCallback5 (id 2) is on mboundView3, and
   * mCallback6 (id 3) is on mboundView4.
   */
  @Nullable
  private final View.OnClickListener mCallback5;

  @Nullable
  private final View.OnClickListener mCallback6;

  @Nullable
  private final View.OnClickListener mCallback4;

  // long field to indicate which properties are dirty
  private long mDirtyFlags = -1L;

  public ListItemCurrenciesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills ten slots, indices 0 to 9, which match the casts in the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ListItemCurrenciesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 4 reserves registration slots 0 to 3, used for enabled, subtitle,
    // amount and code in that order in both updateRegistration and onFieldChange.
    super(bindingComponent, root, 4
        , (FrameLayout) bindings[0]
        , (FrameLayout) bindings[1]
        , (AmountSelectableTextView) bindings[5]
        , (ImageButton) bindings[9]
        , (ImageView) bindings[2]
        , (ImageButton) bindings[8]
        , (ImageView) bindings[7]
        );
    this.contentFrame.setTag(null);
    this.overlayFrame.setTag(null);
    this.amountView.setTag(null);
    this.actionIcon.setTag(null);
    this.mboundView3 = (PMImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (PMTextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new ClickHandler(this, 2);
    mCallback6 = new ClickHandler(this, 3);
    mCallback4 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the only bit that runs the one-time setup block, and every executeBindings mask
        // includes it, so a full rebind refreshes every view.
        mDirtyFlags = 0x40L;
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
    // 23 selects item and 6 selects listener; any other id returns false.
    if (23 == variableId) {
      setItem((CurrencyItem) variable);
    }
    else if (6 == variableId) {
      setListener((CurrenciesAdapter.CurrenciesCallback) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setItem(@Nullable CurrencyItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable CurrenciesAdapter.CurrenciesCallback Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number from updateRegistration, so each case maps one observable
    // field to its own dirty bit.
    switch (localFieldId) {
      case 0 :
        return onEnabledChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onSubtitleChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onAmountChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onCodeChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
    // Observable fields report a change with property id 0; any other id is ignored, and returning
    // false means no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onAmountChanged(ObservableField<String> Amount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onCodeChanged(ObservableField<String> Code, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemSubtitle = null;
    String itemAmount = null;
    String itemCode = null;
    String pairPairText = null;
    boolean enabledGet = false;
    int actionIconVisibility = 0;
    int VISIBLEViewGONEViewVISIBLE = 0;
    int pairTextColor = 0;
    float amountPaddingTop = 0.0F;
    CurrencyItem item = mItem;

    // 0x5f is the union of the item, full-rebind and four field bits; a change to the listener
    // alone (0x20) skips every read.
    if ((dirtyFlags & 0x5fL) != 0) {

      // The pair text depends only on the item reference, so only 0x10 or 0x40 recompute it.
      if ((dirtyFlags & 0x50L) != 0) {
        TrackedCurrencyPair pair = null;
        if (item != null) {
          // read item.pair
          pair = item.pair;
        }
        if (pair != null) {
          // read item.pair.pairText()
          pairPairText = pair.pairText();
        }
      }
      if ((dirtyFlags & 0x51L) != 0) {
        ObservableBoolean itemEnabled = null;
        if (item != null) {
          // read item.enabled
          itemEnabled = item.enabled;
        }
        // Moves slot 0's change listener onto the current item's enabled field; with a null item
        // the slot ends up with nothing registered.
        updateRegistration(0, itemEnabled);
        if (itemEnabled != null) {
          // read item.enabled.get()
          enabledGet = itemEnabled.get();
        }
        if((dirtyFlags & 0x51L) != 0) {
          if(enabledGet) {
                  dirtyFlags |= 0x5500L;
          }
          else {
                  dirtyFlags |= 0x2a80L;
          }
        }
        // read enabled ? ColorType.Text1 : ColorType.Text2
        ColorType ColorTypeText1 = ((enabledGet) ? (ColorType.Text1) : (ColorType.Text2));
        // The enabled flag drives four outputs. For example, when enabled is true, the pair text
        // uses Text1, the icon and subtitle are VISIBLE, actionIcon is GONE and the amount top
        // padding is 2dp. When it is false, the text uses Text2, those two views are GONE,
        // actionIcon is VISIBLE and the padding is 10dp.
        pairTextColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorTypeText1);
        // read enabled ? View.VISIBLE : View.GONE
        VISIBLEViewGONEViewVISIBLE = ((enabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read enabled ? View.GONE : View.VISIBLE
        actionIconVisibility = ((enabledGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read BitmapUtils.dpToPx(enabled ? 2 : 10, context)
        amountPaddingTop = BitmapUtils.dpToPx(((enabledGet) ? (2.0F) : (10.0F)), getRoot().getContext());
      }
      if ((dirtyFlags & 0x52L) != 0) {
        ObservableField<String> itemSubtitle1 = null;
        if (item != null) {
          // read item.subtitle
          itemSubtitle1 = item.subtitle;
        }
        // Each field is re-registered before it is read, so later set calls on the new item's
        // field trigger a rebind and the old item's field no longer does.
        updateRegistration(1, itemSubtitle1);
        if (itemSubtitle1 != null) {
          itemSubtitle = itemSubtitle1.get();
        }
      }
      if ((dirtyFlags & 0x54L) != 0) {
        ObservableField<String> itemAmount1 = null;
        if (item != null) {
          // read item.amount
          itemAmount1 = item.amount;
        }
        updateRegistration(2, itemAmount1);
        if (itemAmount1 != null) {
          itemAmount = itemAmount1.get();
        }
      }
      if ((dirtyFlags & 0x58L) != 0) {
        ObservableField<String> itemCode1 = null;
        if (item != null) {
          // read item.code
          itemCode1 = item.code;
        }
        updateRegistration(3, itemCode1);
        if (itemCode1 != null) {
          itemCode = itemCode1.get();
        }
      }
    }
    // One-time setup on a full rebind: the overlay background colour, the amount format and all
    // three click listeners, none of which depend on the item.
    if ((dirtyFlags & 0x40L) != 0) {

      ViewBindingAdapter.setBackground(this.overlayFrame, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
      this.amountView.setFractionType(FractionType.CURRENCY);
      this.actionIcon.setOnClickListener(mCallback4);
      this.mboundView3.setOnClickListener(mCallback5);
      this.mboundView4.setOnClickListener(mCallback6);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      ViewBindingAdapter.setPaddingTop(this.amountView, amountPaddingTop);
      this.actionIcon.setVisibility(actionIconVisibility);
      this.mboundView3.setVisibility(VISIBLEViewGONEViewVISIBLE);
      this.mboundView4.setTextColor(pairTextColor);
      this.mboundView6.setVisibility(VISIBLEViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x54L) != 0) {

      // Amount and code are passed separately, and each is refreshed only when its own field or
      // the item changes.
      this.amountView.setAmount(itemAmount);
    }
    if ((dirtyFlags & 0x58L) != 0) {

      this.amountView.setCode(itemCode);
    }
    if ((dirtyFlags & 0x50L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView4, pairPairText);
    }
    if ((dirtyFlags & 0x52L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView6, itemSubtitle);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // sourceId is the id given to each ClickHandler in the constructor. Case 1 sends a copy, case
    // 2 an edit and case 3 a delete, each with the item current at tap time.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item
        CurrencyItem item = mItem;
        // listener
        CurrenciesAdapter.CurrenciesCallback listener = mListener;



        // With no listener the tap is ignored; a null item is passed through unchanged.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




          listener.onEditClicked(item);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item
        CurrencyItem item = mItem;
        // listener
        CurrenciesAdapter.CurrenciesCallback listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




          listener.onDeleteClicked(item);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // item
        CurrencyItem item = mItem;
        // listener
        CurrenciesAdapter.CurrenciesCallback listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




          listener.onCopyClicked(item);
        }
        break;
      }
    }
  }
}
