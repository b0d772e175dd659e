package app.api

import network.RequestExecutor

/**
 * The rates requests of the server API client, under the name the currency repositories use.
 */
typealias CurrenciesService = RequestExecutor
