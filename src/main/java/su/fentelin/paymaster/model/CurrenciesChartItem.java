/*
 * Builds one entry of the currencies chart list from a tracked currency pair and its saved chart
 * state, or a placeholder entry that stands for adding a new pair. The pair is wrapped in a
 * TrackedCurrencyPairModel at construction, and the ICurrencyPair getters read through that model.
 * Selecting or deselecting returns a new item via of. toState turns an item back into a
 * CurrenciesChartItemState row holding the pair id, selection, color and progress flag.
 */
package su.fentelin.paymaster.model;

import androidx.room.Embedded;
import androidx.room.Ignore;

import app.budget.icon.AppColor;
import selection.Selectable;

public class CurrenciesChartItem implements ICurrencyPair, Selectable {

    @Embedded
    public final TrackedCurrencyPair trackedCurrencyPair;
    public final TrackedCurrencyPairModel trackedCurrencyPairModel;
    public final AppColor color;
    public final boolean selected;
    @Ignore
    public boolean addElement = false;
    public final boolean progress;

    /**
     * The placeholder has no pair and no model, so only getId handles it, returning null.
     * getAccountId, getFixedValue, getOrder, getQuoteCode, isReversed, getPairColor and toState
     * throw NullPointerException on it.
     */
    public static CurrenciesChartItem createAddElement() {
        CurrenciesChartItem item = new CurrenciesChartItem(null, null, false, false);
        item.addElement = true;
        return item;
    }

    public CurrenciesChartItem(
            TrackedCurrencyPair trackedCurrencyPair,
            CurrenciesChartItemState state
    ) {
        // A missing saved state yields an unselected item that is not in progress and is colored
        // NONE.
        this(
                trackedCurrencyPair,
                state == null ? AppColor.NONE : state.color,
                state != null && state.selected,
                state != null && state.progress
        );
    }

    public CurrenciesChartItem(
            TrackedCurrencyPair trackedCurrencyPair,
            AppColor color,
            boolean selected,
            boolean progress
    ) {
        this.trackedCurrencyPair = trackedCurrencyPair;
        // Wraps a fresh model for each item, and with a null pair the model stays null.
        this.trackedCurrencyPairModel = trackedCurrencyPair == null ? null : new TrackedCurrencyPairModel(trackedCurrencyPair);
        this.color = color;
        this.selected = selected;
        this.progress = progress;
    }

    /**
     * Keeps the source's pair and progress flag but not its addElement flag, so applying this to
     * the placeholder gives a plain item with a null pair.
     */
    public static CurrenciesChartItem of(
            CurrenciesChartItem currenciesChartItem,
            AppColor color,
            boolean selected
    ) {
        return new CurrenciesChartItem(
                currenciesChartItem.trackedCurrencyPair,
                color,
                selected,
                currenciesChartItem.progress
        );
    }

    @Override
    public CurrenciesChartItem createDeselected() {
        return of(this, AppColor.NONE, false);
    }

    @Override
    public CurrenciesChartItem createSelected(AppColor color) {
        return of(this, color, true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrenciesChartItem that = (CurrenciesChartItem) o;
        if (selected != that.selected) return false;
        if (progress != that.progress) return false;
        if (addElement != that.addElement) return false;
        if (trackedCurrencyPair != null ? !trackedCurrencyPair.equals(that.trackedCurrencyPair) : that.trackedCurrencyPair != null)
            return false;
        if (trackedCurrencyPairModel != null ? !trackedCurrencyPairModel.equals(that.trackedCurrencyPairModel) : that.trackedCurrencyPairModel != null)
            return false;
        return color == that.color;
    }

    @Override
    public String getAccountId() {
        return trackedCurrencyPairModel.getAccountId();
    }

    @Override
    public String getFixedValue() {
        return trackedCurrencyPairModel.getFixedValue();
    }

    @Override
    public String getId() {
        return trackedCurrencyPairModel == null ? null : trackedCurrencyPairModel.getId();
    }

    @Override
    public long getOrder() {
        return trackedCurrencyPairModel.getOrder();
    }

    /**
     * Takes the base and quote codes and the reversed flag straight from the pair rather than from
     * the model.
     */
    public PairColor getPairColor() {
        return new PairColor(
                color,
                trackedCurrencyPair.getBase().getQuoteCode(),
                trackedCurrencyPair.getQuote().getQuoteCode(),
                trackedCurrencyPair.isReversed()
        );
    }

    @Override
    public String getQuoteCode() {
        return trackedCurrencyPairModel.getQuote();
    }

    @Override
    public int hashCode() {
        // Leaves out the model, and hashing fewer fields than equals still gives equal items equal
        // hashes.
        int result = trackedCurrencyPair != null ? trackedCurrencyPair.hashCode() : 0;
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (progress ? 1 : 0);
        result = 31 * result + (addElement ? 1 : 0);
        return result;
    }

    @Override
    public boolean isReversed() {
        return trackedCurrencyPairModel.isReversed();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public CurrenciesChartItemState toState() {
        return new CurrenciesChartItemState(
                trackedCurrencyPairModel.getId(),
                selected,
                color,
                progress
        );
    }
}
