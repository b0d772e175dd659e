/*
 * Binds the item-add layout, whose root view is the label itself, so both the text and the click
 * handling apply to the whole layout. Dirty bits: 0x1 is the handler, 0x2 is the text and 0x4 is a
 * full invalidate. executeBindings writes the text when 0x2 or 0x4 is set, and installs the single
 * click listener only when 0x4 is set, which the constructor's invalidateAll guarantees.
 * _internalCallbackOnClick, the ClickCallback entry point, reads the current handler when it runs,
 * so swapping the handler never needs the listener rebound.
 */
package su.fentelin.paymaster.util.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ActionListener;

import callback.ClickHandler;

import res.BindingVariables;

public class LayoutItemAddBindingImpl extends LayoutItemAddBinding implements ClickHandler.ClickCallback {

	@Nullable
	private static final IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Null because no child view needs a slot of its own; the label is the root.
		sViewsWithIds = null;
	}

	// listeners
	private final android.view.View.OnClickListener mCallback1;

	// state
	private long mDirtyFlags = -1L;

	public LayoutItemAddBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
		// One slot, holding only the root label.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
	}

	private LayoutItemAddBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
		// Slot 0 is the root, cast to TextView because the label is the layout's only view.
		super(_bindingComponent, _root, 0, (TextView) _views[0]);
		this.label.setTag(null);
		setRootTag(_root);
		// listeners
		mCallback1 = new ClickHandler(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 is the one bit that installs the click listener, so this first pass is what
			// wires up clicks.
			mDirtyFlags = 0x4L;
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
		if (BindingVariables.text == variableId) {
			setText((String) variable);
		}
		else if (BindingVariables.handler == variableId) {
			setHandler((ActionListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setText(@Nullable String Text) {
		this.text = Text;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingVariables.text);
		super.requestRebind();
	}

	@Override
	public void setHandler(@Nullable ActionListener Handler) {
		this.handler = Handler;
		synchronized(this) {
			// Only bit 0x1 is set, and executeBindings writes no views for it alone; the new
			// handler takes effect at the next click.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.handler);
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
		String text = this.text;

		// 0x6 covers the text bit and the invalidate bit. Example: setText gives 0x2 & 0x6, which
		// is nonzero, so the label is updated; setHandler alone gives 0x1 & 0x6, which is 0, so
		// nothing is written.
		if ((dirtyFlags & 0x6L) != 0) {
			TextViewBindingAdapter.setText(this.label, text);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			this.label.setOnClickListener(mCallback1);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// handler != null
		boolean handlerJavaLangObjectNull = false;
		// handler
		ActionListener handler = this.handler;
		// handler != null
		handlerJavaLangObjectNull = (handler) != (null);
		// With no handler set, the click is ignored; callbackId is not checked because only one
		// callback exists.
		if (handlerJavaLangObjectNull) {
			handler.onRefresh();
		}
	}
}
