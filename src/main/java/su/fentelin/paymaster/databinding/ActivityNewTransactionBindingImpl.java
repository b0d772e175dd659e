/*
 * Binds the new-transaction screen's views to a BaseTransactionViewModel. Each observable field or
 * LiveData the view model exposes is registered under a local id, and a change to it sets the
 * matching bit in a dirty mask. executeBindings then reads only the values whose bits are set and
 * pushes them into the views. Two long words hold these bits; during a pass, both words also
 * collect branch bits that decide which dependent values are read next. Clicks arrive as
 * ClickHandler source ids and are forwarded to view-model methods, while comment text flows back
 * through an inverse listener.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import callback.ClickHandler;

import app.res.LayoutIds;
import app.res.ViewIds;


import app.res2.StringIds;

import app.res2.ColorIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdapters;

import CurrencyTypes.FractionType;


import app.form.BaseTransactionViewModel;

import app.form.StateBinder;

import java.util.List;

import ksa.paymaster.shared.ui.theme.ColorType;

import nav.NavLayoutIds;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate;
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed;
import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.SelectableTextView;

/**
 * Holds the view references that the parent binding does not expose, together with the click
 * listeners and the dirty state. It implements the click callback, so every ClickHandler created
 * in the constructor routes its source id back into this instance.
 */
public class ActivityNewTransactionBindingImpl extends ActivityNewTransactionBinding implements ClickHandler.ClickCallback {

