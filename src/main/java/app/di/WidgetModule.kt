package app.di

import app.budget.viewmodel.AccountsRepository
import app.res.SettingsStore
import filter.RecognitionFilter
import filter.SmsRecognitionFilter
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import recognition.ButtonLabels
import recognition.RemoteRecognitionProcessor
import recognize.RecognizeDataProvider
import su.fentelin.paymaster.services.SmsWorker
import su.fentelin.paymaster.subscription.SubscriptionRepository
import tags.TagsStorage

/**
 * The home-screen widgets' part: the accounts repository, whose changes bring the main widget's
 * balance up to date, the subscription state that locks the widget's SMS button and account rows,
 * and the filters a message passes before its recognition on the server.
 */
val widgetModule = module {
    single { AccountsRepository(androidContext(), get(), get(), get(), get()) }
    single { SubscriptionRepository(get(), get(), get()) }
    single<List<RecognitionFilter>>(named(SmsWorker.FILTERS)) { listOf(SmsRecognitionFilter(get())) }
    single<ButtonLabels> {
        RemoteRecognitionProcessor(
            get(), get(), TagsStorage(get<SettingsStore>().prefs, get()), RecognizeDataProvider(get()), get(), get(), get(),
        )
    }
}
