/*
 * Room entity that describes one backup, keyed by a non-null drive id, with creation and
 * modification times and a title. filePath is @Ignore, so Room neither stores nor loads it. It is
 * filled only through the five-argument constructor or setFilePath, and isLocalFileBackup reports
 * whether it holds a non-blank path. Display strings are built from dateCreated only.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

import app.category.BlankChecker;
import app.category.DateUtils;
import formatting.DateFormatter;

@Entity
public class BackupInfo {

    @NonNull
    @PrimaryKey
    private String driveId;
    private long dateCreated;
    private long dateModified;
    private String title;

    /**
     * Not a column; an object that Room builds through the no-argument constructor has a null
     * filePath until setFilePath is called.
     */
    @Ignore
    private String filePath;
    public BackupInfo() {
    }

    @Ignore
    public BackupInfo(@NonNull String driveId, long date, long dateModified, String title) {
        // Delegates with an empty filePath.
        this(driveId, date, dateModified, title, "");
    }

    @Ignore
    public BackupInfo(@NonNull String driveId, long date, long dateModified, String title, String filePath) {
        this.driveId = driveId;
        this.dateCreated = date;
        this.dateModified = dateModified;
        this.title = title;
        this.filePath = filePath;
    }

    /**
     * filePath is part of equality, so two objects for the same drive id and dates are unequal
     * when only one carries a local path.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BackupInfo that = (BackupInfo) o;
        return dateCreated == that.dateCreated &&
                dateModified == that.dateModified &&
                Objects.equals(driveId, that.driveId) &&
                Objects.equals(title, that.title) &&
                Objects.equals(filePath, that.filePath);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, which keeps equal objects hashing alike.
        return Objects.hash(driveId, dateCreated, dateModified, title, filePath);
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    @NonNull
    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(@NonNull String driveId) {
        this.driveId = driveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Short date from the shared DateFormatter; formattedDateTime below formats the same
     * dateCreated through DateUtils instead, and neither uses dateModified.
     */
    public String formattedDate() {
        return DateFormatter.INSTANCE.format(dateCreated);
    }

    public String formattedDateTime() {
        return DateUtils.formatDateTime(dateCreated);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Delegates the blank test to BlankChecker on filePath.
     */
    public boolean isLocalFileBackup() {
        return !BlankChecker.isBlank(filePath);
    }
}
