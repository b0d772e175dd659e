package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.List;

import su.fentelin.paymaster.model.BackupInfo;

public abstract class BackupInfoDao {
    public abstract void deleteAll();

    public abstract void insertAll(List<BackupInfo> list);

    /**
     * Deletes first so the freshly inserted backups are not wiped out.
     */
    public void replaceAll(List<BackupInfo> backups) {
        deleteAll();
        insertAll(backups);
    }

    public abstract LiveData<List<BackupInfo>> observeAll();

    /**
     * The word→category rules (RecognizedPurpose, once named RecognizedCategory). The caller owns the cursor.
     */
    public abstract Cursor recognizedCategoryCursor();
}
