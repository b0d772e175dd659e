/*
 * Base binding of the account editor layout, LayoutIds.activity_new_account. It holds 23 views as
 * non-null final fields plus the editor's view model. The static inflate and bind methods build a
 * binding through ViewDataBinding with the default binding component. A subclass supplies
 * setViewModel and fills the view fields through the constructor.
 */
package su.fentelin.paymaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import account.edit.AccountEditViewModel;

import app.res.LayoutIds;

import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableTextView;

/**
 * Binding of the account editor. Its views are held in the order the layout's binding slots give
 * them (cachedDaoA, cachedDaoB, ...), the names its binding class reads them by.
 */
public abstract class ActivityNewAccountBinding extends ViewDataBinding {

    /**
     * Each field is set once in the constructor and is never reassigned. Its declared type is the
     * type the view must have in the layout.
     */
    @NonNull
    public final RelativeLayout cachedDaoA;

    @NonNull
    public final Divider cachedDaoB;

    @NonNull
    public final AmountSelectableTextView cachedDaoC;

    @NonNull
    public final PMSwitch cachedDaoD;

    @NonNull
    public final Divider cachedDaoE;

    @NonNull
    public final CalculatorLayout cachedDaoF;

    @NonNull
    public final ImageView cachedDaoG;

    @NonNull
    public final SelectableEditText cachedDaoH;

    @NonNull
    public final SelectableTextView cachedDaoI;

    @NonNull
    public final FloatingActionButton cachedDaoJ;

    @NonNull
    public final ProgressBar cachedDaoK;

    @NonNull
    public final RecyclerView cachedDaoL;

    @NonNull
    public final CoordinatorLayout cachedDaoM;

    @NonNull
    public final AmountSelectableTextView cachedDaoN;

    @NonNull
    public final PMSwitch cachedDaoO;

    @NonNull
    public final PMCardView cachedDaoP;

    @NonNull
    public final ImageView cachedDaoQ;

    @NonNull
    public final PMSwitch cachedDaoR;

    @NonNull
    public final Divider cachedDaoS;

    @NonNull
    public final SelectableEditText cachedDaoT;

    @NonNull
    public final PMToolbar cachedDaoU;

    @NonNull
    public final LinearLayout cachedDaoV;

    @NonNull
    public final TextView cachedDaoW;

    /**
     * This stays null until setViewModel stores a model. Subclasses write it, and getViewModel
     * reads it.
     */
    protected AccountEditViewModel viewModel;

    /**
     * The view arguments arrive in the same order as the fields, from cachedDaoA to cachedDaoW.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ActivityNewAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout cachedDaoA,
        Divider cachedDaoB,
        AmountSelectableTextView cachedDaoC,
        PMSwitch cachedDaoD,
        Divider cachedDaoE,
        CalculatorLayout cachedDaoF,
        ImageView cachedDaoG,
        SelectableEditText cachedDaoH,
        SelectableTextView cachedDaoI,
        FloatingActionButton cachedDaoJ,
        ProgressBar cachedDaoK,
        RecyclerView cachedDaoL,
        CoordinatorLayout cachedDaoM,
        AmountSelectableTextView cachedDaoN,
        PMSwitch cachedDaoO,
        PMCardView cachedDaoP,
        ImageView cachedDaoQ,
        PMSwitch cachedDaoR,
        Divider cachedDaoS,
        SelectableEditText cachedDaoT,
        PMToolbar cachedDaoU,
        LinearLayout cachedDaoV,
        TextView cachedDaoW) {
        // The root and the local field count go to ViewDataBinding before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cachedDaoA = cachedDaoA;
        this.cachedDaoB = cachedDaoB;
        this.cachedDaoC = cachedDaoC;
        this.cachedDaoD = cachedDaoD;
        this.cachedDaoE = cachedDaoE;
        this.cachedDaoF = cachedDaoF;
        this.cachedDaoG = cachedDaoG;
        this.cachedDaoH = cachedDaoH;
        this.cachedDaoI = cachedDaoI;
        this.cachedDaoJ = cachedDaoJ;
        this.cachedDaoK = cachedDaoK;
        this.cachedDaoL = cachedDaoL;
        this.cachedDaoM = cachedDaoM;
        this.cachedDaoN = cachedDaoN;
        this.cachedDaoO = cachedDaoO;
        this.cachedDaoP = cachedDaoP;
        this.cachedDaoQ = cachedDaoQ;
        this.cachedDaoR = cachedDaoR;
        this.cachedDaoS = cachedDaoS;
        this.cachedDaoT = cachedDaoT;
        this.cachedDaoU = cachedDaoU;
        this.cachedDaoV = cachedDaoV;
        this.cachedDaoW = cachedDaoW;
    }

    /**
     * Each subclass decides how setting the model affects the views.
     */
    public abstract void setViewModel(@Nullable AccountEditViewModel viewModel);

    @Nullable
    public AccountEditViewModel getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot false, root only provides the layout parameters, and the caller adds the
     * view.
     */
    @NonNull
    public static ActivityNewAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityNewAccountBinding>inflateInternal(inflater, LayoutIds.activity_new_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent, the root view's layout parameters are not resolved against any container.
     */
    @NonNull
    public static ActivityNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityNewAccountBinding>inflateInternal(inflater, LayoutIds.activity_new_account, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_new_account. The result of the lookup is
     * cast to this type.
     */
    public static ActivityNewAccountBinding bind(@NonNull View view) {
        return (ActivityNewAccountBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_new_account);
    }
}
