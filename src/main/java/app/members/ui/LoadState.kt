package app.members.ui

/**
 * Where the members list stands: being loaded (the refresh spinner shows), loaded, or failed
 * (the screen shows the load error and resets the state).
 */
enum class LoadState {
  LOADING, LOADED, ERROR
}
