/*
 * Exposes an amount and its currency, both as strings.
 */
package su.fentelin.paymaster.model.account;

public interface MonetaryObject {
    String getMonetaryValue();
    String getMonetaryCurrency();
}
