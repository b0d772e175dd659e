/*
 * Declares purchase operations: request, confirm, cancel, restore and loading all purchases. Each
 * one takes a Continuation as its last argument and returns Object.
 */
package payment.confirm;

import O3.BooleanHashes;

import w6.Continuation;

public interface PurchaseApi {
    Object confirmPurchase(String str, String str2, Continuation continuation);

    Object requestPurchase(String str, BooleanHashes hashes, Integer number, Continuation continuation);

    Object cancelPurchase(String str, Continuation continuation);

    Object restorePurchase(String str, String str2, Integer number, String str3, Continuation continuation);

    Object loadPurchases(Continuation continuation);

    static abstract class DefaultImpls {
        /**
         * Fills in the optional second string. When bit value 2 is set in i, null is passed in its
         * place, so i = 2 sends null and i = 0 sends str2. A non-null obj is rejected with
         * UnsupportedOperationException before any call is made.
         */
        public static Object confirmPurchase(PurchaseApi purchaseApi, String str, String str2, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmPurchase");
            }
            return purchaseApi.confirmPurchase(str, (i & 2) != 0 ? null : str2, continuation);
        }
    }
}
