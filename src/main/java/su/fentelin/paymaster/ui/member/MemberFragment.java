/*
 * Screen for editing one member. It reads the member id from the host activity's "memberId" extra,
 * builds a MemberViewModel through AppViewModels.memberFactory, binds it to the layout, and fills
 * the balance list and the form from the view model's LiveData. The name field's keyboard and the
 * icon bottom sheet are switched through showPanel, so only one of them is shown at a time. Done
 * runs validation, then either opens QrActivity for a scan, whose result goes back to the view
 * model, or leaves the screen; a successful save result also leaves. onCreate must run before
 * onCreateView, because the adapter and settings it creates are used while the view is built.
 */
package su.fentelin.paymaster.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import su.fentelin.paymaster.R;
import su.fentelin.paymaster.RecyclerConfig;
import su.fentelin.paymaster.AppSettings;
import su.fentelin.paymaster.data.icons.model.AccountIcon;
import su.fentelin.paymaster.data.icons.model.IconCatalog;
import su.fentelin.paymaster.data.icons.model.IconColor;
import su.fentelin.paymaster.model.BalanceAccount;
import su.fentelin.paymaster.model.Status;
import su.fentelin.paymaster.databinding.MemberFragmentBinding;
import su.fentelin.paymaster.ui.balance.BalanceAdapter;
import su.fentelin.paymaster.ui.qr.QrActivity;
import su.fentelin.paymaster.utils.ActivityUtils;
import app.category.BottomSheetUtils;
import su.fentelin.paymaster.viewmodel.AppViewModels;
import su.fentelin.paymaster.widget.IconSelectView;
import su.fentelin.paymaster.widget.base.BaseFragment;
import su.fentelin.paymaster.widget.style.CellStyle;

public class MemberFragment extends BaseFragment {

  /**
   * Request code matched in onActivityResult to pick out the QR scan result.
   */
  private static final int REQUEST_MEMBER_QR = 11;

  private MemberViewModel viewModel;
  private BalanceAdapter balanceAdapter;
  private MemberFragmentBinding binding;
  private AppSettings settings;

  /**
   * Which input surface is visible below the form; showPanel hides the other one whenever it shows
   * one.
   */
  private enum Panel {
    KEYBOARD_PANEL,
    ICONS_PANEL,
    NONE
  }

  /**
   * Behaviour of the bottom sheet that holds iconSelectView; it is set in setupIconPanel and
   * driven only through BottomSheetUtils.
   */
  private BottomSheetBehavior<View> sheetBehavior;

  /**
   * Moving focus to the root takes it off nameInput, so the next tap on the field fires its focus
   * listener again.
   */
  private void requestRootFocus() {
    binding.getRoot().requestFocus();
  }

