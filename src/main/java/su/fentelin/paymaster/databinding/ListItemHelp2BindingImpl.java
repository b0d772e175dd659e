/*
 * Binds one help list row whose single view is a text label. The label shows the title of a
 * HelpArticle variable, and a click on it forwards that article to a FaqContent.FaqItem variable.
 * Each setter stores its variable, sets its bit in a dirty mask and requests a rebind.
 * executeBindings later clears the mask and writes to the view only the parts whose bits were set.
 * The FAQ item never reaches the view; it is read only at click time.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.ui.faq.HelpArticle;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import su.fentelin.paymaster.ui.help.faq.FaqContent;
import su.fentelin.paymaster.widget.PMTextView;

public class ListItemHelp2BindingImpl extends ListItemHelp2Binding implements ClickHandler.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback1;

    public ListItemHelp2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root itself, the only view the public constructor maps, and it is used as
     * the question label.
     */
    private ListItemHelp2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PMTextView) bindings[0]
            );
        this.questionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // invalidateAll replaces the all-ones starting mask with only the full-rebind bit 0x4, so
        // the first pass attaches the click listener and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Variable id 23 goes to the help article and 6 to the FAQ item; any other id is left unset
     * and reported as false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setHelpModel((HelpArticle) variable);
        }
        else if (6 == variableId) {
            setFaqItem((FaqContent.FaqItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaqItem(FaqContent.FaqItem FaqItem) {
        this.mFaqItem = FaqItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Only bit 0x2 is set here, and executeBindings tests only masks 0x5 and 0x4, so a mask of
        // 0x2 alone writes nothing to the view; the new item is just read on the next click.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHelpModel(HelpArticle HelpModel) {
        this.mHelpModel = HelpModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String helpModelTitle = null;
        HelpArticle helpModel = mHelpModel;

        // Mask 0x5 means the article bit or a full rebind; with a null article the title stays
        // null and the label is cleared.
        if ((dirtyFlags & 0x5L) != 0) {

                if (helpModel != null) {
                    // read helpModel.getTitle(getRoot().getContext())
                    helpModelTitle = helpModel.getTitle(getRoot().getContext());
                }
        }
        // The click listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.questionText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.questionText, helpModelTitle);
        }
    }
    /**
     * sourceId is not checked because only one callback exists. Nothing happens while the FAQ item
     * is null, and the article is passed on even when it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // helpModel
        HelpArticle helpModel = mHelpModel;
        // faqItem
        FaqContent.FaqItem faqItem = mFaqItem;
        // faqItem != null
        boolean faqItemJavaLangObjectNull = false;



        faqItemJavaLangObjectNull = (faqItem) != (null);
        if (faqItemJavaLangObjectNull) {


            faqItem.onItemClick(helpModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): helpModel
        flag 1 (0x2L): faqItem
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
