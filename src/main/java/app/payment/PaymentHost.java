/*
 * Declares a getContent method returning O_2, and a dismiss method.
 */
package app.payment;

import b7.O_2;

public interface PaymentHost {
    O_2 getContent();
    void dismiss();
}
