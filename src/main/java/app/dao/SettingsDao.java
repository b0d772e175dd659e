package app.dao;

import su.fentelin.paymaster.model.divider.Settings;

/**
 * Named switches of the transaction list, such as SHOW_SUM_PER_DAY.
 */
public interface SettingsDao {
    /**
     * @return null when no row is stored under the name
     */
    Settings getSettings(String name);
}
