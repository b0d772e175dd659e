/*
 * Binds the entity-nav layout's three views: the root FrameLayout in slot 0 and the two buttons in
 * slots 1 and 2. Pending work is tracked as a dirty-bit mask, where 0x1 marks a new view model and
 * 0x2 marks a full invalidate. The setters and invalidateAll change the mask under the instance
 * lock and then request a rebind. executeBindings takes and clears the mask, then shows or hides
 * the root frame according to viewModel.showXAndVButtons(). A null view model reads as false,
 * which makes the frame GONE.
 */
package su.fentelin.paymaster.util.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.XAndVButtonsToggle;

import res.BindingVariables;
import app.res.ViewIds;

public class LayoutEntityNavBindingImpl extends LayoutEntityNavBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Maps each button's view id to its slot in the array that mapBindings returns; the root
		// is always slot 0.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.fabFirst, 1);
		sViewsWithIds.put(ViewIds.fabSecond, 2);
	}

	// views
	@NonNull
	private final FrameLayout mboundView0;

	// state
	private long mDirtyFlags = -1L;

	public LayoutEntityNavBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
		// The count of 3 covers the root plus the two buttons mapped above.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
	}

	private LayoutEntityNavBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
		// A local field count of 0 matches onFieldChange always returning false, since no
		// observable fields are watched.
		super(_bindingComponent, _root, 0, (com.google.android.material.floatingactionbutton.FloatingActionButton) _views[1],
				(com.google.android.material.floatingactionbutton.FloatingActionButton) _views[2]);
		this.mboundView0 = (FrameLayout) _views[0];
		this.mboundView0.setTag(null);
		setRootTag(_root);
		// Forces the first binding pass to set visibility even if no view model is ever supplied.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment, not OR, replaces the initial -1; 0x2 lies inside the 0x3 mask that
			// executeBindings checks.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (BindingVariables.viewModel == variableId) {
			setViewModel((XAndVButtonsToggle) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable XAndVButtonsToggle ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// OR keeps any bits already pending, so a full invalidate queued earlier is not lost.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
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
			// Copying and clearing under the lock means a setter that runs during binding sets
			// fresh bits and triggers another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int viewModelShowXAndVButtonsBooleanVisibleGone = 0;
		boolean viewModelShowXAndVButtons = false;
		XAndVButtonsToggle viewModel = this.viewModel;

		// Example: after only setViewModel the mask is 0x1, and 0x1 & 0x3 is nonzero, so
		// visibility is recomputed; at mask 0 nothing runs.
		if ((dirtyFlags & 0x3L) != 0) {

			if (viewModel != null) {
				// read viewModel.showXAndVButtons()
				viewModelShowXAndVButtons = viewModel.showXAndVButtons();
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(viewModelShowXAndVButtons) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}

				// read viewModel.showXAndVButtons() ? View.VISIBLE : View.GONE
				viewModelShowXAndVButtonsBooleanVisibleGone = ((viewModelShowXAndVButtons) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// Hides or shows the whole root frame, and with it both buttons.
			this.mboundView0.setVisibility(viewModelShowXAndVButtonsBooleanVisibleGone);
		}
	}
}
