/*
 * Declares the data-access operations for currency pairs, fixed prices, directions, fractions and
 * tracked pairs, and adds one concrete computation, getCurrencyData, which turns an account
 * currency and a transaction currency into a conversion price. getCurrencyData reads both stored
 * pairs and forms a ratio of their prices. It then sets the orientation from that ratio or, when
 * one is stored, from a CurrencyDirection, and finally prefers a priced fixed pair from
 * getFixedPairsFor over the computed value. The abstract getters it calls, getCurrencyPair,
 * getDirection and getFixedPairsFor, must be supplied by a subclass.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.Flow;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import logging.Logger;
import numbers.DecimalMath;
import su.fentelin.paymaster.model.CurrenciesChartItemState;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.CurrencyDirection;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.FixedCurrencyPair;
import su.fentelin.paymaster.model.TrackedCurrencyPairModel;
import su.fentelin.paymaster.model.currency.CurrencyFraction;
import CurrencyTypes.FractionType;
import app.budget.icon.AppColor;
import su.fentelin.paymaster.model.CurrencyChanges;
import su.fentelin.paymaster.model.DetailedCurrencyChanges;
import su.fentelin.paymaster.model.TrackedCurrencyPair;

public abstract class CurrencyPairDao {

    public abstract void insertTrackedList(List<TrackedCurrencyPairModel> items);


    public abstract void insertFraction(CurrencyFraction items);

    public abstract void insertFractions(List<CurrencyFraction> items);

    public abstract void insertFixed(FixedCurrencyPair... items);

    public abstract void insertFixedList(List<FixedCurrencyPair> list);

    public abstract void insertDirections(CurrencyDirection... items);

    public abstract void insertDirectionList(List<CurrencyDirection> items);

    public abstract TrackedCurrencyPairModel getTrackedPair(String id);

    public abstract CurrencyPair getCurrencyPair(String id);

    public abstract List<CurrencyPair> getAllPairs();

    public abstract List<String> getByType(FractionType type);

    public abstract List<CurrencyDirection> getAllDirections();

    public abstract List<CurrencyFraction> getAllFractions();

    public abstract CurrencyDirection getDirection(String id);

    public abstract List<FixedCurrencyPair> getFixedPairsFor(String baseId, String quoteId);

    public abstract FixedCurrencyPair getFixedPair(String id);

    public abstract List<TrackedCurrencyPair> getTrackedPairs();

    public abstract List<FixedCurrencyPair> getFixedPairs();

    public abstract Flow<List<TrackedCurrencyPairModel>> observeTrackedPairs();

    public abstract LiveData<List<CurrencyFraction>> observeByType(FractionType type);

    public abstract LiveData<List<CurrencyFraction>> observeFractions();

    public abstract Flow<List<CurrenciesChartItemState>> observeCharts();

    public abstract void updateTracked(TrackedCurrencyPairModel pair);

    public abstract void updateState(String pairId, long date, String amount, boolean change, boolean rateBuy);

    public abstract void updateByType(FractionType type, int position);

    public abstract void deleteAllFractions();

    public abstract void deleteAllDirections();

    public abstract void deleteAllFixed();

    /**
     * Returns the price as a string together with both resolved pairs, the orientation flag and
     * whether the price came from a fixed pair.
     */
    public CurrencyData getCurrencyData(String accCurrency, String transCurrency) {

        // Both fallbacks are built up front, though each is used only when getCurrencyPair finds
        // no stored pair for that code.
        CurrencyPair accCurrencyUsd = CurrencyPair.USD(accCurrency);
        CurrencyPair transCurrencyUsd = CurrencyPair.USD(transCurrency);

        CurrencyPair accCurrencyPair = getCurrencyPair(accCurrency);
        if (accCurrencyPair != null) {
            Logger.log("accCurrency %s", accCurrencyPair);
        } else {
            accCurrencyPair = accCurrencyUsd;
        }

        CurrencyPair transCurrencyPair = getCurrencyPair(transCurrency);
        if (transCurrencyPair != null) {
            Logger.log("transCurrency %s", transCurrencyPair);
        } else {
            transCurrencyPair = transCurrencyUsd;
        }

        BigDecimal decimalPrice;
        // Arguments go in the order (transaction, account), so the transaction pair's price is the
        // first argument to DecimalMath.divide and the account pair's price is the second,
        // whatever the parameter names say.
        decimalPrice = computePriceRatio(transCurrencyPair, accCurrencyPair);

        // First guess at the orientation: a ratio of 0.5 makes reversed true, while a ratio of 1
        // or 2 leaves it false.
        boolean reversed = decimalPrice.doubleValue() < 1.0;

        CurrencyDirection direction = new CurrencyDirection(accCurrency, transCurrency, null);
        CurrencyDirection currencyDirection = getDirection(direction.id);

        Logger.log("decimalPrice %s", decimalPrice);


        // A stored direction overrides the guess: reversed becomes true exactly when the stored
        // base differs from accCurrency, whatever the ratio was.
        if (currencyDirection != null)
            reversed = !Objects.equals(currencyDirection.base, accCurrency);

        Logger.log("reversed %s", reversed);

        // Inverts the price when reversed; for example a ratio of 0.5 is replaced by the result of
        // divideDecimals(1, 0.5).
        if (reversed)
            decimalPrice = DecimalMath.divideDecimals(BigDecimal.ONE, decimalPrice);

        Logger.log("decimalPrice2 %s", decimalPrice);

        List<FixedCurrencyPair> fixedPairs = getFixedPairsFor(accCurrency, transCurrency);

        // Keyed by pair id; if two fixed pairs share an id, the later one in the list wins.
        Map<String, FixedCurrencyPair> fixedPairsMap = new HashMap<>();
        for (FixedCurrencyPair fixedPair : fixedPairs) {
            fixedPairsMap.put(fixedPair.getId(), fixedPair);
        }

        FixedCurrencyPair fixedCurrencyPair = findFixedPair(accCurrency, transCurrency, reversed, fixedPairsMap);

        String price;
        boolean isFixed; //Индикатор использования фиксированной цены
        /** Проверка. Применение фиксированной цены вместо вычисленного курса */
        if (fixedCurrencyPair != null && fixedCurrencyPair.getPrice() != null) {
            price = fixedCurrencyPair.getPrice();
            isFixed = true;
        } else {
            price = decimalPrice.toPlainString();
            isFixed = false;
        }

        return new CurrencyData(price, accCurrencyPair, transCurrencyPair, reversed, isFixed);
    }

    /**
     * Pairs that compare equal short-circuit to exactly 1 without any division.
     */
    private BigDecimal computePriceRatio(CurrencyPair accCurrencyPair, CurrencyPair transCurrencyPair) {
        if (Objects.equals(accCurrencyPair, transCurrencyPair)) {
            return BigDecimal.ONE;
        }
        return DecimalMath.divide(accCurrencyPair.getPrice(), transCurrencyPair.getPrice());
    }

    /**
     * First tries the id in the current orientation and returns that entry unchanged; with
     * accCurrency EUR, transCurrency USD and reversed false it looks up EURUSD. If that fails it
     * tries the opposite id, USDEUR. A priced entry there yields a new pair under the first id,
     * with the old quote and base codes passed in swapped positions and the price from
     * DecimalMath.divide("1.0", price). A missing entry gives null, and an unpriced one is
     * returned as is, which getCurrencyData then ignores.
     */
    private FixedCurrencyPair findFixedPair(String
                                                    accCurrency, String transCurrency, boolean
                                                    reversed, Map<String, FixedCurrencyPair> fixedPairsMap) {
        String id = reversed ? transCurrency + accCurrency : accCurrency + transCurrency;

        FixedCurrencyPair fixedCurrencyPair = fixedPairsMap.get(id);
        if (fixedCurrencyPair != null) {
            return fixedCurrencyPair;
        }

        id = reversed ? accCurrency + transCurrency : transCurrency + accCurrency;

        fixedCurrencyPair = fixedPairsMap.get(id);
        if (fixedCurrencyPair == null || fixedCurrencyPair.getPrice() == null) {
            return fixedCurrencyPair;
        }

        BigDecimal price = DecimalMath.divide("1.0", fixedCurrencyPair.getPrice());
        id = reversed ? transCurrency + accCurrency : accCurrency + transCurrency;

        return new FixedCurrencyPair(id, fixedCurrencyPair.getQuoteCode(), fixedCurrencyPair.getBaseCode(), price.toPlainString());
    }

    public abstract List<DetailedCurrencyChanges> getUnshownChanges();

    public abstract LiveData<List<CurrencyPair>> getAllPairsLive();

    public abstract Flow<List<CurrencyPair>> observePairs();

    public abstract TrackedCurrencyPairModel getTrackedByAccount(String accountId);

    public abstract LiveData<List<CurrencyPair>> observePairsByQuote(String firstCode, String secondCode);

    public abstract List<CurrencyPair> getPairsByQuote(String firstCode, String secondCode);

    public abstract long getMaxOrder();

    public abstract LiveData<FixedCurrencyPair> observeFixedPair(String id);

    public abstract void deleteTracked(TrackedCurrencyPairModel model);

    public abstract void deleteFixed(FixedCurrencyPair... pairs);

    public abstract void deleteAllTracked();

    public abstract void updateOrder(long order, String id);

    public abstract void updateChanges(List<CurrencyChanges> changes);

    public abstract void deleteSelfPairs();

    public abstract void insertChartState(CurrenciesChartItemState state);

    public abstract void insertTracked(TrackedCurrencyPairModel model);

    public abstract void insertChanges(List<CurrencyChanges> changes);

    public abstract List<TrackedCurrencyPairModel> getAccountTrackedPairs();

    public abstract List<TrackedCurrencyPairModel> getTrackedBetween(String base, String quote);

    public abstract LiveData<List<AppColor>> observeColors();
}