  /**
   * Called from onCreateView, so settings must already be set by onCreate. The callbacks use
   * viewModel, which is only assigned in onActivityCreated, but they run only after the user
   * interacts with the panel.
   */
  private void setupIconPanel() {
    sheetBehavior = BottomSheetUtils.attach(binding.iconSelectView,(int)getResources().getDimension(R.dimen.account_icons_dialog_size));

    binding.iconSelectView.setIcons(IconCatalog.IconGroup.all());
    binding.iconSelectView.setPalette(IconColor.BLUE, CellStyle.COMMON);
    // The saved preference is passed on, so IconSelectView.showIcon keeps its swipe area closed
    // instead of opening it.
    binding.iconSelectView.setKeepClosed(settings.isIconPanelCollapsed());

    binding.iconSelectView.setCallback(new IconSelectView.IconSelectListener() {
      // Cancel in the panel restores the icon that was shown when the panel opened.
      @Override public void onRevert(AccountIcon icon) {
        showPanel(MemberFragment.Panel.NONE);
        viewModel.setIcon(icon);
      }

      @Override
      public void onApply(AccountIcon icon) {
        showPanel(MemberFragment.Panel.NONE);
        // A null icon leaves the icon already on the view model unchanged.
        if (icon != null) {
          viewModel.setIcon(icon);
        }
        binding.getRoot()
            .requestFocus();
      }

      @Override
      public void onSelect(AccountIcon icon) {
        // Live preview: each pick in the panel goes straight to the view model, before apply or
        // cancel.
        viewModel.setIcon(icon);
      }
    });

    binding.nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus opens the keyboard; losing focus does nothing here.
        if (hasFocus) {
          showPanel(MemberFragment.Panel.KEYBOARD_PANEL);
        }
      }
    });

  }

  public void reset() {
    viewModel.reset();
  }

  public void onDoneClicked() {
      // If validation fails, the screen stays open.
      if (viewModel.validate()) {
        if (viewModel.isQrRequired()) {
          Intent intent = new Intent(getContext(), QrActivity.class);
          // The scan result comes back in onActivityResult under REQUEST_MEMBER_QR.
          startActivityForResult(intent, REQUEST_MEMBER_QR);
        } else {
          Objects.requireNonNull(getActivity()).onBackPressed();
        }
      }
  }

  private void showPanel(MemberFragment.Panel panel) {
    switch (panel) {
      case KEYBOARD_PANEL:
        BottomSheetUtils.hide(sheetBehavior);
        ActivityUtils.showKeyboard(Objects.requireNonNull(getActivity()));
        break;
      case ICONS_PANEL:
        ActivityUtils.hideKeyboard(Objects.requireNonNull(getActivity()));
        // The sheet opens 300 ms after the keyboard hide request. showIcon runs once now and again
        // just before the sheet opens, each time with the view model's icon at that moment.
        binding.iconSelectView.postDelayed(new Runnable() {
          @Override public void run() {
            binding.iconSelectView.showIcon(viewModel.getIcon().get());
            BottomSheetUtils.show(sheetBehavior);
          }
        },300);
        binding.iconSelectView.showIcon(viewModel.getIcon().get());
        break;
      case NONE:
        // Also clears the name field's focus through requestRootFocus, so a later tap on the field
        // gains focus again and brings the keyboard back.
        ActivityUtils.hideKeyboard(Objects.requireNonNull(getActivity()));
        BottomSheetUtils.hide(sheetBehavior);
        requestRootFocus();
        break;
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Null when the activity was started without the extra; the value is passed to the factory as
    // is.
    String id = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("memberId");

    // Scoped to this fragment through ViewModelProviders.of(this), so the view model lives as long
    // as the fragment.
    viewModel = ViewModelProviders.of(this, AppViewModels.memberFactory(getActivity().getApplication(), id))
        .get(MemberViewModel.class);
    binding.setViewModel(viewModel);

    viewModel.getBalanceAccounts().observe(this, balanceAccounts -> balanceAdapter.setAccounts(balanceAccounts));

    viewModel.getMember().observe(this,
        member -> {
          // Null member emissions are skipped, leaving the form as it is.
          if (member != null) {
            viewModel.bindMember(member);
          }
        });


    viewModel.getSaveResult().observe(this,
        resource-> {
          // Only SUCCESS leaves the screen; any other status keeps it open.
          if (resource.status == Status.SUCCESS) {
            getActivity().onBackPressed();
          }
        });
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);


    if (requestCode == REQUEST_MEMBER_QR) {
      if (resultCode == Activity.RESULT_OK) {
        String id = data.getStringExtra("memberId");
        // Defaults to true when the result carries no "reader" extra.
        boolean reader = data.getBooleanExtra("reader", true);
        viewModel.setScanResult(new MemberScanResult(id, reader));
      }
    }
  }


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);

    settings = AppSettings.getInstance(getContext());

    balanceAdapter = new BalanceAdapter(new BalanceAdapter.BalanceClickListener() {
      @Override public void onBalanceRowClicked(BalanceAccount account) {
        // Passes the account id with the row's current balanceExcluded value.
        viewModel.setBalanceExcluded(account.id, account.balanceExcluded);
      }
    });

  }


  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.new_account_menu, menu);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Must run before setupIconPanel and onActivityCreated, because both use binding.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member,container, false);

    binding.iconButton.setOnClickListener(v->showPanel(Panel.ICONS_PANEL));

    setupRecycler(binding.balancesRecycler, balanceAdapter);
    setupIconPanel();


    return binding.getRoot();
  }

  @Override public void onDestroy() {
    viewModel.reset();
    super.onDestroy();
  }


  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    ActivityUtils.hideKeyboard(getActivity());
  }


  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Home and done are checked separately, and the superclass result is returned in either case.
    if (android.R.id.home == id) {
      Objects.requireNonNull(getActivity()).onBackPressed();
    }

    if (item.getItemId() == R.id.done) {
      onDoneClicked();
    }


    return super.onOptionsItemSelected(item);
  }

  @Override public void onPause() {
    super.onPause();
    ActivityUtils.hideKeyboard(getActivity());
  }


  @Override public void onResume() {
    super.onResume();

    Objects.requireNonNull(getActivity()).setTitle(R.string.member);
  }

  /**
   * Vertical list with dividers; the list is then registered through setRecyclerConfig with a null
   * second argument and false.
   */
  void setupRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(
        new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));
    setRecyclerConfig(new RecyclerConfig(recyclerView, null, false));
  }
}
