package network

enum class ResultStatus {
    LOADING,
    SUCCESS,
    ERROR,
}

/**
 * A loaded value with its state. An error may still carry a value so that callers know what
 * failed.
 */
data class ResultState<out T>(
    val status: ResultStatus,
    val value: T? = null,
    val error: Throwable? = null,
) {
    companion object {
        fun <T> loading(value: T? = null) = ResultState(ResultStatus.LOADING, value)

        fun <T> success(value: T) = ResultState(ResultStatus.SUCCESS, value)

        fun <T> error(error: Throwable, value: T? = null) = ResultState(ResultStatus.ERROR, value, error)
    }
}
