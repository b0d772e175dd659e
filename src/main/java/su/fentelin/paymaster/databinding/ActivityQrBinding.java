/*
 * Declares the typed views and view-model slot for the QR scanning layout, which uses the data
 * binding library instead of a plain view holder. ActivityQrBindingImpl fills the final view
 * fields through the protected constructor and implements setViewModel; mViewModel is the model it
 * reads when rebinding. Every static inflate and bind overload funnels into ViewDataBinding with
 * the activityQr layout ID. The shorter overloads supply DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import qr.QrViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.ui.qr.BarcodeGraphicOverlay;
import su.fentelin.paymaster.ui.qr.CameraSourcePreview;
import su.fentelin.paymaster.widget.CustomRadioButton;
import su.fentelin.paymaster.widget.PMToolbar;

public abstract class ActivityQrBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomRadioButton radioButtonOff;

  @NonNull
  public final BarcodeGraphicOverlay graphicOverlay;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CustomRadioButton radioButtonOn;

  @NonNull
  public final PMToolbar toolbar;

  /**
   * Protected so the implementation can read it while rebinding. It stays null until setViewModel
   * is called.
   */
  protected QrViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the implementation will
   * track. The view arguments are stored in the public fields in the order given.
   */
  protected ActivityQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CameraSourcePreview cameraPreview, RadioGroup radioGroup,
      ImageView imageView, CustomRadioButton radioButtonOff, BarcodeGraphicOverlay graphicOverlay,
      CoordinatorLayout coordinatorLayout, CustomRadioButton radioButtonOn, PMToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cameraPreview = cameraPreview;
    this.radioGroup = radioGroup;
    this.imageView = imageView;
    this.radioButtonOff = radioButtonOff;
    this.graphicOverlay = graphicOverlay;
    this.coordinatorLayout = coordinatorLayout;
    this.radioButtonOn = radioButtonOn;
    this.toolbar = toolbar;
  }

  /**
   * Implementations keep the model in mViewModel; null is allowed.
   */
  public abstract void setViewModel(@Nullable QrViewModel viewModel);

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    // The result is cast, so inflateInternal must return an ActivityQrBinding for this layout ID.
    return (ActivityQrBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activityQr, null,
        false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActivityQrBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activityQr,
        parent, attachToParent, component);
  }

  public static ActivityQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityQrBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the inherited static ViewDataBinding.bind with the activityQr layout ID.
    // That method takes the component first, the reverse of this method's parameter order.
    return (ActivityQrBinding)bind(component, view, LayoutIds.activityQr);
  }
}
