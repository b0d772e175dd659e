/*
 * Gives BigDecimal the Kotlin operators `-x`, `x * y` and `x / y`, plus shared zero and one
 * constants built from doubles.
 */
package app.model

import java.math.BigDecimal

private val ZERO = BigDecimal(0.0)

private val ONE = BigDecimal(1.0)

private val TEN = BigDecimal(10.0)

private val MINUS_ONE = BigDecimal(-1.0)

/**
 * Read-only accessors expose the private constants outside this file.
 */
internal val zero: BigDecimal get() = ZERO

internal val one: BigDecimal get() = ONE

operator fun BigDecimal.unaryMinus(): BigDecimal = negate()

operator fun BigDecimal.times(multiplicand: BigDecimal): BigDecimal = multiply(multiplicand)

// Scale of 20 decimal places, rounded half-even
operator fun BigDecimal.div(divisor: BigDecimal): BigDecimal =
    divide(divisor, 20, BigDecimal.ROUND_HALF_EVEN)
