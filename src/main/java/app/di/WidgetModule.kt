package app.di

import app.res.SettingsStore
import filter.BlacklistFilter
import filter.RecognitionFilter
import filter.SmsRecognitionFilter
import org.koin.core.qualifier.named
import org.koin.dsl.module
import recognition.ButtonLabels
import recognition.RemoteRecognitionProcessor
import recognize.RecognizeDataProvider
import su.fentelin.paymaster.services.SmsWorker
import tags.TagsStorage

/**
 * The home-screen widgets' part: the filters a message passes before its recognition on the
 * server. The accounts repository, whose changes bring the main widget's balance up to date, and
 * the subscription state that locks the widget's SMS button and account rows are in repoDataModule.
 */
val widgetModule = module {
    single<List<RecognitionFilter>>(named(SmsWorker.FILTERS)) { listOf(BlacklistFilter(get()), SmsRecognitionFilter(get())) }
    single<ButtonLabels> {
        RemoteRecognitionProcessor(
            get(), get(), TagsStorage(get<SettingsStore>().prefs, get()), RecognizeDataProvider(get()), get(), get(), get(),
        )
    }
}
