package app.di

import galviro.GalviRoViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.swipeaction.SwipeActionViewModel
import ui.swipeaction.SwipeDirection

/** The settings screen's objects: the swipe-action picker's state for one direction, the format picker's. */
val settingsModule = module {
    viewModel { (direction: SwipeDirection) -> SwipeActionViewModel(direction, get()) }
    viewModel { GalviRoViewModel(get()) }
}
