/*
 * Declares the typed views and view-model slot for the web QR scanning layout, built on the data
 * binding library. ActivityWebQrBindingImpl supplies the views through the protected constructor
 * and implements setViewModel. All inflate and bind overloads resolve through ViewDataBinding with
 * the activityWebQr layout ID. The shorter overloads fill in DataBindingUtil's default component.
 * The view fields are public and final, so they are fixed once the binding exists.
 */
package su.fentelin.paymaster.databinding;

import webqr.WebQrViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.ui.qr.BarcodeGraphicOverlay;
import su.fentelin.paymaster.ui.qr.CameraSourcePreview;
import su.fentelin.paymaster.widget.PMToolbar;

public abstract class ActivityWebQrBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final BarcodeGraphicOverlay graphicOverlay;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final PMToolbar toolbar;

  /**
   * Holds the model passed to setViewModel; it is null until then.
   */
  protected WebQrViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
   * implementation tracks. The views are stored in argument order.
   */
  protected ActivityWebQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CameraSourcePreview cameraPreview, BarcodeGraphicOverlay graphicOverlay,
      CoordinatorLayout coordinatorLayout, PMToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cameraPreview = cameraPreview;
    this.graphicOverlay = graphicOverlay;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable WebQrViewModel viewModel);

  @NonNull
  public static ActivityWebQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachment off, the caller adds getRoot() to the hierarchy itself. The
    // result is cast, so inflateInternal must yield an ActivityWebQrBinding for this layout ID.
    return (ActivityWebQrBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activityWebQr,
        null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActivityWebQrBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activityWebQr,
        parent, attachToParent, component);
  }

  public static ActivityWebQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebQrBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind, which takes the component first and the
    // layout ID last.
    return (ActivityWebQrBinding)bind(component, view, LayoutIds.activityWebQr);
  }
}
