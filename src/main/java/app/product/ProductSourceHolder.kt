/*
 * Wraps a single TimerSource so it can be passed as one dependency.
 */
package app.product

import datasource.TimerSource

class ProductSourceHolder(val dataSource: TimerSource)
