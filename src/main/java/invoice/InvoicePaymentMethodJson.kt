/*
 * Decodes one invoice payment method entry and converts it to the domain PaymentMethodModel;
 * absent keys leave fields null, and the JSON key method fills type.
 */
package invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payment.PaymentMethodModel
import payment.PaymentMethodType

@Serializable
@SerialName("com.sdkit.welritec.paylibpayment.impl.domain.network.response.invoice.InvoicePaymentMethodJson")
data class InvoicePaymentMethodJson(
    @SerialName("method")
    @Serializable(PaymentMethodTypeSerializer::class) val type: PaymentMethodType? = null,
    val action: String? = null,
    val disclaimer: String? = null
) {
    /**
     * Passes type, action and disclaimer through unchanged, so nulls reach the model as-is.
     */
    fun toPaymentMethod(): PaymentMethodModel {
        return PaymentMethodModel(type, action, disclaimer)
    }
}
