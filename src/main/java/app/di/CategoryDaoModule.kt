package app.di

import org.koin.dsl.module
import su.fentelin.paymaster.data.db.PaymasterDb

/** The category rows' DAO, which the categories screen's model and the new/edit category screen's take. */
val categoryDaoModule = module {
    single { get<PaymasterDb>().fixedCurrencyPairDao() }
}
