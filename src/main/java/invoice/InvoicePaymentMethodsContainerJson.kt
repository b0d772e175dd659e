/*
 * Holds an invoice's payment method list; a missing methods key decodes to null, not an empty
 * list.
 */
package invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sdkit.welritec.paylibpayment.impl.domain.network.response.invoice.InvoicePaymentMethodsContainerJson")
data class InvoicePaymentMethodsContainerJson(
    val methods: List<InvoicePaymentMethodJson>? = null
)
