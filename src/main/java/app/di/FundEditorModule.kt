package app.di

import app.budget.viewmodel.CurrencyRepository2
import app.fund.editor.FundEditViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The fund editor: creating a fund (no id), editing one, or copying one (isNew) under a new id. */
val fundEditorModule = module {
    viewModel { (fundId: String?, isNew: Boolean) ->
        FundEditViewModel(fundId, isNew, get(), get(), get(), get<CurrencyRepository2>().getRateSource(), get(), get())
    }
}
