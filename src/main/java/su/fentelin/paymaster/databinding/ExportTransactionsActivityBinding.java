/*
 * Declares the views of the export_transactions_activity layout and static factories that inflate
 * that layout or bind a view already inflated from it. A subclass receives the five views in its
 * constructor and implements setViewModel, keeping the model in mViewModel. Overloads called
 * without a component use the library's default component. Every overload ends in inflateInternal
 * or bind with this layout's id.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.export.TransactionExportViewModel;

import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public abstract class ExportTransactionsActivityBinding extends ViewDataBinding {
    @NonNull
    public final SegmentedTab firstTab;
    @NonNull
    public final FloatingActionButton exportFab;
    @NonNull
    public final SegmentedTab secondTab;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SegmentedGroup segmentedGroup;
    /**
     * The model used by the binding code and the click handlers. It may be null until setViewModel
     * is called.
     */
    protected TransactionExportViewModel mViewModel;

    /**
     * The views arrive already looked up. _localFieldCount is the number of observable values the
     * subclass tracks.
     */
    protected ExportTransactionsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SegmentedTab firstTab, FloatingActionButton exportFab, SegmentedTab secondTab
        , RecyclerView recyclerView, SegmentedGroup segmentedGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTab = firstTab;
        this.exportFab = exportFab;
        this.secondTab = secondTab;
        this.recyclerView = recyclerView;
        this.segmentedGroup = segmentedGroup;
    }

    public abstract void setViewModel(@Nullable TransactionExportViewModel ViewModel);

    @NonNull
    public static ExportTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExportTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ExportTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ExportTransactionsActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.export_transactions_activity, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ExportTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExportTransactionsActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.export_transactions_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ExportTransactionsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ExportTransactionsActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ExportTransactionsActivityBinding)bind(bindingComponent, view, LayoutIds.export_transactions_activity);
    }
}
