package app.database;

import java.util.List;

import su.fentelin.paymaster.model.BackupInfo;

/**
 * Read access to the backups recorded in the database.
 */
public interface BackupDao {
    List<BackupInfo> getAll();
}
