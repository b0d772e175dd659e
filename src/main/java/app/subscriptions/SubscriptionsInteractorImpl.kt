/*
 * Implements the subscriptions interactor by calling the network client and turning its response
 * into a Result of PaymentInfo, logging each request at debug level.
 */
package app.subscriptions

import client.SubscriptionsNetworkClient
import interactor.SubscriptionsInteractor
import logging.Logger
import logging.LoggerFactory
import network.mapResult
import payment.PaymentInfo

internal class SubscriptionsInteractorImpl(
    private val subscriptionsNetworkClient: SubscriptionsNetworkClient,
    loggerFactory: LoggerFactory
) : SubscriptionsInteractor {
    private val logger: Logger = loggerFactory.get("SubscriptionsInteractorImpl")

    override suspend fun changePaymentMethod(label: String): Result<PaymentInfo> {
        logger.debug { "changePaymentMethod: $label" }

        // mapResult gets the network call and a transform that takes paymentInfo() from its
        // response.
        return mapResult({ subscriptionsNetworkClient.changePaymentMethod(label) }) { it.paymentInfo() }
    }
}
