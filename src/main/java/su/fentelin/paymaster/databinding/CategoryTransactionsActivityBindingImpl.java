/*
 * Keeps the category transactions screen in step with a CategoryViewModel and a MenuSection.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the view-model fields whose
 * bits are set, and registers listeners on them by slot number. It then pushes the values into the
 * root views and six nested bindings. The MenuSection picks which included row is visible, while
 * the tag, project and transaction fields together decide the period layout's first flag. The
 * constructor calls invalidateAll so that the first pass binds everything once.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import budget.BudgetItem;

import categories.CategoryViewModel;

import entries.CategoryEntry;

import app.categories.ProjectEntry;
import app.model.MenuSection;

import app.res.LayoutIds;
import app.res.ViewIds;

import utilres.UtilLayoutIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.project.ProjectDetailed;

/**
 * Binds the category transactions screen. It pushes a CategoryViewModel's observable state and a
 * MenuSection into the root layout and six nested bindings, and redraws only the parts
 * whose dirty bits are set.
 */
@SuppressWarnings("deprecation")
public class CategoryTransactionsActivityBindingImpl extends CategoryTransactionsActivityBinding implements ClickHandler.ClickCallback {

    @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 binding slots are laid out as follows: slot 0 is the root layout, slot 1
        // (layoutContainer) hosts five included rows in slots 4 to 8, slot 2 (frameContainer)
        // hosts the period layout in slot 9, slot 3 is the add button, and views found by id fill
        // slots 10 to 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Include names, slot indexes and layout ids are parallel arrays, so the same position in
        // each describes one include. The slot numbers must match the casts made in the
        // constructor.
        sIncludes.setIncludes(1,
                new String[] {"list_item_tag_selectable", "list_item_category_level_1", "list_item_budget", "layout_account_incomes_outcomes", "list_item_project"},
                new int[] {4, 5, 6, 7, 8},
                new int[] {UtilLayoutIds.list_item_tag_selectable, UtilLayoutIds.list_item_category_level_1, LayoutIds.list_item_budget, LayoutIds.layout_account_incomes_outcomes, LayoutIds.list_item_project});
        sIncludes.setIncludes(2,
                new String[] {"layout_period"},
                new int[] {9},
                new int[] {UtilLayoutIds.layout_period});
        // These views are located by id rather than by binding tag. Their slots 10 to 13 are the
        // ones the constructor passes to the superclass as toolbar, text view, compose view and
        // edit text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 10);
        sViewsWithIds.put(ViewIds.text_view, 11);
        sViewsWithIds.put(ViewIds.compose_view, 12);
        sViewsWithIds.put(ViewIds.edit_text, 13);
    }
    // views
    @Nullable
    private final android.widget.LinearLayout layoutContainer;
    /**
     * Category row from slot 5, shown only for the CATEGORIES section. Its view model is the
     * current value of the category field.
     */
    @Nullable
    private final su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding mboundView1;
    /**
     * Budget row from slot 6, shown for the BUDGETS section and also for GOALS.
     */
    @Nullable
    private final su.fentelin.paymaster.databinding.ListItemBudgetBinding mboundView2;
    /**
     * Project row from slot 8, fed the current project plus two visibility flags taken from
     * projectSelectable and projectChecked.
     */
    @Nullable
    private final su.fentelin.paymaster.databinding.ListItemProjectBinding mboundView3;
    /**
     * Slot 2 container that holds the period layout; its visibility follows periodVisible.
     */
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    /**
     * Tag row from slot 4, shown for the TAGS section and fed the selected tag.
     */
    @Nullable
    private final su.fentelin.paymaster.util.databinding.ListItemTagSelectableBinding mboundView4;
    /**
     * Period layout from slot 9; it receives the whole CategoryViewModel plus two boolean flags.
     */
    @Nullable
    private final su.fentelin.paymaster.util.databinding.LayoutPeriodBinding periodContainer;
    // listeners
    private final android.view.View.OnClickListener mCallback272;

    /**
     * Resolves all 14 slots from the inflated root in one pass, then hands the array to the
     * private constructor, which casts each slot to its expected type.
     */
    public CategoryTransactionsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CategoryTransactionsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable registration slots (0 to 9) that executeBindings fills
        // and onFieldChange dispatches on.
        super(bindingComponent, root, 10
            , (su.fentelin.paymaster.databinding.LayoutAccountIncomesOutcomesBinding) bindings[7]
            , (FloatingActionButton) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (su.fentelin.paymaster.widget.PMToolbar) bindings[10]
            );
        // Marks the nested binding as owned by this one, so its rebinding is driven from this
        // binding rather than scheduled on its own.
        setContainedBinding(this.accountSummary);
        // Clears the tag that mapBindings used to locate this view, once it has been mapped into
        // the array.
        this.addButton.setTag(null);
        this.contentLayout.setTag(null);
        this.layoutContainer = (android.widget.LinearLayout) bindings[1];
        this.layoutContainer.setTag(null);
        this.mboundView1 = (su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding) bindings[5];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (su.fentelin.paymaster.databinding.ListItemBudgetBinding) bindings[6];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (su.fentelin.paymaster.databinding.ListItemProjectBinding) bindings[8];
        setContainedBinding(this.mboundView3);
        this.frameContainer = (android.widget.FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.mboundView4 = (su.fentelin.paymaster.util.databinding.ListItemTagSelectableBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.periodContainer = (su.fentelin.paymaster.util.databinding.LayoutPeriodBinding) bindings[9];
        setContainedBinding(this.periodContainer);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback272 = new ClickHandler(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass sets every view, including
        // the one-time click listener.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with just 0x1000, which is part of every view-model and section
     * mask tested in executeBindings, so the next pass recomputes everything. Each nested binding
     * is also invalidated before a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The nested bindings are invalidated outside the lock because each one keeps its own
        // flags.
        mboundView4.invalidateAll();
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        accountSummary.invalidateAll();
        mboundView3.invalidateAll();
        periodContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or any of the six nested bindings still has unapplied changes.
     * This binding's own bits are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (accountSummary.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (periodContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its id: 23 goes to setCategoryViewModel and 47 goes to
     * setTransactionViewModel. Any other id returns false so the caller knows it was not applied.
     * A value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setCategoryViewModel((CategoryViewModel) variable);
        }
        else if (47 == variableId) {
            setTransactionViewModel((MenuSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is in every mask that reads a view-model field, so replacing the view model
     * re-reads and re-registers all of them on the next pass. The change is announced with id 23,
     * matching setVariable.
     */
    @Override
    public void setCategoryViewModel(@Nullable CategoryViewModel CategoryViewModel) {
        this.mCategoryViewModel = CategoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x800 only reaches the section logic through mask 0x1800, so a new MenuSection changes
     * row visibility without re-reading any view-model field.
     */
    @Override
    public void setTransactionViewModel(@Nullable MenuSection TransactionViewModel) {
        this.mTransactionViewModel = TransactionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Passes the owner down so each nested binding observes with the same lifecycle as this one,
     * which registers the budget LiveData in slot 6.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        accountSummary.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        periodContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings; for example,
     * projectSelectable is registered in slot 0 and selectedTag in slot 9. Each handler turns a
     * change in its slot into that slot's dirty bit, and an unknown slot returns false so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelFlagOne((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAccountViewModelFlagTwo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTransactionViewModelMember((androidx.databinding.ObservableField<Member>) object, fieldId);
            case 3 :
                return onChangeTransactionViewModelProject((androidx.databinding.ObservableField<ProjectDetailed>) object, fieldId);
            case 4 :
                return onChangeCategoryViewModelCategory((androidx.databinding.ObservableField<app.categories.CategoryViewModel>) object, fieldId);
            case 5 :
                return onChangeBudgetViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeTransactionViewModelTransactions((androidx.lifecycle.LiveData<BudgetItem>) object, fieldId);
            case 7 :
                return onChangeTransactionViewModelTransaction((androidx.databinding.ObservableField<CategoryEntry>) object, fieldId);
            case 8 :
                return onChangeAccountViewModel((su.fentelin.paymaster.databinding.LayoutAccountIncomesOutcomesBinding) object, fieldId);
            case 9 :
                return onChangeTransactionViewModelSelectedTags((androidx.databinding.ObservableField<ProjectEntry>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks the bit; any other property id returns false
     * and schedules nothing. Each slot handler below follows the same rule with its own bit.
     */
    private boolean onChangeAccountViewModelFlagOne(androidx.databinding.ObservableBoolean AccountViewModelFlagOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelFlagTwo(androidx.databinding.ObservableBoolean AccountViewModelFlagTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionViewModelMember(androidx.databinding.ObservableField<Member> TransactionViewModelMember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionViewModelProject(androidx.databinding.ObservableField<ProjectDetailed> TransactionViewModelProject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryViewModelCategory(androidx.databinding.ObservableField<app.categories.CategoryViewModel> CategoryViewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBudgetViewModelSelected(androidx.databinding.ObservableBoolean BudgetViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionViewModelTransactions(androidx.lifecycle.LiveData<BudgetItem> TransactionViewModelTransactions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionViewModelTransaction(androidx.databinding.ObservableField<CategoryEntry> TransactionViewModelTransaction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModel(su.fentelin.paymaster.databinding.LayoutAccountIncomesOutcomesBinding AccountViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionViewModelSelectedTags(androidx.databinding.ObservableField<ProjectEntry> TransactionViewModelSelectedTags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in stages: take and clear the bits, read only the fields whose bits
     * are set, derive the visibilities, then push each value to its view when that value's mask
     * matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under one lock means a change that arrives mid-pass sets a
        // fresh bit for the next pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        CategoryViewModel categoryViewModel = mCategoryViewModel;
        MenuSection transactionViewModel = mTransactionViewModel;
        ProjectEntry selectedTagGet = null;
        ProjectDetailed projectGet = null;
        int memberIconRes;
        app.categories.CategoryViewModel categoryGet;
        boolean selectedTagMissing;
        int periodVisibility;
        boolean projectCheckedGet;
        boolean projectSelectableGet;
        ObservableField project;
        BudgetItem budgetGet;
        ObservableField transaction;
        CategoryEntry transactionGet;
        // Mask 0x16ff joins every view-model field bit with the view-model and full-rebind bits.
        // When none of them is set, the else branch fills defaults, and none of those defaults is
        // pushed, because every setter fed from this block tests a subset of this mask.
        if ((dirtyFlags & 0x16ffL) != 0L) {
            if ((dirtyFlags & 0x1401L) != 0L) {
                ObservableBoolean projectSelectable;
                if (categoryViewModel != null) {
                    projectSelectable = categoryViewModel.getProjectSelectable();
                } else {
                    projectSelectable = null;
                }
                // Moves slot 0 onto the current observable, so an observable that has been
                // replaced, or a null from a missing view model, stops triggering rebinds. A null
                // observable then yields false.
                updateRegistration(0, projectSelectable);
                if (projectSelectable != null) {
                    projectSelectableGet = projectSelectable.get();
                } else {
                    projectSelectableGet = false;
                }
            } else {
                projectSelectableGet = false;
            }
            long periodDirty = dirtyFlags & 0x1402L;
            if (periodDirty != 0L) {
                ObservableBoolean periodVisible;
                if (categoryViewModel != null) {
                    periodVisible = categoryViewModel.getPeriodVisible();
                } else {
                    periodVisible = null;
                }
                updateRegistration(1, periodVisible);
                boolean periodVisibleGet;
                if (periodVisible != null) {
                    periodVisibleGet = periodVisible.get();
                } else {
                    periodVisibleGet = false;
                }
                if (periodDirty != 0L) {
                    dirtyFlags |= periodVisibleGet ? 0x1000000L : 0x800000L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so frameContainer is removed from the
                // layout whenever periodVisible is false or missing.
                if (!periodVisibleGet) {
                    periodVisibility = 8;
                } else {
                    periodVisibility = 0;
                }
            } else {
                periodVisibility = 0;
            }
            if ((dirtyFlags & 0x1404L) != 0L) {
                ObservableField member;
                if (categoryViewModel != null) {
                    member = categoryViewModel.getMember();
                } else {
                    member = null;
                }
                updateRegistration(2, member);
                Member memberGet;
                if (member != null) {
                    memberGet = (Member) member.get();
                } else {
                    memberGet = null;
                }
                // A member without an icon gives no icon resource.
                memberIconRes = memberGet != null && memberGet.getIcon() != null ? memberGet.getIcon().getIconRes(getRoot().getContext()) : 0;
            } else {
                memberIconRes = 0;
            }
            // project is held in a method-level local rather than a block local, because the
            // missing-tag step further down reuses it.
            if ((dirtyFlags & 0x1408L) != 0L) {
                if (categoryViewModel != null) {
                    project = categoryViewModel.getProject();
                } else {
                    project = null;
                }
                updateRegistration(3, project);
                projectGet = project != null ? (ProjectDetailed) project.get() : null;
            } else {
                project = null;
                projectGet = null;
            }
            if ((dirtyFlags & 0x1410L) != 0L) {
                ObservableField category;
                if (categoryViewModel != null) {
                    category = categoryViewModel.getCategory();
                } else {
                    category = null;
                }
                updateRegistration(4, category);
                if (category != null) {
                    categoryGet = (app.categories.CategoryViewModel) category.get();
                } else {
                    categoryGet = null;
                }
            } else {
                categoryGet = null;
            }
            if ((dirtyFlags & 0x1420L) != 0L) {
                ObservableBoolean projectChecked;
                if (categoryViewModel != null) {
                    projectChecked = categoryViewModel.getProjectChecked();
                } else {
                    projectChecked = null;
                }
                updateRegistration(5, projectChecked);
                if (projectChecked != null) {
                    projectCheckedGet = projectChecked.get();
                } else {
                    projectCheckedGet = false;
                }
            } else {
                projectCheckedGet = false;
            }
            // The budget is LiveData, so it is registered with updateLiveDataRegistration and read
            // with getValue rather than get.
            if ((dirtyFlags & 0x1440L) != 0L) {
                LiveData budget;
                if (categoryViewModel != null) {
                    budget = categoryViewModel.getBudget();
                } else {
                    budget = null;
                }
                updateLiveDataRegistration(6, budget);
                if (budget != null) {
                    budgetGet = (BudgetItem) budget.getValue();
                } else {
                    budgetGet = null;
                }
            } else {
                budgetGet = null;
            }
            // transaction is also kept outside the block, because the no-selection check near the
            // end re-reads it.
            if ((dirtyFlags & 0x1480L) != 0L) {
                if (categoryViewModel != null) {
                    transaction = categoryViewModel.getTransaction();
                } else {
                    transaction = null;
                }
                updateRegistration(7, transaction);
                if (transaction != null) {
                    transactionGet = (CategoryEntry) transaction.get();
                } else {
                    transactionGet = null;
                }
            } else {
                transactionGet = null;
                transaction = null;
            }
            // Mask 0x1688 adds the project and transaction bits to the tag bit, so the tag is
            // re-read whenever any of the three selections changes. The no-selection chain below
            // needs all three values to be current.
            long selectedTagDirty = dirtyFlags & 0x1688L;
            if (selectedTagDirty != 0L) {
                ObservableField selectedTag;
                if (categoryViewModel != null) {
                    selectedTag = categoryViewModel.getSelectedTag();
                } else {
                    selectedTag = null;
                }
                updateRegistration(9, selectedTag);
                if (selectedTag != null) {
                    selectedTagGet = (ProjectEntry) selectedTag.get();
                }
                // A missing tag sets 0x4000000, which is what makes the project check further down
                // run; a present tag sets 0x2000000 instead.
                selectedTagMissing = selectedTagGet == null;
                if (selectedTagDirty != 0L) {
                    if (selectedTagMissing) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                selectedTagGet = null;
                selectedTagMissing = false;
            }
        } else {
            selectedTagGet = null;
            categoryGet = null;
            project = null;
            budgetGet = null;
            transaction = null;
            transactionGet = null;
            selectedTagMissing = false;
            projectSelectableGet = false;
            memberIconRes = 0;
            periodVisibility = 0;
            projectCheckedGet = false;
        }
        // Each section boolean compares the MenuSection by identity. A null section matches none
        // of them, so all five rows get 8 (gone).
        long sectionDirty = dirtyFlags & 0x1800L;
        boolean sectionBudgets;
        int projectsVisibility;
        int tagsVisibility;
        int accountsVisibility;
        int categoriesVisibility;
        if (sectionDirty != 0L) {
            boolean sectionTags = transactionViewModel == MenuSection.TAGS;
            boolean sectionAccounts = transactionViewModel == MenuSection.ACCOUNTS;
            boolean sectionProjects = transactionViewModel == MenuSection.PROJECTS;
            boolean sectionCategories = transactionViewModel == MenuSection.CATEGORIES;
            sectionBudgets = transactionViewModel == MenuSection.BUDGETS;
            if (sectionDirty != 0L) {
                dirtyFlags |= sectionTags ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x1800L) != 0L) {
                dirtyFlags |= sectionAccounts ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x1800L) != 0L) {
                dirtyFlags |= sectionProjects ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x1800L) != 0L) {
                dirtyFlags |= sectionCategories ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1800L) != 0L) {
                if (sectionBudgets) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Each row is visible (0) only for its own section, so at most one of the tags,
            // accounts, projects and categories rows is shown at a time.
            tagsVisibility = sectionTags ? 0 : 8;
            accountsVisibility = sectionAccounts ? 0 : 8;
            projectsVisibility = sectionProjects ? 0 : 8;
            if (!sectionCategories) {
                categoriesVisibility = 8;
            } else {
                categoriesVisibility = 0;
            }
        } else {
            sectionBudgets = false;
            projectsVisibility = 0;
            tagsVisibility = 0;
            accountsVisibility = 0;
            categoriesVisibility = 0;
        }
        boolean projectMissing;
        // Reached only when the tag is missing. The project is re-read here because the project
        // block above is skipped when only the tag or the transaction changed.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (categoryViewModel != null) {
                project = categoryViewModel.getProject();
            }
            updateRegistration(3, project);
            if (project != null) {
                projectGet = (ProjectDetailed) project.get();
            }
            projectMissing = projectGet == null;
        } else {
            projectMissing = false;
        }
        // goals share the budget row; 0x20000 is set when the section is not BUDGETS
        boolean budgetRowShown;
        if ((dirtyFlags & 0x20000L) != 0L && transactionViewModel == MenuSection.GOALS) {
            budgetRowShown = true;
        } else {
            budgetRowShown = false;
        }
        long budgetRowDirty = dirtyFlags & 0x1800L;
        int budgetVisibility;
        // Example: section GOALS leaves sectionBudgets false and sets 0x20000, so budgetRowShown
        // becomes true and the budget row gets 0. Section TAGS leaves both false, so the row gets
        // 8.
        if (budgetRowDirty != 0L) {
            if (sectionBudgets) {
                budgetRowShown = true;
            }
            if (budgetRowDirty != 0L) {
                dirtyFlags |= budgetRowShown ? 0x400000L : 0x200000L;
            }
            budgetVisibility = budgetRowShown ? 0 : 8;
        } else {
            budgetVisibility = 0;
        }
        // A present tag overrides the project check, so projectMissing stays true only when both
        // the tag and the project are null. A true result sets 0x100000, which gates the
        // transaction read below.
        long selectionDirty = dirtyFlags & 0x1688L;
        if (selectionDirty != 0L) {
            if (!selectedTagMissing) {
                projectMissing = false;
            }
            if (selectionDirty != 0L) {
                if (projectMissing) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            projectMissing = false;
        }
        // true only while no tag, project or transaction is set
        boolean nothingSelected;
        // The transaction is re-read for the same reason as the project: its own block runs only
        // on mask 0x1480.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (categoryViewModel != null) {
                transaction = categoryViewModel.getTransaction();
            }
            updateRegistration(7, transaction);
            if (transaction != null) {
                transactionGet = (CategoryEntry) transaction.get();
            }
            nothingSelected = transactionGet == null;
        } else {
            nothingSelected = false;
        }
        // Example: when tag, project and transaction are all null, projectMissing becomes true,
        // 0x100000 is set, and nothingSelected ends true; if any one of them is set, it ends
        // false. Outside the selection mask the flag is forced false and is not pushed.
        long nothingSelectedDirty = dirtyFlags & 0x1688L;
        if (nothingSelectedDirty == 0L || !projectMissing) {
            nothingSelected = false;
        }
        // Row visibility is pushed only when the section bit or the full-rebind bit is set, so a
        // change in the view model alone never resets it.
        if ((dirtyFlags & 0x1800L) != 0L) {
            this.accountSummary.getRoot().setVisibility(accountsVisibility);
            this.mboundView4.getRoot().setVisibility(tagsVisibility);
            this.mboundView1.getRoot().setVisibility(categoriesVisibility);
            this.mboundView2.getRoot().setVisibility(budgetVisibility);
            this.mboundView3.getRoot().setVisibility(projectsVisibility);
        }
        // The accounts summary is bound to the current transaction entry whenever that entry or
        // the view model changes.
        if ((dirtyFlags & 0x1480L) != 0L) {
            this.accountSummary.setItem(transactionGet);
        }
        // Only a full rebind reaches this branch, so the click listener and the period layout's
        // second flag are set once per invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.addButton.setOnClickListener(mCallback272);
            this.periodContainer.setSecondFlag(Boolean.FALSE);
        }
        // Mask 0x1600 leaves out the project and transaction bits, so the tag row is rebound only
        // when the tag itself or the view model changes, even though the tag is re-read on more
        // bits.
        if ((dirtyFlags & 0x1600L) != 0L) {
            this.mboundView4.setTagData(selectedTagGet);
        }
        if ((dirtyFlags & 0x1410L) != 0L) {
            this.mboundView1.setViewModel(categoryGet);
        }
        if ((dirtyFlags & 0x1440L) != 0L) {
            this.mboundView2.setBudget(budgetGet);
        }
        if ((dirtyFlags & 0x1408L) != 0L) {
            this.mboundView3.setProject(projectGet);
        }
        // The project row's incomes and expenses visibility come from projectSelectable and
        // projectChecked respectively, and each is pushed only when its own bit changes.
        if ((dirtyFlags & 0x1401L) != 0L) {
            this.mboundView3.setIncomesVisible(projectSelectableGet);
        }
        if ((dirtyFlags & 0x1420L) != 0L) {
            this.mboundView3.setExpensesVisible(projectCheckedGet);
        }
        if ((dirtyFlags & 0x1402L) != 0L) {
            this.frameContainer.setVisibility(periodVisibility);
        }
        // nothingSelected is pushed under the same 0x1688 mask that computed it, so a default
        // value never overwrites the flag.
        if (nothingSelectedDirty != 0L) {
            this.periodContainer.setFirstFlag(nothingSelected);
        }
        // The period layout receives the whole view model each time it is replaced.
        if ((dirtyFlags & 0x1400L) != 0L) {
            this.periodContainer.setViewModel(categoryViewModel);
        }
        // The nested passes run after every setter above, so each child binds the values set
        // during this pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(accountSummary);
        executeBindingsOn(mboundView3);
        executeBindingsOn(periodContainer);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
            // The view model is read at click time, so a click that comes before one is set, or
            // after it is set to null, does nothing.
            CategoryViewModel categoryViewModel = mCategoryViewModel;
            if (categoryViewModel!=null) {
        categoryViewModel.onAddClick();
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryViewModel.projectSelectable
        flag 1 (0x2L): categoryViewModel.periodVisible
        flag 2 (0x4L): categoryViewModel.member
        flag 3 (0x8L): categoryViewModel.project
        flag 4 (0x10L): categoryViewModel.category
        flag 5 (0x20L): categoryViewModel.projectChecked
        flag 6 (0x40L): categoryViewModel.budget
        flag 7 (0x80L): categoryViewModel.transaction
        flag 8 (0x100L): accountSummary
        flag 9 (0x200L): categoryViewModel.selectedTag
        flag 10 (0x400L): categoryViewModel
        flag 11 (0x800L): transactionViewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
