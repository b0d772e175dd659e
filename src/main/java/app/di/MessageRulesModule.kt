package app.di

import app.number.model.SenderViewModel
import app.wordcategory.WordCategoryViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.messages.blacklist.WordsViewModel

/**
 * The SMS and push recognition rules the settings open: a sender's editor, the blacklist and the
 * word→category rules.
 */
val messageRulesModule = module {
    viewModel { SenderViewModel(get()) }
    viewModel { WordsViewModel(get(), get()) }
    viewModel { WordCategoryViewModel(get(), get(), get()) }
}
