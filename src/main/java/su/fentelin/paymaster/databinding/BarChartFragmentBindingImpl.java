/*
 * Concrete binding for bar_chart_fragment that forwards its chart view model to the included
 * period layout. The mDirtyFlags bit mask records what changed: 0x1 means the included binding
 * changed, 0x2 the view model and 0x4 a full invalidation. Setters and invalidateAll set bits and
 * request a rebind. executeBindings later takes and clears the mask under the lock and pushes the
 * model down only when 0x2 or 0x4 is set.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.mikephil.charting.charts.BarChart;

import app.chart.ChartViewModel;
import utilres.UtilLayoutIds;

import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;

public class BarChartFragmentBindingImpl extends BarChartFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Four binding slots: slot 0 is cast to topFrame and slot 1 to bottomFrame. Slot 2 is the
    // period include placed inside slot 1, and slot 3 is the chart found by ID; the constructor
    // casts the slots in that order.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
        new String[] {"layout_period"},
        new int[] {2},
        new int[] {UtilLayoutIds.layout_period});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.chart, 3);
  }

  /**
   * Starts with every bit set, though the constructor's invalidateAll immediately replaces it with
   * 0x4.
   */
  private long mDirtyFlags = -1L;
  public BarChartFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BarChartFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
      , (BarChart) bindings[3]
      , (FrameLayout) bindings[0]
      , (FrameLayout) bindings[1]
      , (LayoutPeriodBinding) bindings[2]
      );
    this.topFrame.setTag(null);
    this.bottomFrame.setTag(null);
    setContainedBinding(this.layoutPeriod);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    layoutPeriod.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutPeriod.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable ID 23 is the only one this binding accepts; any other returns false, so callers can
    // tell it was ignored.
    if (23 == variableId) {
      setViewModel((ChartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ChartViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutPeriod.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutPeriod((LayoutPeriodBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutPeriod(LayoutPeriodBinding LayoutPeriod, int fieldId) {
    // Only field 0 of the child marks this binding dirty; any other field change is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    ChartViewModel viewModel = mViewModel;

    // Example: a setViewModel call alone leaves 0x2, and 0x2 & 0x6 is nonzero, so the model is
    // passed down. A child change alone leaves 0x1, and 0x1 & 0x6 is 0, so only the child is
    // re-executed.
    if ((dirtyFlags & 0x6L) != 0) {
      layoutPeriod.setViewModel(viewModel);
    }
    executeBindingsOn(layoutPeriod);
  }
}
