/*
 * Resolves the selected payment method, preferring the method mapped from the state manager's
 * current state and falling back to the selector's current PaymentWay.
 */
package app.payment.state

import statemanager.StateManager
import paymentways.PaymentWaySelector
import paymentways.PaymentWays.PaymentWay

internal class SelectedPaymentMethodResolver(
    private val stateManager: StateManager,
    private val paymentWaySelector: PaymentWaySelector,
) : PaymentMethodResolver {
    override fun getSelectedMethod(): PaymentMethod? =
        PaymentMethodMapper.toPaymentMethod(stateManager.current())
            ?: paymentWaySelector.selection.value?.let(::mapPaymentWay)

    /**
     * The when has no else, so any new PaymentWay case fails compilation until it is mapped here.
     */
    private fun mapPaymentWay(paymentWay: PaymentWay): PaymentMethod? =
        when (paymentWay) {
            PaymentWay.TBANK -> PaymentMethod.TBANK
            PaymentWay.CARD -> PaymentMethod.CARD
            PaymentWay.MOBILE -> PaymentMethod.MOBILE
            PaymentWay.SBOLPAY -> PaymentMethod.SBOLPAY
            PaymentWay.WEBPAY -> PaymentMethod.NEW
            PaymentWay.BISTRO -> PaymentMethod.BISTRO
        }
}
