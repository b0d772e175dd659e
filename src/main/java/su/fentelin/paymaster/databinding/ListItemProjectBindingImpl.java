/*
 * Fills the project row from four inputs and forwards row clicks. Each setter stores its value and
 * raises one bit: 0x1 project, 0x2 expensesVisible, 0x4 clickHandler, 0x8 incomesVisible;
 * invalidateAll sets 0x10. executeBindings takes and clears the bits under the lock and updates
 * only the views whose inputs changed. Title, icon, balance and divider follow 0x1 or 0x10; the
 * incomes/expenses text follows 0x1, 0x2, 0x8 or 0x10; background, listener and text mode follow
 * 0x10 alone. Clicks on rowLayout go to mCallback8, built with this binding as its ClickCallback.
 */
package su.fentelin.paymaster.databinding;

import ui.projects.ProjectsAdapter;

import callback.ClickHandler;

import app.res.ViewIds;

import app.colors.ColorUtilsKt;

import app.binding.BindingAdapters;

import app.budget.icon.Icon2;



import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.project.Project;
import su.fentelin.paymaster.model.project.ProjectData;
import su.fentelin.paymaster.model.project.ProjectDetailed;
import su.fentelin.paymaster.widget.PMTextView;

public class ListItemProjectBindingImpl extends ListItemProjectBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 7–12, and their id names differ from the
        // fields they reach. ViewIds.editButton lands in slot 9 and is passed as actionButton;
        // moreButton (11) becomes secondaryButton, copyButton (10) deleteButton, and typeIcon (7)
        // arrowImage.
        sViewsWithIds.put(ViewIds.typeIcon, 7);
        sViewsWithIds.put(ViewIds.menuButton, 8);
        sViewsWithIds.put(ViewIds.editButton, 9);
        sViewsWithIds.put(ViewIds.copyButton, 10);
        sViewsWithIds.put(ViewIds.moreButton, 11);
        sViewsWithIds.put(ViewIds.iconContainer, 12);
    }
    /**
     * A PMTextView in slot 4, private because only executeBindings writes to it.
     */
    @NonNull
    private final PMTextView titleText;
    private final View.OnClickListener mCallback8;

    public ListItemProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: 0–6 for views with expressions and 7–12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (su.fentelin.paymaster.widget.PMTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[7]
            );
        this.balanceText.setTag(null);
        this.frame.setTag(null);
        this.rowLayout.setTag(null);
        this.iconImage.setTag(null);
        this.expensesText.setTag(null);
        this.titleText = (su.fentelin.paymaster.widget.PMTextView) bindings[4];
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists when the first pass attaches it.
        // The 1 is a callbackId, which _internalCallbackOnClick does not inspect.
        mCallback8 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 drops other pending bits without loss, since 0x10 passes both the
                // 0x11 and 0x1b tests and everything is recomputed from the current fields.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is also the id the periodic-transaction binding accepts, so the same id expects a
        // different type in each layout. Unknown ids return false; a wrong non-null type for a
        // known id throws ClassCastException.
        if (23 == variableId) {
            setProject((ProjectDetailed) variable);
        }
        else if (38 == variableId) {
            setExpensesVisible((Boolean) variable);
        }
        else if (6 == variableId) {
            setClickHandler((ProjectsAdapter.ProjectCallback) variable);
        }
        else if (36 == variableId) {
            setIncomesVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProject(@Nullable ProjectDetailed Project) {
        this.mProject = Project;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setExpensesVisible(@Nullable Boolean ExpensesVisible) {
        this.mExpensesVisible = ExpensesVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setIncomesVisible(@Nullable Boolean IncomesVisible) {
        this.mIncomesVisible = IncomesVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ProjectsAdapter.ProjectCallback ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 is in neither 0x11 nor 0x1b, so changing only the click handler updates no
            // view; the handler is read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass keeps its
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String projectFormattedIncome = null;
        boolean projectIsChild = false;
        java.lang.String projectFormattedExpense = null;
        boolean expensesVisibleBoolean = false;
        boolean incomesVisibleBoolean = false;
        ProjectDetailed project = mProject;
        java.lang.String currencyCode = null;
        float projectSum = 0f;
        ProjectData data = null;
        java.lang.String title = null;
        Icon2 icon = null;
        Boolean expensesVisible = mExpensesVisible;
        int projectCommonViewVisibilityProjectIsChild8 = 0;
        Boolean incomesVisible = mIncomesVisible;
        Project project1 = null;

        // 0x1b covers project, both visibility flags and full refresh, so 0x4 alone does no work.
        // After only setExpensesVisible the flags are 0x2: this block runs, the inner 0x11 block
        // does not, and only expensesText is updated.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                // A null project leaves isChild false, the sum 0f and project1 null, so data,
                // title, icon and currencyCode all stay null.
                if (project != null) {
                    // read project.isChild()
                    projectIsChild = project.isChild();
                    // read project.getProject()
                    project1 = project.getProject();
                    // read project.getProjectSum()
                    projectSum = project.getProjectSum();
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(projectIsChild) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read project.isChild() ? View.VISIBLE : View.GONE
                projectCommonViewVisibilityProjectIsChild8 = ((projectIsChild) ? (View.VISIBLE) : (View.GONE));
                // read project.getProject().getProjectData()
                data = (project1 != null) ? project1.getProjectData() : null;


                if (data != null) {
                    // read projectData.getCurrencyCode()
                    currencyCode = data.getCurrencyCode();
                    // read projectData.getTitle()
                    title = data.getTitle();
                    // read projectData.getIcon()
                    icon = data.getIcon();
                }
            }
                // Read whenever any 0x1b bit is set, not only on a project change, because
                // setIncomesExpenses needs both formatted amounts together with the two flags.
                if (project != null) {
                    // read project.getExpensesFormatted()
                    projectFormattedExpense = project.getExpensesFormatted();
                    // read project.getIncomesFormatted()
                    projectFormattedIncome = project.getIncomesFormatted();
                }


                // read safeUnbox(expensesVisible)
                expensesVisibleBoolean = ViewDataBinding.safeUnbox(expensesVisible);
                // read safeUnbox(incomesVisible)
                incomesVisibleBoolean = ViewDataBinding.safeUnbox(incomesVisible);
        }
        // A child project shows the divider, while a top-level one hides it with GONE so it takes
        // no space. A null project gives balance 0 with a null currency code, and a null title and
        // icon.
        if ((dirtyFlags & 0x11L) != 0) {

            BindingAdapters.setAmount(this.balanceText, projectSum, currencyCode);
            BindingAdapters.bindAccountIcon(this.iconImage, icon);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.divider.setVisibility(projectCommonViewVisibilityProjectIsChild8);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Background, click listener and text mode depend on no input, so they run only on the
            // first pass and after invalidateAll.
            ViewBindingAdapter.setBackground(this.rowLayout, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            this.rowLayout.setOnClickListener(mCallback8);
            BindingAdapters.setIncomesExpensesMode(this.expensesText, true);
        }
        // safeUnbox counts a null visibility flag as false, so with both flags unset the call
        // receives false, false.
        if ((dirtyFlags & 0x1bL) != 0) {

            BindingAdapters.setIncomesExpenses(this.expensesText, projectFormattedIncome, projectFormattedExpense, expensesVisibleBoolean, incomesVisibleBoolean);
        }
    }
    /**
     * Reads mProject and mClickHandler at click time into locals, so each is read once. With no
     * handler the click does nothing, and a null project is passed on as null.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View viewArg) {

        final ProjectDetailed projectCallProjectMoved = mProject;
        final ProjectsAdapter.ProjectCallback projectCallCallbackClickHandlerCallProjectMoved = mClickHandler;

        if (projectCallCallbackClickHandlerCallProjectMoved != null) {
            projectCallCallbackClickHandlerCallProjectMoved.onProjectClicked(projectCallProjectMoved);
        }
    }
    /**
     * Pending-work bits shared by the setters and executeBindings. The all-ones initializer lasts
     * only until the constructor's invalidateAll sets 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
