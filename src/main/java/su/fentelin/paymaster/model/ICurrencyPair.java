/*
 * Read-only view of a tracked pair: its ids, fixed value text, reversed flag, order and quote
 * code.
 */
package su.fentelin.paymaster.model;

public interface ICurrencyPair {

    String getAccountId();

    String getFixedValue();

    String getId();

    boolean isReversed();

    long getOrder();

    String getQuoteCode();
}
