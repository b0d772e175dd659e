/*
 * Fills the word exception row from a WordsItem. Its text goes to both an editable input and a
 * read-only label, and the item's focused, editable and selected states choose which one shows,
 * its text color and whether a marker image appears. Setters set bits in the shared mDirtyFlags
 * under a lock and schedule a rebind. executeBindings takes a snapshot of them, clears them,
 * redraws the item part on bit 0x1 or 0x4, and redraws the theme part on bit 0x4 alone. The
 * BlacklistCallbacks view model is stored but feeds no binding.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;
import app.res.ViewIds;

import app.res2.ColorIds;

import ui.messages.blacklist.WordsItem;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.ui.messages.blacklist.BlacklistCallbacks;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableTextView2;

public class ListItemWordExceptionBindingImpl extends ListItemWordExceptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are found by id; slots 0 to 4 are the tagged views.
        sViewsWithIds.put(ViewIds.iconImage, 5);
        sViewsWithIds.put(ViewIds.actionButton, 6);
        sViewsWithIds.put(ViewIds.editButton, 7);
        sViewsWithIds.put(ViewIds.deleteButton, 8);
    }
    /**
     * Marker image in slot 4 that the base class doesn't expose. It is visible only for a selected
     * item and tinted with the Text1 theme color.
     */
    @NonNull
    private final ImageView mboundView4;

    public ListItemWordExceptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: five tagged views plus four id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemWordExceptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 (deleteButton id) becomes removeButton, slot 7 (editButton id) moveUpButton, slot
        // 6 (actionButton id) clearButton and slot 5 (iconImage id) icon.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[7]
            , (SelectableEditText) bindings[2]
            , (ImageButton) bindings[6]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[0]
            , (SelectableTextView2) bindings[3]
            );
        this.container.setTag(null);
        this.wordInput.setTag(null);
        // This view has no base-class field, so it is taken from the array after super returns.
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.contentFrame.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x5 and 0x4, so a full invalidation redraws item and
                // theme parts alike.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is the exception item and id 6 the view model. Anything else returns false.
        if (23 == variableId) {
            setException((WordsItem) variable);
        }
        else if (6 == variableId) {
            setViewModel((BlacklistCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setException(@Nullable WordsItem Exception) {
        this.mException = Exception;
        synchronized(this) {
            // Bit 0x1 redraws only the item part; the container background and marker tint stay as
            // they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BlacklistCallbacks ViewModel) {
        // Only stores the callbacks, with no dirty bit, notification or rebind, since
        // executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter during binding sets bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int exceptionIsFocusedViewGONEViewVISIBLE = 0;
        int exceptionIsFocusedViewVISIBLEViewGONE = 0;
        int exceptionIsSelectedViewVISIBLEViewGONE = 0;
        java.lang.String exceptionText = null;
        boolean exceptionIsEditable = false;
        boolean exceptionIsFocused = false;
        boolean exceptionIsSelected = false;
        int ColorUtilsResolveColorContextColorTypeText1TextColor = 0;
        int ColorUtilsResolveColorContextColorTypeText1 = 0;
        // A null item leaves every state false and the text null.
        WordsItem exception = mException;

        // Runs for a new item (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            if (exception != null) {
                // read exception.editable
                exceptionIsEditable = exception.isEditable();
                // read exception.text
                exceptionText = exception.getText();
                // read exception.isFocused()
                exceptionIsFocused = exception.isFocused();
                // read exception.isSelected()
                exceptionIsSelected = exception.isSelected();
            }
            // Records the chosen branches in the local copy of the flags only.
            if((dirtyFlags & 0x5L) != 0) {
                if(exceptionIsEditable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(exceptionIsFocused) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(exceptionIsSelected) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // Editable items use the Text1 theme color. Others use the color07 resource, read
            // through wordInput.
            if (exceptionIsEditable) {
                // read ColorUtils.resolveColor(getRoot().getContext(), ColorType.Text1)
                ColorUtilsResolveColorContextColorTypeText1TextColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
            }
            else {
                // read getColorFromResource(wordInput, color07)
                ColorUtilsResolveColorContextColorTypeText1TextColor = getColorFromResource(wordInput, ColorIds.color07);
            }
            // Same choice for label, with the resource read through label, so both views always
            // share one color rule.
            if (exceptionIsEditable) {
                // read ColorUtils.resolveColor(getRoot().getContext(), ColorType.Text1)
                ColorUtilsResolveColorContextColorTypeText1 = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
            }
            else {
                // read getColorFromResource(label, color07)
                ColorUtilsResolveColorContextColorTypeText1 = getColorFromResource(label, ColorIds.color07);
            }
            // read exceptionIsFocused ? View.GONE : View.VISIBLE
            exceptionIsFocusedViewGONEViewVISIBLE = exceptionIsFocused ? View.GONE : View.VISIBLE;
            // read exceptionIsFocused ? View.VISIBLE : View.GONE
            exceptionIsFocusedViewVISIBLEViewGONE = exceptionIsFocused ? View.VISIBLE : View.GONE;
            // read exceptionIsSelected ? View.VISIBLE : View.GONE
            exceptionIsSelectedViewVISIBLEViewGONE = exceptionIsSelected ? View.VISIBLE : View.GONE;
        }
        // Example: focused=true and selected=false give a VISIBLE wordInput, GONE label and GONE
        // marker. A null item gives a VISIBLE label with null text in color07, with both wordInput
        // and the marker GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.wordInput, exceptionText);
            this.wordInput.setTextColor(ColorUtilsResolveColorContextColorTypeText1TextColor);
            this.wordInput.setVisibility(exceptionIsFocusedViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(exceptionIsSelectedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.label, exceptionText);
            this.label.setTextColor(ColorUtilsResolveColorContextColorTypeText1);
            this.label.setVisibility(exceptionIsFocusedViewGONEViewVISIBLE);
        }
        // Theme-only values, applied on full invalidation alone.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            // setImageTintList exists only from API 21. On older devices the marker keeps its
            // drawable's own color.
            if (getBuildSdkInt() >= 21) {
                    this.mboundView4.setImageTintList(Converters.convertColorToColorStateList(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1)));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
