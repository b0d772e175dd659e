/*
 * Holds a layout whose only view is a label TextView, along with a text string and an
 * ActionListener handler that a concrete subclass applies to it. The static factories inflate or
 * bind LayoutIds.layoutItemAdd through the data-binding runtime. The overloads that take no
 * component use DataBindingUtil's default component.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ActionListener;

import app.res.LayoutIds;

public abstract class LayoutItemAddBinding extends ViewDataBinding {
	@NonNull
	public final TextView label;

	/**
	 * Set only through setText, which marks it dirty so the next binding pass copies it into the
	 * label.
	 */
	protected String text;
	/**
	 * Read when the label is clicked, not at bind time, so replacing it changes what a later click
	 * calls.
	 */
	protected ActionListener handler;

	/**
	 * The subclass passes the mapped label view, which is the layout's root.
	 */
	protected LayoutItemAddBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
		super(_bindingComponent, _root, _localFieldCount);
		this.label = label;
	}

	public abstract void setText(@Nullable String text);

	public abstract void setHandler(@Nullable ActionListener handler);

	@NonNull
	public static LayoutItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static LayoutItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// Every inflate path ends here with layoutItemAdd, so the binding type always matches the
		// layout.
		return ViewDataBinding.<LayoutItemAddBinding>inflateInternal(inflater, LayoutIds.layoutItemAdd, root, attachToRoot, component);
	}

	@NonNull
	public static LayoutItemAddBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static LayoutItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent is given, so the root is neither attached nor given parent layout params.
		return ViewDataBinding.<LayoutItemAddBinding>inflateInternal(inflater, LayoutIds.layoutItemAdd, null, false, component);
	}

	public static LayoutItemAddBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutItemAddBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast depends on the runtime returning a binding built for layoutItemAdd.
		return (LayoutItemAddBinding)bind(component, view, LayoutIds.layoutItemAdd);
	}
}
