/*
 * Holds the views of a layout with two floating action buttons, along with the toggle view model
 * that drives the layout. Its static factories inflate or bind that layout through the
 * data-binding runtime. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those call
 * ViewDataBinding.inflateInternal with LayoutIds.layoutEntityNav. A concrete subclass stores the
 * view model and updates the views when setViewModel is called.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.XAndVButtonsToggle;

import app.res.LayoutIds;

public abstract class LayoutEntityNavBinding extends ViewDataBinding {
	@NonNull
	public final FloatingActionButton fabFirst;

	@NonNull
	public final FloatingActionButton fabSecond;

	/**
	 * Written only through the subclass's setViewModel, which also schedules a rebind, so
	 * assigning it directly would leave the views stale.
	 */
	protected XAndVButtonsToggle viewModel;

	/**
	 * The button references come from the subclass, which finds them in the mapped view array
	 * before this constructor stores them.
	 */
	protected LayoutEntityNavBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabFirst,
			FloatingActionButton fabSecond) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fabFirst = fabFirst;
		this.fabSecond = fabSecond;
	}

	public abstract void setViewModel(@Nullable XAndVButtonsToggle viewModel);

	@NonNull
	public static LayoutEntityNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static LayoutEntityNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// Every inflate path ends here with the same layout id, so the returned binding always
		// matches the entity-nav layout.
		return ViewDataBinding.<LayoutEntityNavBinding>inflateInternal(inflater, LayoutIds.layoutEntityNav, root, attachToRoot, component);
	}

	@NonNull
	public static LayoutEntityNavBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static LayoutEntityNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// The null parent and false mean the inflated root gets no parent layout params and is not
		// attached anywhere.
		return ViewDataBinding.<LayoutEntityNavBinding>inflateInternal(inflater, LayoutIds.layoutEntityNav, null, false, component);
	}

	public static LayoutEntityNavBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutEntityNavBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast relies on the runtime returning a binding for layoutEntityNav, which is why the
		// layout id is passed along with the view.
		return (LayoutEntityNavBinding)bind(component, view, LayoutIds.layoutEntityNav);
	}
}
