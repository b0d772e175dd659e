/*
 * Wraps a driver result as either a ready value or a suspending getter. Synchronous callers use
 * getValue, which only the ready form answers, while awaitValue works for both.
 */
package app.asyncvalue

/**
 * Represents a value that is either ready or read through a possibly async getter.
 */
sealed interface DriverResult {

  /**
   * Only Value overrides this, so calling it on an AsyncValue throws.
   */
  fun getValue(): Any? = throw IllegalStateException(
    "The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for\n" +
      "asynchronous usage:\n" +
      "\n" +
      "sqldelight {\n" +
      "  databases {\n" +
      "    MyDatabase {\n" +
      "      generateAsync = true\n" +
      "    }\n" +
      "  }\n" +
      "}",
  )

  suspend fun awaitValue(): Any?

  @JvmInline
  value class AsyncValue(private val getter: suspend () -> Any?) : DriverResult {
    override suspend fun awaitValue() = getter()
  }

  @JvmInline
  value class Value(private val value: Any?) : DriverResult {
    override fun getValue(): Any? = value

    override suspend fun awaitValue() = value
  }

  companion object AsyncValueCompanion {
    val unitValue: Value = Value(Unit)
  }
}
