/*
 * Models one payment parameter of an invoice as a closed set of variants, each wrapping a single
 * optional value that defaults to null. The whole hierarchy is read and written through
 * InvoicePaymentParamSerializer, while each variant also has its own generated serializer and a
 * fixed serial name.
 */
package invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The custom serializer replaces the default sealed-class handling for the base type, so how a
 * variant is picked on input is up to that serializer.
 */
@Serializable(with = InvoicePaymentParamSerializer::class)
sealed class InvoicePaymentParam {
    /**
     * Serial names are what a polymorphic encoding writes as the type discriminator, so changing
     * any of these strings changes the encoded form.
     */
    @Serializable
    @SerialName("com.sdkit.welritec.paylibpayment.impl.domain.network.response.invoice.InvoicePaymentParamJson.Unknown")
    data class Unknown(val value: String? = null) : InvoicePaymentParam()

    @Serializable
    @SerialName("com.sdkit.welritec.paylibpayment.impl.domain.network.response.invoice.InvoicePaymentParamJson.Deeplink")
    data class Deeplink(val value: String?= null) : InvoicePaymentParam()

    @Serializable
    @SerialName("com.sdkit.welritec.paylibpayment.impl.domain.network.response.invoice.InvoicePaymentParamJson.PaymentInstrumentValue")
    data class PaymentInstrumentValue(val value: String? = null) : InvoicePaymentParam()

    @Serializable
    @SerialName("com.sdkit.welritec.paylibpayment.impl.domain.network.response.invoice.InvoicePaymentParamJson.PaymentSystemOrderId")
    data class PaymentSystemOrderId(val value: String? = null) : InvoicePaymentParam()

    @Serializable
    @SerialName("com.sdkit.welritec.paylibpayment.impl.domain.network.response.invoice.InvoicePaymentParamJson.PaymentType")
    data class PaymentType(val value: PaymentTypeJson? = null) : InvoicePaymentParam()

    @Serializable
    @SerialName("com.sdkit.welritec.paylibpayment.impl.domain.network.response.invoice.InvoicePaymentParamJson.PaymentUrl")
    data class PaymentUrl(val value: String? = null) : InvoicePaymentParam()
}
