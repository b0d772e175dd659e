package settings

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.SettingsStore
import su.fentelin.paymaster.model.AccountTapScreen
import su.fentelin.paymaster.model.Language
import su.fentelin.paymaster.model.PhotoQuality
import su.fentelin.paymaster.model.Screen
import su.fentelin.paymaster.subscription.Subscription

/**
 * The settings screen's values as its layout binds them. The language and the home screen start
 * from the settings store; the switches and texts hold what the screen sets and the user edits.
 */
class SettingsViewModel(private val prefs: SettingsStore) : ViewModel() {
    @JvmField val language = ObservableField<Language>(prefs.language)
    @JvmField val language2 = ObservableField<Language>(prefs.language)
    @JvmField val screen = ObservableField<Screen>(prefs.screen)
    @JvmField val accountScreen = ObservableField<AccountTapScreen>()

    @JvmField val inputText = ObservableField<String>()
    @JvmField val searchText = ObservableField<String>()
    @JvmField val statusField = ObservableField<String>()
    @JvmField val titleField = ObservableField<String>()
    @JvmField val labelArg = ObservableField<String>()
    @JvmField val summaryArg = ObservableField<String>()
    @JvmField val noteArg = ObservableField<String>()
    @JvmField val emailField = ObservableField<String>()

    @JvmField val pinLength = ObservableField<Int>()
    @JvmField val limit = ObservableField<Int>()
    @JvmField val periodValue = ObservableField<Int>()
    @JvmField val amount = ObservableField<Long>()
    @JvmField val sessionCount = ObservableInt()

    @JvmField val toggleChecked = ObservableBoolean()
    @JvmField val secondToggleChecked = ObservableBoolean()
    @JvmField val notifyChecked = ObservableBoolean()
    @JvmField val pinChecked = ObservableBoolean()
    @JvmField val biometricChecked = ObservableBoolean()
    @JvmField val analyticsChecked = ObservableBoolean()
    @JvmField val pushChecked = ObservableBoolean()
    @JvmField val vibrateChecked = ObservableBoolean()
    @JvmField val soundChecked = ObservableBoolean()
    @JvmField val switchOneChecked = ObservableBoolean()
    @JvmField val switchTwoChecked = ObservableBoolean()
    @JvmField val switchThreeChecked = ObservableBoolean()
    @JvmField val switchFourChecked = ObservableBoolean()
    @JvmField val switchFiveChecked = ObservableBoolean()
    @JvmField val switchSixChecked = ObservableBoolean()
    @JvmField val optionFlag = ObservableBoolean()
    @JvmField val vibrateEnabled = ObservableBoolean()
    @JvmField val errorFlag = ObservableBoolean()
    @JvmField val enabledFlag = ObservableBoolean()

    private val actionsVisible = MutableLiveData(false)
    private val extraRowVisible = MutableLiveData(false)
    private val newVersion = MutableLiveData(false)
    private val photoQuality = MutableLiveData<PhotoQuality>()
    private val subscription = MutableLiveData<Subscription>()

    fun areActionsVisible(): LiveData<Boolean> = actionsVisible

    fun isExtraRowVisible(): LiveData<Boolean> = extraRowVisible

    fun isNewVersion(): LiveData<Boolean> = newVersion

    fun getPhotoQuality(): LiveData<PhotoQuality> = photoQuality

    fun getSubscription(): LiveData<Subscription> = subscription

    /** The limit as the row shows it; no limit shows nothing. */
    fun formatLimit(limit: Int?): String = limit?.toString() ?: ""

    fun onFirstActionClick(view: View) {
    }

    fun onSecondActionClick(view: View) {
    }

    fun onThirdActionClick(view: View) {
    }

    fun onFourthActionClick() {
    }

    /** Tapping the version row clears its "new version" mark. */
    fun onVersionClick() {
        newVersion.value = false
    }
}
