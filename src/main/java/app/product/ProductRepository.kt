/*
 * Holds the three dependencies that ProductTypeCacher reaches through localDataSource.
 */
package app.product

import datasource.ClockSource
import datasource.IdGenerator
import logging.Logger

class ProductRepository(
    val remoteDataSource: ClockSource,
    val localDataSource: IdGenerator,
    val mapper: Logger
)