    /**
     * Describes the included layouts. For each parent slot it gives the include tag name, the slot
     * its child binding takes in the bindings array, and its layout id. Built once in the static
     * block and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids of views that carry no binding expressions to their slots in the bindings
     * array, so mapBindings can still find them and hand them to the parent constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views in these slots are held only by this class, not by the parent. The private constructor
     * casts each one from the bindings array and clears its tag, and executeBindings writes to
     * them.
     */
    @NonNull
    private final ImageView accountIcon;
    @NonNull
    private final PMImageView iconButton;
    @NonNull
    private final TextView reloadText;
    @NonNull
    private final Divider detailsDividerBottom;
    @NonNull
    private final Divider tagDivider;
    @NonNull
    private final SelectableTextView itemsText;
    @NonNull
    private final Divider commentDivider;
    @NonNull
    private final View spacer;
    @NonNull
    private final TextView balanceText;
    @NonNull
    private final Divider goalDivider;
    @NonNull
    private final Divider goalAmountDivider;
    @NonNull
    private final SelectableTextView goalCurrencyText;
    @NonNull
    private final LinearLayout detailsLayout;
    @NonNull
    private final Divider detailsDividerTop;
    @NonNull
    private final LinearLayout detailsContent;
    @NonNull
    private final PMImageView typeImage;
    /**
     * These listeners are created once in the constructor and attached to their views only in the
     * full-refresh part of executeBindings. Each click reads mViewModel at click time, so
     * replacing the view model needs no reattachment.
     */
    @Nullable
    private final View.OnClickListener saveClickListener;
    @Nullable
    private final View.OnClickListener deleteClickListener;
    @Nullable
    private final View.OnClickListener accountClickListener;
    @Nullable
    private final View.OnClickListener commentClickListener;
    @Nullable
    private final View.OnClickListener accountButtonClickListener;
    @Nullable
    private final View.OnClickListener typeClickListener;
    @Nullable
    private final View.OnClickListener iconClickListener;
    @Nullable
    private final View.OnClickListener submitClickListener;
    /**
     * Carries edits from commentEdit back into viewModel.commentInput. It is installed as the text
     * watcher's change callback during the full-refresh pass. Typing stores the string in the
     * observable, whose change then raises bit 10, and the forward binding writes the same text
     * back to commentEdit.
     */
    private InverseBindingListener commentEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.commentInput.get()
            //         is viewModel.commentInput.set((String) textValue)
            String textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentEdit);
            // localize variables for thread safety
            // viewModel.commentInput != null
            boolean viewModelCommentInputJavaLangObjectNull = false;
            // viewModel.commentInput
            androidx.databinding.ObservableField<java.lang.String> viewModelCommentInput = null;
            // viewModel
            BaseTransactionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Either the view model or its commentInput field may be null; in both cases the typed
            // text is dropped instead of being stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCommentInput = viewModel.commentInput;

                viewModelCommentInputJavaLangObjectNull = (viewModelCommentInput) != (null);
                if (viewModelCommentInputJavaLangObjectNull) {

                    viewModelCommentInput.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    /**
     * First dirty word. Bit n, for n from 0 to 30, marks a change in the source registered under
     * local id n. Bit 31 marks a new view model and bit 32 asks for a full refresh. Bits above 32
     * are used only in the local copy inside executeBindings, to record which branch a value took.
     * The word starts as all ones until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word. Its branch bits live in the local copy during a pass. The field itself is
     * reset to zero by invalidateAll and at the start of each pass.
     */
    private long mDirtyFlags_1 = -1L;

    static {
        // 64 is the total number of mapped slots, 0 through 63. It matches the count passed to
        // mapBindings and the highest slot used in the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(64);
        // The layout_entity_nav include sits inside the root view in slot 0. Its
        // LayoutEntityNavBinding occupies slot 44, which the constructor passes up to the parent.
        sIncludes.setIncludes(0,
                new String[]{"layout_entity_nav"},
                new int[]{44},
                new int[]{NavLayoutIds.layout_entity_nav});
        // The periodic-period include sits inside the view in slot 19, and its child binding takes
        // slot 43.
        sIncludes.setIncludes(19,
                new String[]{"layout_periodic_transaction_period"},
                new int[]{43},
                new int[]{LayoutIds.layout_periodic_transaction_period});
        // Slots 45 to 63 go to views that are found only by their id and hold no binding
        // expressions of their own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerLayout, 45);
        sViewsWithIds.put(ViewIds.toolbar, 46);
        sViewsWithIds.put(ViewIds.toolbarTitle, 47);
        sViewsWithIds.put(ViewIds.headerContent, 48);
        sViewsWithIds.put(ViewIds.accountSelector, 49);
        sViewsWithIds.put(ViewIds.amountLayout, 50);
        sViewsWithIds.put(ViewIds.actionsLayout, 51);
        sViewsWithIds.put(ViewIds.progressCard, 52);
        sViewsWithIds.put(ViewIds.progressBar, 53);
        sViewsWithIds.put(ViewIds.progressIcon, 54);
        sViewsWithIds.put(ViewIds.infoLayout, 55);
        sViewsWithIds.put(ViewIds.typeGroup, 56);
        sViewsWithIds.put(ViewIds.thirdTypeTab, 57);
        sViewsWithIds.put(ViewIds.firstTypeTab, 58);
        sViewsWithIds.put(ViewIds.secondTypeTab, 59);
        sViewsWithIds.put(ViewIds.calculatorContainer, 60);
        sViewsWithIds.put(ViewIds.hiddenInput, 61);
        sViewsWithIds.put(ViewIds.calculatorLayout, 62);
        sViewsWithIds.put(ViewIds.bottomLayout, 63);
    }

    /**
     * Maps the inflated root into the 64-slot array using the include and id tables, then hands
     * that array to the private constructor.
     */
    public ActivityNewTransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }

    private ActivityNewTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 31 is the number of local observable ids, 0 to 30, used by updateRegistration and
        // onFieldChange. The remaining arguments are the views the parent exposes, each taken from
        // its slot.
        super(bindingComponent, root, 31
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (su.fentelin.paymaster.widget.SelectableLinearLayout) bindings[49]
                , (su.fentelin.paymaster.widget.PMTextView) bindings[2]
                , (androidx.compose.ui.platform.ComposeView) bindings[41]
                , (android.widget.LinearLayout) bindings[51]
                , (su.fentelin.paymaster.widget.SpanListBottomLayout) bindings[63]
                , (su.fentelin.paymaster.widget.CalculatorLayout) bindings[62]
                , (android.widget.ImageView) bindings[29]
                , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup) bindings[56]
                , (androidx.recyclerview.widget.RecyclerView) bindings[40]
                , (android.widget.FrameLayout) bindings[60]
                , (su.fentelin.paymaster.widget.SelectableEditText) bindings[25]
                , (android.widget.LinearLayout) bindings[50]
                , (su.fentelin.paymaster.widget.SelectableTextView) bindings[15]
                , (su.fentelin.paymaster.widget.AmountSelectableTextView) bindings[12]
                , (su.fentelin.paymaster.widget.SelectableTextView) bindings[16]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[30]
                , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[58]
                , (su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) bindings[44]
                , (su.fentelin.paymaster.widget.AmountSelectableTextView) bindings[36]
                , (su.fentelin.paymaster.widget.PMImageView) bindings[39]
                , (su.fentelin.paymaster.widget.PMCardView) bindings[31]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.ProgressBar) bindings[53]
                , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[59]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[48]
                , (su.fentelin.paymaster.widget.PMImageView) bindings[24]
                , (su.fentelin.paymaster.widget.PMImageView) bindings[18]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (su.fentelin.paymaster.widget.SelectableFrameLayout) bindings[19]
                , (su.fentelin.paymaster.databinding.LayoutPeriodicTransactionPeriodBinding) bindings[43]
                , (su.fentelin.paymaster.widget.PMCardView) bindings[52]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.EditText) bindings[61]
                , (android.widget.FrameLayout) bindings[42]
                , (su.fentelin.paymaster.widget.CommentTextView) bindings[27]
                , (su.fentelin.paymaster.widget.SelectableTextView) bindings[34]
                , (su.fentelin.paymaster.widget.SelectableTextView) bindings[21]
                , (su.fentelin.paymaster.widget.PMToolbar) bindings[46]
                , (android.widget.TextView) bindings[47]
                , (su.fentelin.paymaster.widget.AmountSelectableTextView) bindings[14]
                , (su.fentelin.paymaster.widget.AmountSelectableTextView) bindings[5]
                , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[57]
                , (su.fentelin.paymaster.widget.PMImageView) bindings[23]
                , (su.fentelin.paymaster.widget.PMImageView) bindings[17]
        );
        // Clearing each mapped view's tag removes the marker that mapBindings used to locate it,
        // which frees the tag for other uses.
        this.currencyCodeText.setTag(null);
        this.titleText.setTag(null);
        this.composeView.setTag(null);
        this.iconImage.setTag(null);
        this.itemsList.setTag(null);
        this.commentEdit.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.categoryText.setTag(null);
        this.saveButton.setTag(null);
        // Registers the included binding as a child of this binding. onFieldChange treats local id
        // 0 as this include.
        setContainedBinding(this.entityNavInclude);
        this.totalText.setTag(null);
        this.goalHint.setTag(null);
        this.extraBlock.setTag(null);
        this.goalIcon.setTag(null);
        this.goalIconFrame.setTag(null);
        this.deleteImage.setTag(null);
        this.accountButton.setTag(null);
        this.stateView.setTag(null);
        // Slot 1 and the other slots assigned below belong only to this class, so they are cast
        // and stored here instead of in the parent constructor.
        this.accountIcon = (android.widget.ImageView) bindings[1];
        this.accountIcon.setTag(null);
        this.iconButton = (su.fentelin.paymaster.widget.PMImageView) bindings[10];
        this.iconButton.setTag(null);
        this.reloadText = (android.widget.TextView) bindings[11];
        this.reloadText.setTag(null);
        this.detailsDividerBottom = (su.fentelin.paymaster.ui.common.Divider) bindings[13];
        this.detailsDividerBottom.setTag(null);
        this.tagDivider = (su.fentelin.paymaster.ui.common.Divider) bindings[20];
        this.tagDivider.setTag(null);
        this.itemsText = (su.fentelin.paymaster.widget.SelectableTextView) bindings[22];
        this.itemsText.setTag(null);
        this.commentDivider = (su.fentelin.paymaster.ui.common.Divider) bindings[26];
        this.commentDivider.setTag(null);
        this.spacer = (android.view.View) bindings[28];
        this.spacer.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[3];
        this.balanceText.setTag(null);
        this.goalDivider = (su.fentelin.paymaster.ui.common.Divider) bindings[35];
        this.goalDivider.setTag(null);
        this.goalAmountDivider = (su.fentelin.paymaster.ui.common.Divider) bindings[37];
        this.goalAmountDivider.setTag(null);
        this.goalCurrencyText = (su.fentelin.paymaster.widget.SelectableTextView) bindings[38];
        this.goalCurrencyText.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);
        this.detailsDividerTop = (su.fentelin.paymaster.ui.common.Divider) bindings[7];
        this.detailsDividerTop.setTag(null);
        this.detailsContent = (android.widget.LinearLayout) bindings[8];
        this.detailsContent.setTag(null);
        this.typeImage = (su.fentelin.paymaster.widget.PMImageView) bindings[9];
        this.typeImage.setTag(null);
        this.contentLayout.setTag(null);
        // The period include is registered as a child in the same way; onFieldChange handles its
        // changes under local id 7.
        setContainedBinding(this.periodBlock);
        this.listItemBlock.setTag(null);
        this.commentText.setTag(null);
        this.goalText.setTag(null);
        this.tagText.setTag(null);
        this.minAmountText.setTag(null);
        this.maxAmountText.setTag(null);
        this.saveImage.setTag(null);
        this.accountImage.setTag(null);
        // Tags the root view with this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Each ClickHandler carries a source id that _internalCallbackOnClick switches on. For
        // example, id 6 ends in onSaveClick and id 8 ends in onSubmitClick.
        this.saveClickListener = new ClickHandler(this, 6);
        this.deleteClickListener = new ClickHandler(this, 7);
        // Ids 4 and 5 both lead to onAccountClick, so accountImage and accountButton trigger the
        // same account action.
        this.accountClickListener = new ClickHandler(this, 4);
        this.commentClickListener = new ClickHandler(this, 3);
        this.accountButtonClickListener = new ClickHandler(this, 5);
        this.typeClickListener = new ClickHandler(this, 1);
        this.iconClickListener = new ClickHandler(this, 2);
        this.submitClickListener = new ClickHandler(this, 8);
        // Requests the first full pass. invalidateAll sets only bit 32, and every first-level mask
        // in executeBindings includes that bit.
        invalidateAll();
    }

    /**
     * Marks bit 0 when the entity-nav include changes. The main mask in executeBindings skips bit
     * 0, so such a pass reaches only the executeBindingsOn calls at its end.
     */
    private boolean onChangeEntityNav(LayoutEntityNavBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every onChange handler here follows the same pattern. A change reported with field id 0 ORs
     * the handler's bit into mDirtyFlags under the lock and returns true; any other field id
     * returns false. The bit number equals the local id, which is 1 for spacerVisible.
     */
    private boolean onChangeViewModelSpacerVisible(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 guards the group that toggles composeView against itemsList.
     */
    private boolean onChangeViewModelComposeVisible(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeeVisible(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is part of the editable mask, so a change to detailsOpen first re-reads
     * commentEditable. detailsOpen itself is read only when editable is true.
     */
    private boolean onChangeViewModelDetailsOpen(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 drives the editable branch, which selects which dependent values are read:
     * detailsOpen, stateVisible and, through detailsOpen, the description.
     */
    private boolean onChangeViewModelEditable(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetailsVisible(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentValue(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is the LiveData behind iconImage's tint.
     */
    private boolean onChangeIconTinted(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeeAmount(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMinAmount(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentInput(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 is left out of the main mask in executeBindings, as bit 0 is; the period include
     * refreshes through executeBindingsOn.
     */
    private boolean onChangePeriodBlock(LayoutPeriodicTransactionPeriodBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTransactionType(androidx.lifecycle.MutableLiveData<su.fentelin.paymaster.model.TransactionType> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalAmount(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(androidx.databinding.ObservableField<java.util.List> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 17 is in both the amount group mask and the goal group mask, because the goal currency
     * text can take amountValue.
     */
    private boolean onChangeViewModelAmountValue(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 drives every goal-dependent color, visibility, title and currency text.
     */
    private boolean onChangeViewModelGoalDetails(androidx.lifecycle.MediatorLiveData<su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedAccount(androidx.lifecycle.MutableLiveData<su.fentelin.paymaster.model.Account> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDateEnabled(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReloadLabel(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeeCode(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 24 belongs to the spacer group's mask. A change to amountVisible therefore re-reads
     * spacerVisible, which decides whether amountVisible is read at all.
     */
    private boolean onChangeViewModelAmountVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBalanceVisible(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCategoryValue(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMaxAmount(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFormState(androidx.databinding.ObservableField<BaseTransactionViewModel.FormState> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 29 is in the editable mask. stateVisible is read only for an editable form, so a change
     * to it first re-reads commentEditable.
     */
    private boolean onChangeViewModelStateVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTagValue(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a ClickHandler source id to a view-model action: 1 type, 2 icon, 3 comment, 4 and 5
     * account, 6 save, 7 delete, 8 submit. mViewModel is copied to a local once per click, and a
     * null view model turns every case into a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                BaseTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTypeClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                BaseTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onIconClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                BaseTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCommentClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                BaseTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAccountClick();
                }
                break;
            }
            // Source id 5 comes from accountButton, while id 4 comes from accountImage; both call
            // the same method.
            case 5: {
                // localize variables for thread safety
                // viewModel
                BaseTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAccountClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                BaseTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSaveClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                BaseTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDeleteClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                BaseTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSubmitClick();
                }
                break;
            }
            // An unknown source id does nothing.
            default:
                break;
        }
    }

    /**
     * Pushes changed view-model values into the views. It snapshots and clears both dirty words,
     * then reads each source whose mask bits are set and registers it so later changes raise its
     * bit. Next it reads the dependent values selected by branch bits from that first block.
     * Finally it calls the view setters, each guarded by a mask, and ends by running the included
     * bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags_1;
        long dirtyFlags;
        // Copying and zeroing both words under the lock means a change that arrives while views
        // are being written sets fresh bits, and the next pass handles it instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // Read once, so every value in this pass comes from the same view model.
        BaseTransactionViewModel viewModel = mViewModel;
        boolean editable;
        int typeImageVisibility;
        int goalIconTint;
        GoalExecutionTemplateDetailed goalDetails;
        Account account;
        int accountPresent;
        int goalMissing;
        String commentValue;
        int spacerVisibility;
        int goalTextColor;
        String formattedBalance;
        boolean dateEnabled;
        String maxAmount;
        int balanceColor;
        String minAmount;
        String totalAmount;
        int amountValuePresent;
        int goalIconFrameTint;
        String tagValue;
        BaseTransactionViewModel.FormState formState;
        boolean spacerShown;
        int iconTint;
        Icon2 accountIconValue;
        String title;
        int composeVisibility;
        int goalHintVisibility;
        String commentInput;
        List items;
        int itemsListVisibility;
        int iconButtonVisibility;
        String reloadLabel;
        int dateTextColor;
        String categoryValue;
        String feeCode;
        ObservableField amountValueField;
        String feeAmount;
        String amountValue;
        int goalVisibility;
        int detailsVisibility;
        int balanceVisibility;
        int commentBlockVisibility;
        TransactionType transactionType;
        // 0x1ffffff7e covers bits 1 to 6 and 8 to 32. That is every source bit except the include
        // bits 0 and 7, plus the view-model and full-refresh bits. When none of these is set,
        // every local keeps the default from the final else branch.
        if ((0x1ffffff7eL & dirtyFlags) != 0L) {
            // Each group's mask pairs its source bits with bits 31 and 32. Here 0x181000002 is
            // bits 32, 31, 24 (amountVisible) and 1 (spacerVisible), so a new view model or a full
            // refresh re-reads every group.
            if ((dirtyFlags & 0x181000002L) != 0L) {
                ObservableBoolean spacerVisibleField;
                if (viewModel != null) {
                    spacerVisibleField = viewModel.spacerVisible;
                } else {
                    spacerVisibleField = null;
                }
                // Ties local id 1 to this observable in place of any earlier one, so later changes
                // reach onChangeViewModelSpacerVisible. Passing null drops the registration.
                updateRegistration(1, spacerVisibleField);
                if (spacerVisibleField != null) {
                    spacerShown = spacerVisibleField.get();
                } else {
                    spacerShown = false;
                }
                if ((dirtyFlags & 0x180000002L) != 0L) {
                    // These high bits record which way spacerShown went. They exist only in the
                    // local copy and are gone after the pass.
                    dirtyFlags |= spacerShown ? 4503599627370496L : 2251799813685248L;
                }
                // A true spacerShown raises bit 18 of the second word, which lets amountVisible be
                // read further down; false raises bit 17 instead.
                if ((dirtyFlags & 0x181000002L) != 0L) {
                    if (spacerShown) {
                        dirtyFlags_1 |= 0x40000L;
                    } else {
                        dirtyFlags_1 |= 0x20000L;
                    }
                }
                // spacerVisibility is View.GONE (8) only when spacerVisible is false, and
                // View.VISIBLE (0) otherwise. For example, spacerVisible false gives 8 and the
                // spacer disappears.
                if ((dirtyFlags & 0x180000002L) != 0L && !spacerShown) {
                    spacerVisibility = 8;
                } else {
                    spacerVisibility = 0;
                }
            } else {
                // These defaults never reach the spacer, because its setter checks 0x180000002,
                // which lies inside the mask that guards this read.
                spacerShown = false;
                spacerVisibility = 0;
            }
            // composeVisible flips two views at once. True hides composeView (8) and shows
            // itemsList (0); false does the opposite.
            long composeDirtyFlags = dirtyFlags & 0x180000004L;
            if (composeDirtyFlags != 0L) {
                ObservableBoolean composeVisibleField;
                if (viewModel != null) {
                    composeVisibleField = viewModel.composeVisible;
                } else {
                    composeVisibleField = null;
                }
                updateRegistration(2, composeVisibleField);
                boolean composeShown;
                if (composeVisibleField != null) {
                    composeShown = composeVisibleField.get();
                } else {
                    composeShown = false;
                }
                if (composeDirtyFlags != 0L) {
                    dirtyFlags |= composeShown ? 18084767253659648L : 9042383626829824L;
                }
                composeVisibility = composeShown ? 8 : 0;
                itemsListVisibility = composeShown ? 0 : 8;
            } else {
                itemsListVisibility = 0;
                composeVisibility = 0;
            }
            // commentValue is shown read-only in commentText. commentInput, further down, is the
            // two-way comment field.
            if ((dirtyFlags & 0x180000008L) != 0L) {
                ObservableField commentValueField;
                if (viewModel != null) {
                    commentValueField = viewModel.commentValue;
                } else {
                    commentValueField = null;
                }
                updateRegistration(3, commentValueField);
                if (commentValueField != null) {
                    commentValue = (String) commentValueField.get();
                } else {
                    commentValue = null;
                }
            } else {
                commentValue = null;
            }
            // iconTinted is LiveData, so it is registered with updateLiveDataRegistration, which
            // observes it through the binding's lifecycle owner.
            long iconTintDirtyFlags = dirtyFlags & 0x180000010L;
            if (iconTintDirtyFlags != 0L) {
                LiveData iconTintedData;
                if (viewModel != null) {
                    iconTintedData = viewModel.getIconTinted();
                } else {
                    iconTintedData = null;
                }
                updateLiveDataRegistration(4, iconTintedData);
                // safeUnbox turns a missing LiveData or a null value into false, so an unset value
                // counts as untinted.
                boolean iconTinted = ViewDataBinding.safeUnbox(iconTintedData != null ? (Boolean) iconTintedData.getValue() : null);
                if (iconTintDirtyFlags != 0L) {
                    dirtyFlags_1 |= iconTinted ? 16384L : 8192L;
                }
                if (iconTinted) {
                    // True tints iconImage with the theme color Text1, resolved from the root
                    // context; false uses the disabled_text color resource.
                    iconTint = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
                } else {
                    iconTint = ViewDataBinding.getColorFromResource(iconImage, ColorIds.disabled_text);
                }
            } else {
                iconTint = 0;
            }
            // feeVisible true hides commentDivider and commentText (8); false shows them (0).
            long feeVisibleDirtyFlags = dirtyFlags & 0x180000020L;
            if (feeVisibleDirtyFlags != 0L) {
                ObservableBoolean feeVisibleField;
                if (viewModel != null) {
                    feeVisibleField = viewModel.feeVisible;
                } else {
                    feeVisibleField = null;
                }
                updateRegistration(5, feeVisibleField);
                boolean feeShown;
                if (feeVisibleField != null) {
                    feeShown = feeVisibleField.get();
                } else {
                    feeShown = false;
                }
                if (feeVisibleDirtyFlags != 0L) {
                    dirtyFlags |= feeShown ? 72057594037927936L : 36028797018963968L;
                }
                if (feeShown) {
                    commentBlockVisibility = 8;
                } else {
                    commentBlockVisibility = 0;
                }
            } else {
                commentBlockVisibility = 0;
            }
            // feeAmount becomes amountText's amount, and feeCode, further down, becomes its code.
            if ((dirtyFlags & 0x180000040L) != 0L) {
                ObservableField feeAmountField;
                if (viewModel != null) {
                    feeAmountField = viewModel.feeAmount;
                } else {
                    feeAmountField = null;
                }
                updateRegistration(6, feeAmountField);
                if (feeAmountField != null) {
                    feeAmount = (String) feeAmountField.get();
                } else {
                    feeAmount = null;
                }
            } else {
                feeAmount = null;
            }
            if ((dirtyFlags & 0x180000200L) != 0L) {
                ObservableField minAmountField;
                if (viewModel != null) {
                    minAmountField = viewModel.minAmount;
                } else {
                    minAmountField = null;
                }
                updateRegistration(9, minAmountField);
                if (minAmountField != null) {
                    minAmount = (String) minAmountField.get();
                } else {
                    minAmount = null;
                }
            } else {
                minAmount = null;
            }
            // commentInput sets commentEdit's text; the inverse listener writes user edits back
            // into this same field.
            if ((dirtyFlags & 0x180000400L) != 0L) {
                ObservableField commentInputField;
                if (viewModel != null) {
                    commentInputField = viewModel.commentInput;
                } else {
                    commentInputField = null;
                }
                updateRegistration(10, commentInputField);
                if (commentInputField != null) {
                    commentInput = (String) commentInputField.get();
                } else {
                    commentInput = null;
                }
            } else {
                commentInput = null;
            }
            // 0x1a0000900 adds bit 29 (stateVisible) and bit 8 (detailsOpen) to the editable bit
            // 11. Both of those values are read only after editable selects them, so a change in
            // either re-reads editable first.
            if ((0x1a0000900L & dirtyFlags) != 0L) {
                ObservableBoolean editableField;
                if (viewModel != null) {
                    editableField = viewModel.commentEditable;
                } else {
                    editableField = null;
                }
                updateRegistration(11, editableField);
                if (editableField != null) {
                    editable = editableField.get();
                } else {
                    editable = false;
                }
                // When editable, this raises bit 36 and second-word bit 2, which later allow
                // detailsOpen, and through it the description, to be read.
                if ((dirtyFlags & 0x180000900L) != 0L) {
                    if (editable) {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags_1 |= 4L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags_1 |= 2L;
                    }
                }
                // When editable, second-word bits 16 and 10 (66560) are raised so that
                // stateVisible is read later; otherwise 33280 raises bits 15 and 9.
                if ((dirtyFlags & 0x1a0000800L) != 0L) {
                    dirtyFlags_1 |= editable ? 66560L : 33280L;
                }
            } else {
                editable = false;
            }
            // transactionType colors minAmountText and maxAmountText through
            // bindTransactionTypeColor. A null LiveData or a null value passes null.
            if ((dirtyFlags & 0x180001000L) != 0L) {
                LiveData transactionTypeData;
                if (viewModel != null) {
                    transactionTypeData = viewModel.getTransactionType();
                } else {
                    transactionTypeData = null;
                }
                updateLiveDataRegistration(12, transactionTypeData);
                if (transactionTypeData != null) {
                    transactionType = (TransactionType) transactionTypeData.getValue();
                } else {
                    transactionType = null;
                }
            } else {
                transactionType = null;
            }
            // detailsVisible false gives 8 for the four details views; true gives 0.
            long detailsVisibleDirtyFlags = dirtyFlags & 0x180002000L;
            if (detailsVisibleDirtyFlags != 0L) {
                ObservableBoolean detailsVisibleField;
                if (viewModel != null) {
                    detailsVisibleField = viewModel.detailsVisible;
                } else {
                    detailsVisibleField = null;
                }
                updateRegistration(13, detailsVisibleField);
                boolean detailsShown;
                if (detailsVisibleField != null) {
                    detailsShown = detailsVisibleField.get();
                } else {
                    detailsShown = false;
                }
                if (detailsVisibleDirtyFlags != 0L) {
                    dirtyFlags_1 |= detailsShown ? 67108864L : 33554432L;
                }
                if (!detailsShown) {
                    detailsVisibility = 8;
                } else {
                    detailsVisibility = 0;
                }
            } else {
                detailsVisibility = 0;
            }
            // totalAmount becomes totalText's amount.
            if ((dirtyFlags & 0x180004000L) != 0L) {
                ObservableField totalAmountField;
                if (viewModel != null) {
                    totalAmountField = viewModel.totalAmount;
                } else {
                    totalAmountField = null;
                }
                updateRegistration(14, totalAmountField);
                if (totalAmountField != null) {
                    totalAmount = (String) totalAmountField.get();
                } else {
                    totalAmount = null;
                }
            } else {
                totalAmount = null;
            }
            // The raw list is handed to bindItems for itemsText; a null field or view model passes
            // null.
            if ((dirtyFlags & 0x180008000L) != 0L) {
                ObservableField itemsField;
                if (viewModel != null) {
                    itemsField = viewModel.items;
                } else {
                    itemsField = null;
                }
                updateRegistration(15, itemsField);
                if (itemsField != null) {
                    items = (List) itemsField.get();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            // isLoading is reached through a method call, not a field. While loading, typeImage is
            // hidden and iconButton is shown; otherwise the reverse. For example, loading true
            // gives typeImageVisibility 8 and iconButtonVisibility 0.
            long loadingDirtyFlags = dirtyFlags & 0x180010000L;
            if (loadingDirtyFlags != 0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.isLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(16, loadingField);
                boolean loading;
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                if (loadingDirtyFlags != 0L) {
                    long loadingFlags;
                    if (loading) {
                        dirtyFlags |= 0x4000000000000000L;
                        loadingFlags = 4194304L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                        loadingFlags = 2097152L;
                    }
                    dirtyFlags_1 |= loadingFlags;
                }
                if (loading) {
                    typeImageVisibility = 8;
                } else {
                    typeImageVisibility = 0;
                }
                iconButtonVisibility = loading ? 0 : 8;
            } else {
                iconButtonVisibility = 0;
                typeImageVisibility = 0;
            }
            // amountValueField is kept in an outer variable, because the dependent block re-reads
            // it when a goal is present.
            long amountValueDirtyFlags = dirtyFlags & 0x180020000L;
            if (amountValueDirtyFlags != 0L) {
                if (viewModel != null) {
                    amountValueField = viewModel.amountValue;
                } else {
                    amountValueField = null;
                }
                updateRegistration(17, amountValueField);
                if (amountValueField != null) {
                    amountValue = (String) amountValueField.get();
                } else {
                    amountValue = null;
                }
                // amountValuePresent is 1 for any non-null string, empty included, and chooses
                // between the amount text and a placeholder for dateText. A present value also
                // raises bit 38, which makes the dependent block re-read amountValue.
                if (amountValue != null) {
                    amountValuePresent = 1;
                } else {
                    amountValuePresent = 0;
                }
                if (amountValueDirtyFlags != 0L) {
                    dirtyFlags |= amountValuePresent != 0 ? 274877906944L : 137438953472L;
                }
            } else {
                amountValueField = null;
                amountValue = null;
                amountValuePresent = 0;
            }
            // 0x180060000 holds bit 17 (amountValue) beside bit 18 (goalDetails), because
            // goalCurrencyCode, derived from this group, can take amountValue.
            long goalDirtyFlags = dirtyFlags & 0x180060000L;
            if (goalDirtyFlags != 0L) {
                LiveData goalDetailsData;
                if (viewModel != null) {
                    goalDetailsData = viewModel.goalDetails;
                } else {
                    goalDetailsData = null;
                }
                updateLiveDataRegistration(18, goalDetailsData);
                if (goalDetailsData != null) {
                    goalDetails = (GoalExecutionTemplateDetailed) goalDetailsData.getValue();
                } else {
                    goalDetails = null;
                }
                // goalMissing is 1 when the LiveData or its value is null. The same flag drives
                // the colors, visibilities, title and currency text below.
                if (goalDetails == null) {
                    goalMissing = 1;
                } else {
                    goalMissing = 0;
                }
                // A missing goal raises bit 34, which lets the template currency code be read. A
                // present goal raises bit 33, which makes the dependent block re-read amountValue.
                if (goalDirtyFlags != 0L) {
                    dirtyFlags |= goalMissing != 0 ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x180040000L) != 0L) {
                    long goalFlags;
                    // The goal-present value 142606496 includes second-word bit 7, which later
                    // lets the title come from goalDetails. The missing branch takes the title
                    // from a string resource instead.
                    if (goalMissing != 0) {
                        dirtyFlags |= 0x401000000000000L;
                        goalFlags = 285212992L;
                    } else {
                        dirtyFlags |= 0x200800000000000L;
                        goalFlags = 142606496L;
                    }
                    dirtyFlags_1 |= goalFlags;
                }
                // These colors and visibilities depend only on goalDetails, so they are recomputed
                // under 0x180040000 and not for a change in amountValue alone. A missing goal
                // greys goalIconFrame, goalText and goalIcon with disabled_text; a present goal
                // uses the theme color Text3 for all three.
                if ((dirtyFlags & 0x180040000L) != 0L) {
                    if (goalMissing != 0) {
                        goalIconFrameTint = ViewDataBinding.getColorFromResource(this.goalIconFrame, ColorIds.disabled_text);
                    } else {
                        goalIconFrameTint = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text3);
                    }
                    if (goalMissing != 0) {
                        goalTextColor = ViewDataBinding.getColorFromResource(goalText, ColorIds.disabled_text);
                    } else {
                        goalTextColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text3);
                    }
                    // With a missing goal, goalHint is shown (0), while totalText, the goal
                    // dividers and goalCurrencyText are hidden (8). A present goal gives the
                    // reverse.
                    goalHintVisibility = goalMissing != 0 ? 0 : 8;
                    goalVisibility = goalMissing != 0 ? 8 : 0;
                    if (goalMissing != 0) {
                        goalIconTint = ViewDataBinding.getColorFromResource(goalIcon, ColorIds.disabled_text);
                    } else {
                        goalIconTint = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text3);
                    }
                } else {
                    goalHintVisibility = 0;
                    goalVisibility = 0;
                    goalIconFrameTint = 0;
                    goalTextColor = 0;
                    goalIconTint = 0;
                }
            } else {
                goalIconTint = 0;
                goalDetails = null;
                goalMissing = 0;
                goalHintVisibility = 0;
                goalVisibility = 0;
                goalIconFrameTint = 0;
                goalTextColor = 0;
            }
            // The selected account drives titleText, accountIcon and balanceText. A present
            // account raises bit 44, which is the only case in which its title is read.
            long accountDirtyFlags = dirtyFlags & 0x180080000L;
            if (accountDirtyFlags != 0L) {
                LiveData selectedAccountData;
                if (viewModel != null) {
                    selectedAccountData = viewModel.selectedAccount;
                } else {
                    selectedAccountData = null;
                }
                updateLiveDataRegistration(19, selectedAccountData);
                if (selectedAccountData != null) {
                    account = (Account) selectedAccountData.getValue();
                } else {
                    account = null;
                }
                if (account != null) {
                    accountPresent = 1;
                } else {
                    accountPresent = 0;
                }
                if (accountDirtyFlags != 0L) {
                    dirtyFlags |= accountPresent != 0 ? 17592186044416L : 8796093022208L;
                }
                // The balance color comes from the account, using the root context. With no
                // account, color 0, a null icon and null balance text are written.
                if (account != null) {
                    balanceColor = account.getBalanceColor(getRoot().getContext());
                    accountIconValue = account.getIcon();
                    formattedBalance = account.getFormattedBalance();
                } else {
                    balanceColor = 0;
                    accountIconValue = null;
                    formattedBalance = null;
                }
            } else {
                account = null;
                accountPresent = 0;
                balanceColor = 0;
                accountIconValue = null;
                formattedBalance = null;
            }
            // title is used further down as both currencyCodeText's text and maxAmountText's code.
            if ((dirtyFlags & 0x180100000L) != 0L) {
                ObservableField titleField;
                if (viewModel != null) {
                    titleField = viewModel.title;
                } else {
                    titleField = null;
                }
                updateRegistration(20, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // dateEnabled sets dateText's enabled state and its color: Text1 when enabled,
            // disabled_text when not.
            long dateEnabledDirtyFlags = dirtyFlags & 0x180200000L;
            if (dateEnabledDirtyFlags != 0L) {
                ObservableBoolean dateEnabledField;
                if (viewModel != null) {
                    dateEnabledField = viewModel.dateEnabled;
                } else {
                    dateEnabledField = null;
                }
                updateRegistration(21, dateEnabledField);
                if (dateEnabledField != null) {
                    dateEnabled = dateEnabledField.get();
                } else {
                    dateEnabled = false;
                }
                if (dateEnabledDirtyFlags != 0L) {
                    dirtyFlags |= dateEnabled ? 1152921504606846976L : 576460752303423488L;
                }
                if (dateEnabled) {
                    dateTextColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
                } else {
                    dateTextColor = ViewDataBinding.getColorFromResource(dateText, ColorIds.disabled_text);
                }
            } else {
                dateEnabled = false;
                dateTextColor = 0;
            }
            if ((dirtyFlags & 0x180400000L) != 0L) {
                ObservableField reloadLabelField;
                if (viewModel != null) {
                    reloadLabelField = viewModel.reloadLabel;
                } else {
                    reloadLabelField = null;
                }
                updateRegistration(22, reloadLabelField);
                if (reloadLabelField != null) {
                    reloadLabel = (String) reloadLabelField.get();
                } else {
                    reloadLabel = null;
                }
            } else {
                reloadLabel = null;
            }
            if ((dirtyFlags & 0x180800000L) != 0L) {
                ObservableField feeCodeField;
                if (viewModel != null) {
                    feeCodeField = viewModel.feeCode;
                } else {
                    feeCodeField = null;
                }
                updateRegistration(23, feeCodeField);
                if (feeCodeField != null) {
                    feeCode = (String) feeCodeField.get();
                } else {
                    feeCode = null;
                }
            } else {
                feeCode = null;
            }
            // balanceVisible false gives 8 for tagDivider and tagText; true gives 0.
            long balanceVisibleDirtyFlags = dirtyFlags & 0x182000000L;
            if (balanceVisibleDirtyFlags != 0L) {
                ObservableBoolean balanceVisibleField;
                if (viewModel != null) {
                    balanceVisibleField = viewModel.balanceVisible;
                } else {
                    balanceVisibleField = null;
                }
                updateRegistration(25, balanceVisibleField);
                boolean balanceShown;
                if (balanceVisibleField != null) {
                    balanceShown = balanceVisibleField.get();
                } else {
                    balanceShown = false;
                }
                if (balanceVisibleDirtyFlags != 0L) {
                    dirtyFlags |= balanceShown ? 4398046511104L : 2199023255552L;
                }
                if (!balanceShown) {
                    balanceVisibility = 8;
                } else {
                    balanceVisibility = 0;
                }
            } else {
                balanceVisibility = 0;
            }
            if ((0x184000000L & dirtyFlags) != 0L) {
                ObservableField categoryValueField;
                if (viewModel != null) {
                    categoryValueField = viewModel.categoryValue;
                } else {
                    categoryValueField = null;
                }
                updateRegistration(26, categoryValueField);
                if (categoryValueField != null) {
                    categoryValue = (String) categoryValueField.get();
                } else {
                    categoryValue = null;
                }
            } else {
                categoryValue = null;
            }
            if ((dirtyFlags & 0x188000000L) != 0L) {
                ObservableField maxAmountField;
                if (viewModel != null) {
                    maxAmountField = viewModel.maxAmount;
                } else {
                    maxAmountField = null;
                }
                updateRegistration(27, maxAmountField);
                if (maxAmountField != null) {
                    maxAmount = (String) maxAmountField.get();
                } else {
                    maxAmount = null;
                }
            } else {
                maxAmount = null;
            }
            // formState goes to StateBinder.bindState together with stateView. Null is passed when
            // the field or the view model is missing.
            if ((dirtyFlags & 0x190000000L) != 0L) {
                ObservableField formStateField;
                if (viewModel != null) {
                    formStateField = viewModel.formState;
                } else {
                    formStateField = null;
                }
                updateRegistration(28, formStateField);
                if (formStateField != null) {
                    formState = (BaseTransactionViewModel.FormState) formStateField.get();
                } else {
                    formState = null;
                }
            } else {
                formState = null;
            }
            // 0x1c0000000 is bits 32, 31 and 30 (tagValue).
            if ((dirtyFlags & 0x1c0000000L) != 0L) {
                ObservableField tagValueField;
                if (viewModel != null) {
                    tagValueField = viewModel.tagValue;
                } else {
                    tagValueField = null;
                }
                updateRegistration(30, tagValueField);
                if (tagValueField != null) {
                    tagValue = (String) tagValueField.get();
                } else {
                    tagValue = null;
                }
            } else {
                tagValue = null;
            }
        } else {
            // With no first-level bit set, every local receives a default. Every setter below
            // tests a mask inside the first-level mask, so none of these defaults is written to a
            // view.
            categoryValue = null;
            title = null;
            dateEnabled = false;
            feeCode = null;
            accountIconValue = null;
            feeAmount = null;
            itemsListVisibility = 0;
            balanceColor = 0;
            composeVisibility = 0;
            formattedBalance = null;
            dateTextColor = 0;
            commentInput = null;
            transactionType = null;
            minAmount = null;
            editable = false;
            tagValue = null;
            items = null;
            balanceVisibility = 0;
            detailsVisibility = 0;
            spacerShown = false;
            reloadLabel = null;
            typeImageVisibility = 0;
            iconTint = 0;
            amountValueField = null;
            amountValue = null;
            iconButtonVisibility = 0;
            formState = null;
            amountValuePresent = 0;
            goalIconTint = 0;
            goalDetails = null;
            goalHintVisibility = 0;
            goalIconFrameTint = 0;
            account = null;
            accountPresent = 0;
            goalVisibility = 0;
            goalMissing = 0;
            totalAmount = null;
            maxAmount = null;
            commentValue = null;
            commentBlockVisibility = 0;
            spacerVisibility = 0;
            goalTextColor = 0;
        }
        // Bit 44 is raised only when an account is present, so getTitle runs only for a real
        // account; otherwise accountTitle stays null.
        String accountTitle = (dirtyFlags & 0x100000000000L) != 0L && account != null ? account.getTitle() : null;
        String currencyCode;
        // Bit 34 is raised only by the goal-missing branch. The code is then read from
        // goalDetails' template, and it is null if any link in that chain is null.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            GoalExecutionTemplate template;
            if (goalDetails != null) {
                template = goalDetails.getTemplate();
            } else {
                template = null;
            }
            if (template != null) {
                currencyCode = template.getCurrencyCode();
            } else {
                currencyCode = null;
            }
        } else {
            currencyCode = null;
        }
        boolean amountVisible;
        int accountButtonStateVisibility;
        boolean detailsOpen;
        int accountImageStateVisibility;
        // Dependent values are skipped unless a branch bit asks for one. The first word's triggers
        // are bit 36 (editable), bit 38 (amount present) and bit 33 (goal present); the second
        // word's are bits 18, 16, 10 and 2, raised by spacerShown and editable.
        if ((dirtyFlags & 0x5200000000L) == 0L && (dirtyFlags_1 & 0x50404L) == 0L) {
            accountImageStateVisibility = 0;
            amountVisible = false;
            accountButtonStateVisibility = 0;
            detailsOpen = false;
        } else {
            long editableSetFlag = dirtyFlags & 0x1000000000L;
            // detailsOpen is read only for an editable form, flagged by bit 36 or second-word bit
            // 2; otherwise it stays false.
            if (editableSetFlag == 0L && (dirtyFlags_1 & 4L) == 0L) {
                detailsOpen = false;
            } else {
                ObservableBoolean detailsOpenField;
                if (viewModel != null) {
                    detailsOpenField = viewModel.isDetailsOpen();
                } else {
                    detailsOpenField = null;
                }
                updateRegistration(8, detailsOpenField);
                if (detailsOpenField != null) {
                    detailsOpen = detailsOpenField.get();
                } else {
                    detailsOpen = false;
                }
                if (editableSetFlag != 0L) {
                    // Bit 40 marks open details and bit 39 marks closed details; bit 39 is one of
                    // the two triggers for reading the description.
                    dirtyFlags |= detailsOpen ? 1099511627776L : 549755813888L;
                }
                // Open details raise second-word bit 0, the other trigger for the description;
                // closed details raise the sign bit of the first word.
                if ((dirtyFlags_1 & 4L) != 0L) {
                    if (detailsOpen) {
                        dirtyFlags_1 |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
            }
            // 0x4200000000 is bit 38 (amount present) or bit 33 (goal present). The goal currency
            // text uses amountValue when a goal exists, so amountValue is re-read and
            // re-registered here even when only goalDetails changed.
            if ((dirtyFlags & 0x4200000000L) != 0L) {
                if (viewModel != null) {
                    amountValueField = viewModel.amountValue;
                }
                updateRegistration(17, amountValueField);
                if (amountValueField != null) {
                    amountValue = (String) amountValueField.get();
                }
            }
            // amountVisible is read only when spacerShown was true (second-word bit 18); otherwise
            // it stays false.
            if ((dirtyFlags_1 & 0x40000L) != 0L) {
                LiveData amountVisibleData;
                if (viewModel != null) {
                    amountVisibleData = viewModel.getAmountVisible();
                } else {
                    amountVisibleData = null;
                }
                updateLiveDataRegistration(24, amountVisibleData);
                amountVisible = ViewDataBinding.safeUnbox(amountVisibleData != null ? (Boolean) amountVisibleData.getValue() : null);
            } else {
                amountVisible = false;
            }
            // stateVisible is read only for an editable form, flagged by second-word bits 16 or
            // 10.
            if ((dirtyFlags_1 & 0x10400L) != 0L) {
                LiveData stateVisibleData;
                if (viewModel != null) {
                    stateVisibleData = viewModel.getStateVisible();
                } else {
                    stateVisibleData = null;
                }
                updateLiveDataRegistration(29, stateVisibleData);
                boolean stateVisible = ViewDataBinding.safeUnbox(stateVisibleData != null ? (Boolean) stateVisibleData.getValue() : null);
                if ((dirtyFlags_1 & 0x400L) != 0L) {
                    dirtyFlags |= stateVisible ? 1125899906842624L : 562949953421312L;
                }
                if ((dirtyFlags_1 & 0x10000L) != 0L) {
                    dirtyFlags_1 |= stateVisible ? 4096L : 2048L;
                }
                // A true stateVisible hides accountImage (8) and shows accountButton (0); false
                // shows accountImage and hides accountButton. For example, stateVisible true gives
                // image 8 and button 0.
                if ((dirtyFlags_1 & 0x400L) != 0L && stateVisible) {
                    accountImageStateVisibility = 8;
                } else {
                    accountImageStateVisibility = 0;
                }
                if ((dirtyFlags_1 & 0x10000L) != 0L) {
                    accountButtonStateVisibility = stateVisible ? 0 : 8;
                } else {
                    accountButtonStateVisibility = 0;
                }
            } else {
                accountImageStateVisibility = 0;
                accountButtonStateVisibility = 0;
            }
        }
        // Second-word bit 7 is raised by the goal-present branch, so here the title is taken from
        // goalDetails itself.
        String goalTitle = (dirtyFlags_1 & 0x80L) != 0L && goalDetails != null ? goalDetails.getTitle() : null;
        long goalCodeDirtyFlags = dirtyFlags & 0x180060000L;
        String goalCurrencyCode;
        if (goalCodeDirtyFlags != 0L) {
            // With a goal present the text is amountValue; with none it is the template currency
            // code read above. The result is written to totalText's code and to goalCurrencyText.
            goalCurrencyCode = goalMissing == 0 ? amountValue : currencyCode;
        } else {
            goalCurrencyCode = null;
        }
        long amountDirtyFlags = dirtyFlags & 0x180020000L;
        String dateLabel;
        if (amountDirtyFlags != 0L) {
            // A null amountValue shows the fixed placeholder "---" in dateText; any string, even
            // an empty one, is shown as it is.
            dateLabel = amountValuePresent != 0 ? amountValue : "---";
        } else {
            dateLabel = null;
        }
        long accountLabelDirtyFlags = dirtyFlags & 0x180080000L;
        String accountLabel;
        if (accountLabelDirtyFlags != 0L) {
            // No account shows the fixed placeholder "-----"; otherwise the label is the title
            // read under bit 44.
            accountLabel = accountPresent == 0 ? "-----" : accountTitle;
        } else {
            accountLabel = null;
        }
        long goalDetailsDirtyFlags = dirtyFlags & 0x180040000L;
        if (goalDetailsDirtyFlags != 0L) {
            // A missing goal replaces the title with the goal_empty_title string; with a goal,
            // goalTitle keeps the value read above.
            if (goalMissing != 0) {
                goalTitle = goalText.getResources().getString(StringIds.goal_empty_title);
            }
        } else {
            goalTitle = null;
        }
        long editableStateDirtyFlags = dirtyFlags & 0x1a0000800L;
        // The mask holds no sign bit, so the result is 0 or 1. A value of 1 means editable or
        // stateVisible changed, or a full refresh or new view model arrived.
        int editableStateDirty = editableStateDirtyFlags < 0L ? -1 : editableStateDirtyFlags == 0L ? 0 : 1;
        int accountButtonVisibility;
        int accountImageVisibility;
        if (editableStateDirty != 0) {
            // A non-editable form hides both account views; an editable form uses the choice made
            // from stateVisible. For example, editable false gives 8 for both, whatever
            // stateVisible is.
            accountButtonVisibility = !editable ? 8 : accountButtonStateVisibility;
            accountImageVisibility = !editable ? 8 : accountImageStateVisibility;
        } else {
            accountButtonVisibility = 0;
            accountImageVisibility = 0;
        }
        long extraBlockDirtyFlags = dirtyFlags & 0x181000002L;
        int extraBlockVisibility;
        if (extraBlockDirtyFlags != 0L) {
            // extraBlock shows only when spacerVisible and amountVisible are both true, because a
            // false spacer forces amountVisible to false before the choice. For example, spacer
            // true with amountVisible true gives 0, while spacer false gives 8.
            if (!spacerShown) {
                amountVisible = false;
            }
            if (extraBlockDirtyFlags != 0L) {
                dirtyFlags_1 |= amountVisible ? 16L : 8L;
            }
            extraBlockVisibility = amountVisible ? 0 : 8;
        } else {
            extraBlockVisibility = 0;
        }
        long detailsClosedFlag = dirtyFlags & 0x8000000000L;
        int descriptionVisibility;
        // The description is read for an editable form whichever way detailsOpen went: bit 39 for
        // closed, second-word bit 0 for open. getDescription is a plain call with no registration,
        // so a changed description appears only after another trigger reruns this step.
        if (detailsClosedFlag != 0L || (dirtyFlags_1 & 1L) != 0L) {
            String description;
            if (viewModel != null) {
                description = viewModel.getDescription();
            } else {
                description = null;
            }
            boolean empty;
            // A null description counts as not empty, so descriptionVisibility stays 0.
            if (description != null) {
                empty = description.isEmpty();
            } else {
                empty = false;
            }
            if (detailsClosedFlag != 0L || (dirtyFlags_1 & 1L) != 0L) {
                dirtyFlags_1 |= empty ? 1048576L : 524288L;
            }
            if (empty) {
                descriptionVisibility = 8;
            } else {
                descriptionVisibility = 0;
            }
        } else {
            descriptionVisibility = 0;
        }
        // This must run before descriptionVisibility is overwritten just below. For an editable
        // form, open details hide the save image, and closed details apply the description rule.
        // For example, editable, closed, with description "" gives 8.
        int saveImageOpenVisibility = (dirtyFlags & 0x1000000000L) != 0L ? detailsOpen ? 8 : descriptionVisibility : 0;
        // For deleteImage, an editable form with closed details is forced to 8, while open details
        // keep the description rule. Without second-word bit 2 the value is reset to 0, and
        // editable then decides below.
        if ((dirtyFlags_1 & 4L) != 0L) {
            if (!detailsOpen) {
                descriptionVisibility = 8;
            }
        } else {
            descriptionVisibility = 0;
        }
        long editableDirtyFlags = dirtyFlags & 0x180000900L;
        int saveImageVisibility;
        int deleteImageVisibility;
        if (editableDirtyFlags != 0L) {
            // Both images are hidden (8) for a non-editable form. For example, editable with open
            // details and description "Rent" gives save 8 and delete 0.
            saveImageVisibility = !editable ? 8 : saveImageOpenVisibility;
            deleteImageVisibility = editable ? descriptionVisibility : 8;
        } else {
            saveImageVisibility = 0;
            deleteImageVisibility = 0;
        }
        // title is written both as currencyCodeText's text and as maxAmountText's code.
        if ((dirtyFlags & 0x180100000L) != 0L) {
            TextViewBindingAdapter.setText(currencyCodeText, title);
            maxAmountText.setCode(title);
        }
        // titleText, accountIcon and balanceText change together whenever the selected account
        // group is dirty.
        if (accountLabelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(titleText, accountLabel);
            BindingAdapters.bindAccountIcon(accountIcon, accountIconValue);
            TextViewBindingAdapter.setText(this.balanceText, formattedBalance);
            this.balanceText.setTextColor(balanceColor);
        }
        // composeView and itemsList always receive opposite visibilities from the same flag.
        if ((dirtyFlags & 0x180000004L) != 0L) {
            composeView.setVisibility(composeVisibility);
            itemsList.setVisibility(itemsListVisibility);
        }
        // setImageTintList exists from API 21, so on older builds the tint is not applied.
        if ((dirtyFlags & 0x180000010L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            iconImage.setImageTintList(Converters.convertColorToColorStateList(iconTint));
        }
        // The adapter's setText leaves the view alone when the text is unchanged, which stops the
        // round trip with the inverse listener from looping.
        if ((0x180000400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.commentEdit, commentInput);
        }
        // This block needs bit 32 alone, so it runs after invalidateAll but not after
        // setViewModel. It installs the text watcher, the calculators, the fraction type, the
        // fixed colors and every click listener.
        if ((0x100000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.commentEdit, null, null, null, commentEditandroidTextAttrChanged);
            // amountText, totalText, minAmountText and maxAmountText all attach to the same
            // calculatorLayout.
            BindingAdapters.attachCalculator(amountText, calculatorLayout);
            amountText.setFractionType(FractionType.CURRENCY);
            saveButton.setOnClickListener(submitClickListener);
            BindingAdapters.attachCalculator(totalText, calculatorLayout);
            totalText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text3));
            deleteImage.setOnClickListener(this.deleteClickListener);
            accountButton.setOnClickListener(accountButtonClickListener);
            iconButton.setOnClickListener(this.iconClickListener);
            reloadText.setOnClickListener(this.commentClickListener);
            this.typeImage.setOnClickListener(this.typeClickListener);
            // listItemBlock's background is the theme's ListItem color, converted to a drawable.
            ViewBindingAdapter.setBackground(listItemBlock,
                    Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            BindingAdapters.attachCalculator(minAmountText, calculatorLayout);
            BindingAdapters.attachCalculator(maxAmountText, calculatorLayout);
            this.saveImage.setOnClickListener(this.saveClickListener);
            this.accountImage.setOnClickListener(this.accountClickListener);
        }
        // dateText's enabled state and its color are written together, so they always match.
        if ((0x180200000L & dirtyFlags) != 0L) {
            dateText.setEnabled(dateEnabled);
            dateText.setTextColor(dateTextColor);
        }
        // amountValue goes to dateText's label and to minAmountText's code in the same step.
        if (amountDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(dateText, dateLabel);
            minAmountText.setCode(amountValue);
        }
        if ((dirtyFlags & 0x180000040L) != 0L) {
            amountText.setAmount(feeAmount);
        }
        if ((0x180800000L & dirtyFlags) != 0L) {
            amountText.setCode(feeCode);
        }
        if ((0x184000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(categoryText, categoryValue);
        }
        // Bits 32 and 31 only: the include receives the same view model on a full refresh or a
        // view-model change, and its own pass runs at the end of this method.
        if ((0x180000000L & dirtyFlags) != 0L) {
            this.entityNavInclude.setViewModel(viewModel);
        }
        if ((0x180004000L & dirtyFlags) != 0L) {
            totalText.setAmount(totalAmount);
        }
        // The same goal currency string goes to totalText's code and to goalCurrencyText.
        if (goalCodeDirtyFlags != 0L) {
            totalText.setCode(goalCurrencyCode);
            TextViewBindingAdapter.setText(this.goalCurrencyText, goalCurrencyCode);
        }
        // All goal-dependent views change together. The tint lists need API 21 and are skipped
        // below that level.
        if (goalDetailsDirtyFlags != 0L) {
            totalText.setVisibility(goalVisibility);
            goalHint.setVisibility(goalHintVisibility);
            this.goalDivider.setVisibility(goalVisibility);
            this.goalAmountDivider.setVisibility(goalVisibility);
            this.goalCurrencyText.setVisibility(goalVisibility);
            TextViewBindingAdapter.setText(goalText, goalTitle);
            goalText.setTextColor(goalTextColor);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                goalIcon.setImageTintList(Converters.convertColorToColorStateList(goalIconTint));
                this.goalIconFrame.setBackgroundTintList(Converters.convertColorToColorStateList(goalIconFrameTint));
            }
        }
        // extraBlock follows the combined spacer and amountVisible choice.
        if (extraBlockDirtyFlags != 0L) {
            extraBlock.setVisibility(extraBlockVisibility);
        }
        // deleteImage and saveImage follow editable, detailsOpen and the description through the
        // values worked out above.
        if (editableDirtyFlags != 0L) {
            deleteImage.setVisibility(deleteImageVisibility);
            this.saveImage.setVisibility(saveImageVisibility);
        }
        // accountButton and accountImage follow editable and stateVisible.
        if (editableStateDirty != 0) {
            accountButton.setVisibility(accountButtonVisibility);
            this.accountImage.setVisibility(accountImageVisibility);
        }
        // stateView is rebound whenever formState's group is dirty, including when the state is
        // null.
        if ((0x190000000L & dirtyFlags) != 0L) {
            StateBinder.bindState(stateView, formState);
        }
        // iconButton and typeImage always receive opposite visibilities from isLoading.
        if ((0x180010000L & dirtyFlags) != 0L) {
            iconButton.setVisibility(iconButtonVisibility);
            this.typeImage.setVisibility(typeImageVisibility);
        }
        if ((0x180400000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(reloadText, reloadLabel);
        }
        // The four details views always share one visibility.
        if ((0x180002000L & dirtyFlags) != 0L) {
            this.detailsDividerBottom.setVisibility(detailsVisibility);
            this.detailsLayout.setVisibility(detailsVisibility);
            this.detailsDividerTop.setVisibility(detailsVisibility);
            this.detailsContent.setVisibility(detailsVisibility);
        }
        // tagDivider and tagText take their visibility from balanceVisible.
        if ((0x182000000L & dirtyFlags) != 0L) {
            this.tagDivider.setVisibility(balanceVisibility);
            tagText.setVisibility(balanceVisibility);
        }
        if ((0x180008000L & dirtyFlags) != 0L) {
            SelectableTextView itemsTextView = this.itemsText;
            // Items are bound with the tag_text color, resolved from itemsText itself.
            BindingAdapters.bindItems(itemsTextView, items, ViewDataBinding.getColorFromResource(itemsTextView, ColorIds.tag_text), false, true);
        }
        // commentDivider and commentText share the visibility chosen by feeVisible.
        if ((dirtyFlags & 0x180000020L) != 0L) {
            this.commentDivider.setVisibility(commentBlockVisibility);
            commentText.setVisibility(commentBlockVisibility);
        }
        if ((dirtyFlags & 0x180000002L) != 0L) {
            this.spacer.setVisibility(spacerVisibility);
        }
        if ((dirtyFlags & 0x180000008L) != 0L) {
            TextViewBindingAdapter.setText(commentText, commentValue);
        }
        if ((0x1c0000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tagText, tagValue);
        }
        if ((0x180000200L & dirtyFlags) != 0L) {
            minAmountText.setAmount(minAmount);
        }
        // minAmountText and maxAmountText receive the same transaction-type color.
        if ((0x180001000L & dirtyFlags) != 0L) {
            BindingAdapters.bindTransactionTypeColor(minAmountText, transactionType);
            BindingAdapters.bindTransactionTypeColor(maxAmountText, transactionType);
        }
        if ((dirtyFlags & 0x188000000L) != 0L) {
            maxAmountText.setAmount(maxAmount);
        }
        // The included bindings run last, after entityNavInclude has received the view model in
        // this pass.
        ViewDataBinding.executeBindingsOn(periodBlock);
        ViewDataBinding.executeBindingsOn(this.entityNavInclude);
    }

    /**
     * Stores the view model and sets bit 31, so every first-level group is re-read and
     * re-registered against the new object. It then notifies listeners under id 23, the same id
     * setVariable accepts, and asks for a rebind. The one-time setup block does not rerun, because
     * it needs bit 32.
     */
    @Override
    public void setViewModel(@Nullable BaseTransactionViewModel baseTransactionViewModel) {
        this.mViewModel = baseTransactionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Returns true while either dirty word is non-zero or either include has pending work. The
     * words are checked under the same lock used to write them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (periodBlock.hasPendingBindings()) {
            return true;
        }
        if (entityNavInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces both words instead of ORing them: bit 32 alone in the first, zero in the second. It
     * then invalidates both includes and asks for a pass. Every first-level mask contains bit 32,
     * so that pass reads every value and reruns the one-time setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100000000L;
            mDirtyFlags_1 = 0x0L;
        }
        periodBlock.invalidateAll();
        entityNavInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches a change from local id 0 to 30 to its handler, whose bit equals the id; ids 0 and
     * 7 are the two includes. Any id outside 0 to 30 returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntityNav((LayoutEntityNavBinding) object, fieldId);
            case 1:
                return onChangeViewModelSpacerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelComposeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelCommentValue((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeIconTinted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelFeeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelFeeAmount((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onChangePeriodBlock((LayoutPeriodicTransactionPeriodBinding) object, fieldId);
            case 8:
                return onChangeViewModelDetailsOpen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelMinAmount((androidx.databinding.ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelCommentInput((androidx.databinding.ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12:
                return onChangeViewModelTransactionType((androidx.lifecycle.MutableLiveData<su.fentelin.paymaster.model.TransactionType>) object, fieldId);
            case 13:
                return onChangeViewModelDetailsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14:
                return onChangeViewModelTotalAmount((androidx.databinding.ObservableField<String>) object, fieldId);
            case 15:
                return onChangeViewModelItems((androidx.databinding.ObservableField<java.util.List>) object, fieldId);
            case 16:
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17:
                return onChangeViewModelAmountValue((androidx.databinding.ObservableField<String>) object, fieldId);
            case 18:
                return onChangeViewModelGoalDetails((androidx.lifecycle.MediatorLiveData<su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed>) object, fieldId);
            case 19:
                return onChangeViewModelSelectedAccount((androidx.lifecycle.MutableLiveData<su.fentelin.paymaster.model.Account>) object, fieldId);
            case 20:
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 21:
                return onChangeViewModelDateEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22:
                return onChangeViewModelReloadLabel((androidx.databinding.ObservableField<String>) object, fieldId);
            case 23:
                return onChangeViewModelFeeCode((androidx.databinding.ObservableField<String>) object, fieldId);
            case 24:
                return onChangeViewModelAmountVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 25:
                return onChangeViewModelBalanceVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 26:
                return onChangeViewModelCategoryValue((androidx.databinding.ObservableField<String>) object, fieldId);
            case 27:
                return onChangeViewModelMaxAmount((androidx.databinding.ObservableField<String>) object, fieldId);
            case 28:
                return onChangeViewModelFormState((androidx.databinding.ObservableField<BaseTransactionViewModel.FormState>) object, fieldId);
            case 29:
                return onChangeViewModelStateVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 30:
                return onChangeViewModelTagValue((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the owner on to both includes as well. The LiveData sources registered through
     * updateLiveDataRegistration are observed through this owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        periodBlock.setLifecycleOwner(lifecycleOwner);
        entityNavInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 23, the id setViewModel notifies with. Any other id returns false
     * and changes nothing, and a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((BaseTransactionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
