package app.product

import datasource.CrashSink

/**
 * @property dataSource Источник данных.
 */
class ProductCacheHolder(val dataSource: CrashSink)
