/*
 * Joins PaymentHost and PaymentScreen into one type, adding no members.
 */
package app.payment;

public interface PaymentScreenHost extends PaymentHost, PaymentScreen {
}
