package accounts

import app.binding.BaseViewModel
import app.res.SettingsRepository

/**
 * The list of word→account rules; its add button shows as the settings say.
 */
class WordAccountsViewModel(settings: SettingsRepository) : BaseViewModel(settings)
