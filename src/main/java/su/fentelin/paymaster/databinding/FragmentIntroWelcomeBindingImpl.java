/*
 * Binds the welcome layout to a SettingsViewModel2. The first list item shows the view model's
 * title text, the second shows a name derived from its language, and both get fixed subtitles from
 * string resources. Changes arrive two ways: setViewModel sets bit 0x10, and changes to the
 * observed title and language fields come through onFieldChange, which sets bits 0x1 and 0x8.
 * executeBindings takes and clears the bits, re-registers and rereads only the affected fields,
 * pushes the values into the items and then runs their pending work.
 */
package su.fentelin.paymaster.databinding;

import app.ui.common.LanguageNames;

import app.settings.SettingsViewModel2;

import app.res.LayoutIds;

import app.res2.StringIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.Language;

public class FragmentIntroWelcomeBindingImpl extends FragmentIntroWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the content layout in slot 1 that holds the includes, and the two
        // list items in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"intro_list_item", "intro_list_item"},
            new int[] {2, 3},
            new int[] {LayoutIds.intro_list_item, LayoutIds.intro_list_item});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentIntroWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentIntroWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four cases in onFieldChange. introItemOne is taken
        // from slot 3 and introItemTwo from slot 2.
        super(bindingComponent, root, 4
            , (su.fentelin.paymaster.databinding.IntroListItemBinding) bindings[3]
            , (su.fentelin.paymaster.databinding.IntroListItemBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering both items as contained lets this binding invalidate, check and execute them
        // along with itself.
        setContainedBinding(this.introItemOne);
        setContainedBinding(this.introItemTwo);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is set only here, and it is the only bit that triggers the subtitle lookup
                // in executeBindings.
                mDirtyFlags = 0x20L;
        }
        introItemTwo.invalidateAll();
        introItemOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (introItemTwo.hasPendingBindings()) {
            return true;
        }
        if (introItemOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only one variable id is handled; any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (23 == variableId) {
            setViewModel((SettingsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of both field masks, so a new view model makes executeBindings reread
            // both title and language.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        introItemTwo.setLifecycleOwner(lifecycleOwner);
        introItemOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // The local field ids match the slots passed to updateRegistration: 0 for the title field
        // and 3 for the language field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeIntroItemTwo((su.fentelin.paymaster.databinding.IntroListItemBinding) object, fieldId);
            case 2 :
                return onChangeIntroItemOne((su.fentelin.paymaster.databinding.IntroListItemBinding) object, fieldId);
            case 3 :
                return onChangeViewModelLanguage((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField object, int fieldId) {
        // fieldId 0 is the library's whole-value change id. Any other id is ignored and returns
        // false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLanguage(androidx.databinding.ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntroItemTwo(su.fentelin.paymaster.databinding.IntroListItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntroItemOne(su.fentelin.paymaster.databinding.IntroListItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets a
            // fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        SettingsViewModel2 viewModel = mViewModel;
        java.lang.String viewModelLanguageLanguageName = null;
        androidx.databinding.ObservableField<Language> viewModelLanguage = null;

        // 0x39 is the union of the two field masks below (0x31 and 0x38), so the view model is
        // read only when one of them may change.
        if ((dirtyFlags & 0x39L) != 0) {
                    if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            viewModelTitle = viewModel.title;
                        }
                        // Points local field 0 at the current title field, so its later changes
                        // reach onFieldChange; with no view model, null is registered.
                        updateRegistration(0, viewModelTitle);
                        if (viewModelTitle != null) {
                            viewModelTitleGet = viewModelTitle.get();
                        }
                    }
                    if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            viewModelLanguage = viewModel.language;
                        }
                        updateRegistration(3, viewModelLanguage);
                        // The name lookup runs even when there is no view model or no language
                        // field, and then it receives null.
                        viewModelLanguageLanguageName = LanguageNames.getLanguageName(viewModelLanguage != null ? viewModelLanguage.get() : null, getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Subtitles come from string resources and are set only on a full invalidate,
                // because no other path sets 0x20.
                introItemOne.setSubtitle(getRoot().getResources().getString(StringIds.introItemOneSubtitle));
                introItemTwo.setSubtitle(getRoot().getResources().getString(StringIds.introItemTwoSubtitle));
        }
        // Example: a title change sets 0x1, and 0x1 & 0x31 is nonzero, so only introItemOne's
        // title is pushed; 0x1 & 0x38 is 0, so the language branch is skipped.
        if ((dirtyFlags & 0x31L) != 0) {
                introItemOne.setTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                introItemTwo.setTitle(viewModelLanguageLanguageName);
        }
        // Runs the items' pending bindings after the titles and subtitles are pushed, so they show
        // the new values in this pass.
        executeBindingsOn(introItemTwo);
        executeBindingsOn(introItemOne);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): introItemTwo
        flag 2 (0x4L): introItemOne
        flag 3 (0x8L): viewModel.language
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
