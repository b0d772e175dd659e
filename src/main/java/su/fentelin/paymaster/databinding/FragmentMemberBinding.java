/*
 * Gives typed access to the views of the member-edit layout and holds the MemberEditViewModel
 * bound to them. Every inflate overload ends in ViewDataBinding.inflateInternal for
 * LayoutIds.fragmentMember, and the short forms fill in DataBindingUtil.getDefaultComponent().
 * bind instead wraps a view tree that was already inflated from that layout. The model reaches the
 * binding through setViewModel, which a concrete subclass implements.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.member.MemberEditViewModel;

import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableLinearLayout;

/**
 * Exposes fourteen views as final fields, each assigned exactly once in the constructor from the
 * values the subclass passes.
 */
public abstract class FragmentMemberBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final PMTextView titleText;

  public final RelativeLayout rootLayout;

  public final PMSwitch toggleSwitch;

  public final CoordinatorLayout coordinatorLayout;

  public final FloatingActionButton fabEdit;

  public final FloatingActionButton fabAdd;

  public final CardView cardView;

  public final ImageView avatarImage;

  public final SelectableLinearLayout selectableContainer;

  public final RecyclerView memberList;

  public final FrameLayout frameContainer;

  public final SelectableEditText searchInput;

  public final PMToolbar toolbar;

  /**
   * Starts as null; only this class and its subclasses can assign it, and the only way in from
   * outside is setViewModel.
   */
  protected MemberEditViewModel mViewModel;

  /**
   * localFieldCount goes straight to ViewDataBinding, which uses it to size its table of observed
   * fields; the view arguments come in the same order as the field declarations.
   */
  protected FragmentMemberBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout contentLayout, PMTextView titleText, RelativeLayout rootLayout, PMSwitch toggleSwitch,
      CoordinatorLayout coordinatorLayout, FloatingActionButton fabEdit, FloatingActionButton fabAdd,
      CardView cardView, ImageView avatarImage, SelectableLinearLayout selectableContainer,
      RecyclerView memberList, FrameLayout frameContainer, SelectableEditText searchInput,
      PMToolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.toggleSwitch = toggleSwitch;
    this.coordinatorLayout = coordinatorLayout;
    this.fabEdit = fabEdit;
    this.fabAdd = fabAdd;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.selectableContainer = selectableContainer;
    this.memberList = memberList;
    this.frameContainer = frameContainer;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  /**
   * The only abstract member; each concrete binding for this layout decides how the model is
   * stored and which views it refreshes.
   */
  public abstract void setViewModel(MemberEditViewModel viewModel);

  /**
   * Inflates with no parent, so the returned root view is detached and its layout params are not
   * applied until it is added to a container.
   */
  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is forwarded unchanged; null and attachToRoot false mean the layout is not
   * attached anywhere.
   */
  @NonNull
  @Deprecated
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberBinding>inflateInternal(inflater, LayoutIds.fragmentMember, null, false, component);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * the layout params.
   */
  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberBinding>inflateInternal(inflater, LayoutIds.fragmentMember, root, attachToRoot, component);
  }

  public static FragmentMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding returning the binding class registered for
   * LayoutIds.fragmentMember.
   */
  public static FragmentMemberBinding bind(View view, Object component) {
    return (FragmentMemberBinding)ViewDataBinding.bind(component, view, LayoutIds.fragmentMember);
  }
}
