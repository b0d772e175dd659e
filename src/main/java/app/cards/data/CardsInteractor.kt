/*
 * Keeps the cards network client and a logger named "CardsInteractorImpl" by the factory.
 */
package app.cards.data

import app.cards.network.CardsNetworkClient
import logging.Logger
import app.logging.LoggerFactory

class CardsInteractor(private val cardsNetworkClient: CardsNetworkClient, loggerFactory: LoggerFactory) {
    private val logger: Logger = loggerFactory.get("CardsInteractorImpl")
}
