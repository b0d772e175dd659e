/*
 * Shared base for screens with an add action: a settings flag decides whether the add button
 * shows, and both requestAdd and the click handler push TRUE into one live-data field that
 * observers read as an add request.
 */
package app.binding;

import app.res.SettingsRepository;
import su.fentelin.paymaster.model.prefs.BooleanKey;
import app.category.WeakObserverLiveData;
import app.viewmodel.AppViewModel;

import android.view.View;

public abstract class BaseViewModel extends AppViewModel {
    protected final SettingsRepository settings;
    private final WeakObserverLiveData addRequested = new WeakObserverLiveData();

    public BaseViewModel(SettingsRepository settingsRepository) {
        this.settings = settingsRepository;
    }

    public WeakObserverLiveData getAddRequested() {
        return this.addRequested;
    }

    public boolean shouldShowAddButton() {
        return this.settings.isEnabled(BooleanKey.SHOW_BUTTON_ADD);
    }

    public void requestAdd() {
        this.addRequested.setValue(Boolean.TRUE);
    }

    public void onAddClick(View view) {
        this.addRequested.setValue(Boolean.TRUE);
    }
}
