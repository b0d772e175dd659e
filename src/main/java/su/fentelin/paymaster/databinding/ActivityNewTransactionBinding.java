/*
 * Gives typed access to the views of the new-transaction layout and to the view model bound to it.
 * A concrete subclass finds each view and hands it to the protected constructor, which stores it
 * in a final field. The subclass also implements setViewModel, and getViewModel returns whatever
 * that implementation left in mViewModel. The static inflate methods build the layout from
 * LayoutIds.activity_new_transaction, and bind wraps a tree already inflated from it. All three go
 * through the library's default binding component, so the object they return is always a subclass
 * instance.
 */
package su.fentelin.paymaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.CommentTextView;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableFrameLayout;
import su.fentelin.paymaster.widget.SelectableLinearLayout;
import su.fentelin.paymaster.widget.SelectableTextView;
import su.fentelin.paymaster.widget.SpanListBottomLayout;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

import app.form.BaseTransactionViewModel;
import app.res.LayoutIds;

/**
 * Binding of the transaction editor: the amount fields and their keypad, the account, category,
 * date, tag and comment rows, the goal block and the included navigation and period blocks.
 */
public abstract class ActivityNewTransactionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView currencyCodeText;

    @NonNull
    public final SelectableLinearLayout accountButton;

    @NonNull
    public final PMTextView titleText;

    /**
     * A ComposeView shows Compose content inside this view hierarchy, and it stays empty until
     * some caller sets that content on it.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final LinearLayout listItemBlock;

    @NonNull
    public final SpanListBottomLayout listBottomLayout;

    @NonNull
    public final CalculatorLayout calculatorLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final SegmentedGroup segmentedGroup;

    /**
     * A RecyclerView lays out no items until a layout manager and an adapter are set on it, and
     * nothing in this class sets either.
     */
    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final SelectableEditText commentEdit;

    @NonNull
    public final LinearLayout extraBlock;

    @NonNull
    public final SelectableTextView dateText;

    /**
     * minAmountText, totalText, maxAmountText and amountText share one type, as do the
     * SelectableTextView and PMImageView fields, so only the order of the constructor's arguments
     * decides which view each field holds.
     */
    @NonNull
    public final AmountSelectableTextView minAmountText;

    @NonNull
    public final SelectableTextView categoryText;

    @NonNull
    public final FloatingActionButton saveButton;

    @NonNull
    public final SegmentedTab segmentTabFirst;

    /**
     * This is not a view but the binding of an included layout, whose views are reached through
     * its own fields; it is stored like the views, without a null check.
     */
    @NonNull
    public final LayoutEntityNavBinding entityNavInclude;

    @NonNull
    public final AmountSelectableTextView totalText;

    @NonNull
    public final PMImageView deleteImage;

    @NonNull
    public final PMCardView goalCard;

    @NonNull
    public final ImageView goalIcon;

    @NonNull
    public final FrameLayout goalIconFrame;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar stateView;

    @NonNull
    public final SegmentedTab segmentTabSecond;

    @NonNull
    public final LinearLayout goalHint;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final PMImageView saveImage;

    @NonNull
    public final PMImageView tagIcon;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final SelectableFrameLayout tagFrame;

    /**
     * This is also an included layout's binding, the second of the two here, and the views of that
     * layout are reached through it rather than through fields of this class.
     */
    @NonNull
    public final LayoutPeriodicTransactionPeriodBinding periodBlock;

    @NonNull
    public final PMCardView bottomCard;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final FrameLayout periodFrame;

    @NonNull
    public final CommentTextView commentText;

    @NonNull
    public final SelectableTextView goalText;

    @NonNull
    public final SelectableTextView tagText;

    @NonNull
    public final PMToolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final AmountSelectableTextView maxAmountText;

    @NonNull
    public final AmountSelectableTextView amountText;

    @NonNull
    public final SegmentedTab segmentTabThird;

    @NonNull
    public final PMImageView accountImage;

    @NonNull
    public final PMImageView typeIcon;

    /**
     * Stays null until the subclass's setViewModel stores a model; being protected, it can be
     * written by subclasses and by classes in the same package.
     */
    protected BaseTransactionViewModel mViewModel;

    protected ActivityNewTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView currencyCodeText,
        SelectableLinearLayout accountButton,
        PMTextView titleText,
        ComposeView composeView,
        LinearLayout listItemBlock,
        SpanListBottomLayout listBottomLayout,
        CalculatorLayout calculatorLayout,
        ImageView iconImage,
        SegmentedGroup segmentedGroup,
        RecyclerView itemsList,
        FrameLayout bottomFrame,
        SelectableEditText commentEdit,
        LinearLayout extraBlock,
        SelectableTextView dateText,
        AmountSelectableTextView minAmountText,
        SelectableTextView categoryText,
        FloatingActionButton saveButton,
        SegmentedTab segmentTabFirst,
        LayoutEntityNavBinding entityNavInclude,
        AmountSelectableTextView totalText,
        PMImageView deleteImage,
        PMCardView goalCard,
        ImageView goalIcon,
        FrameLayout goalIconFrame,
        LinearLayout contentLayout,
        ProgressBar stateView,
        SegmentedTab segmentTabSecond,
        LinearLayout goalHint,
        LinearLayout toolbarLayout,
        PMImageView saveImage,
        PMImageView tagIcon,
        CoordinatorLayout coordinatorLayout,
        SelectableFrameLayout tagFrame,
        LayoutPeriodicTransactionPeriodBinding periodBlock,
        PMCardView bottomCard,
        ImageView bottomIcon,
        EditText searchEdit,
        FrameLayout periodFrame,
        CommentTextView commentText,
        SelectableTextView goalText,
        SelectableTextView tagText,
        PMToolbar toolbar,
        TextView toolbarTitle,
        AmountSelectableTextView maxAmountText,
        AmountSelectableTextView amountText,
        SegmentedTab segmentTabThird,
        PMImageView accountImage,
        PMImageView typeIcon) {
        // Java requires the super call first; the assignments after it keep the references handed
        // in without copying or checking them.
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyCodeText = currencyCodeText;
        this.accountButton = accountButton;
        this.titleText = titleText;
        this.composeView = composeView;
        this.listItemBlock = listItemBlock;
        this.listBottomLayout = listBottomLayout;
        this.calculatorLayout = calculatorLayout;
        this.iconImage = iconImage;
        this.segmentedGroup = segmentedGroup;
        this.itemsList = itemsList;
        this.bottomFrame = bottomFrame;
        this.commentEdit = commentEdit;
        this.extraBlock = extraBlock;
        this.dateText = dateText;
        this.minAmountText = minAmountText;
        this.categoryText = categoryText;
        this.saveButton = saveButton;
        this.segmentTabFirst = segmentTabFirst;
        this.entityNavInclude = entityNavInclude;
        this.totalText = totalText;
        this.deleteImage = deleteImage;
        this.goalCard = goalCard;
        this.goalIcon = goalIcon;
        this.goalIconFrame = goalIconFrame;
        this.contentLayout = contentLayout;
        this.stateView = stateView;
        this.segmentTabSecond = segmentTabSecond;
        this.goalHint = goalHint;
        this.toolbarLayout = toolbarLayout;
        this.saveImage = saveImage;
        this.tagIcon = tagIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.tagFrame = tagFrame;
        this.periodBlock = periodBlock;
        this.bottomCard = bottomCard;
        this.bottomIcon = bottomIcon;
        this.searchEdit = searchEdit;
        this.periodFrame = periodFrame;
        this.commentText = commentText;
        this.goalText = goalText;
        this.tagText = tagText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.maxAmountText = maxAmountText;
        this.amountText = amountText;
        this.segmentTabThird = segmentTabThird;
        this.accountImage = accountImage;
        this.typeIcon = typeIcon;
    }

    public abstract void setViewModel(@Nullable BaseTransactionViewModel viewModel);

    /**
     * Returns the field directly, so it is null before setViewModel runs or if the subclass never
     * assigns the field.
     */
    @Nullable
    public BaseTransactionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout and, when attachToRoot is true, adds it to root; with attachToRoot
     * false, root (which may be null) only supplies layout parameters for the new root view.
     */
    @NonNull
    public static ActivityNewTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityNewTransactionBinding>inflateInternal(inflater, LayoutIds.activity_new_transaction, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works like the three-argument form with a null parent and no attaching, so the caller must
     * add the binding's root view itself, for example as an activity's content view.
     */
    @NonNull
    public static ActivityNewTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityNewTransactionBinding>inflateInternal(inflater, LayoutIds.activity_new_transaction, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewTransactionBinding bind(@NonNull View view) {
        return (ActivityNewTransactionBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_new_transaction);
    }
}
