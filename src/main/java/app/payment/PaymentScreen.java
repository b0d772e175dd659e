/*
 * Screen contract that adds a view model, a process call taking a continuation, and visibility and
 * start hooks to ScreenModel.
 */
package app.payment;

import app.payment.model.ScreenModel;

public interface PaymentScreen extends ScreenModel {
    b7.f_2 getViewModel();

    Object process(w6.d continuation);

    void setVisible(boolean visible);

    void onStart();

    abstract class DefaultImpls {
        // Applies the default value of the parameter when its mask bit is set.
        public static void setVisible(PaymentScreen paymentScreen, boolean visible, int mask, Object handler) {
            // Any non-null handler throws before the mask is looked at.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
            }
            // Bit 0 forces false: mask 1 with visible true still calls setVisible(false).
            if ((mask & 1) != 0) {
                visible = false;
            }
            paymentScreen.setVisible(visible);
        }
    }
}
