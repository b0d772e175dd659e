/*
 * Adds the X-and-V buttons setting to PeriodViewModel, reading the flag from the same settings
 * repository that is handed to the superclass.
 */
package app.binding;

import su.fentelin.paymaster.model.prefs.BooleanKey;
import app.res.SettingsRepository;

public abstract class ButtonsViewModel extends PeriodViewModel implements XAndVButtonsToggle {
    private final SettingsRepository settings2;

    public ButtonsViewModel(SettingsRepository settingsRepository) {
        super(settingsRepository);
        initialize();
        this.settings2 = settingsRepository;
    }

    @Override // app.binding.XAndVButtonsToggle
    public boolean showXAndVButtons() {
        return this.settings2.isEnabled(BooleanKey.SHOW_X_AND_V_BUTTONS);
    }
}
