package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The root of the app's screen view models (app.binding.BaseViewModel builds on it): a plain
 * androidx ViewModel, cleared with its screen.
 */
abstract class AppViewModel : ViewModel()
