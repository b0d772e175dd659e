/*
 * Abstract data-binding class for the intro permissions layout. It exposes one header TextView and
 * six variables: five IntroViewModel values, one per permission, and an IntroCallback listener.
 * Each variable is a protected field with an abstract setter, so a concrete subclass decides how a
 * new value is stored and refreshed. The inflate and bind overloads all use
 * LayoutIds.fragment_intro_permissions and fill in the default component when none is given.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import app.target.IntroViewModel;
import app.target.IntroCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIntroPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  /**
   * Only the header view comes from the layout. The permission models and the listener are set
   * later through the setters.
   */
  protected FragmentIntroPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  /**
   * Written by the subclass's setter, not here. It stays null until the setter is called.
   */
  protected IntroViewModel storagePermission;

  /**
   * Abstract, so how a new value triggers a rebind is decided by the implementing class. The null
   * annotation allows clearing the model.
   */
  public abstract void setStoragePermission(@Nullable IntroViewModel storagePermission);

  protected IntroViewModel locationPermission;

  public abstract void setLocationPermission(@Nullable IntroViewModel locationPermission);

  protected IntroViewModel cameraPermission;

  public abstract void setCameraPermission(@Nullable IntroViewModel cameraPermission);

  protected IntroViewModel microphonePermission;

  public abstract void setMicrophonePermission(@Nullable IntroViewModel microphonePermission);

  /**
   * Five fields share the IntroViewModel type, so passing a model to the wrong setter compiles
   * without error.
   */
  protected IntroViewModel contactsPermission;

  public abstract void setContactsPermission(@Nullable IntroViewModel contactsPermission);

  /**
   * Callback object for the layout, held with the same protected-field and abstract-setter pattern
   * as the models.
   */
  protected IntroCallback listener;

  public abstract void setListener(@Nullable IntroCallback listener);

  @NonNull
  public static FragmentIntroPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIntroPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the deprecated four-argument form with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIntroPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. The layout id determines
    // which concrete class comes back.
    return ViewDataBinding.<FragmentIntroPermissionsBinding>inflateInternal(inflater, LayoutIds.fragment_intro_permissions, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIntroPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root is detached and has no parent-derived layout
    // params.
    return ViewDataBinding.<FragmentIntroPermissionsBinding>inflateInternal(inflater, LayoutIds.fragment_intro_permissions, null, false, component);
  }

  public static FragmentIntroPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentIntroPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view through the library's layout-id lookup and casts the result to this
    // type.
    return (FragmentIntroPermissionsBinding)bind(component, view, LayoutIds.fragment_intro_permissions);
  }
}
