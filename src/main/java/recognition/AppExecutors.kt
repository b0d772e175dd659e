package recognition

/**
 * What the recognition server is asked to find in a message: each capability is one bit of the
 * request's key.
 */
enum class AppExecutors(val mask: Int) {
    CURRENCY(1),
    AMOUNT(2),
    DATE(4),
    CATEGORY(8),
    PROBABLE_CATEGORY(16),
    ACCOUNT(32),
}
