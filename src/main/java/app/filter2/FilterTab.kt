package app.filter2

/** The tabs of the filter picker. */
enum class FilterTab { CATEGORIES, ACCOUNTS, TAGS }
