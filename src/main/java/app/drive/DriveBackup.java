/*
 * Keeps backups in the user's Google Drive through one injected Drive client. A folder named by
 * ExternalStorage holds the backup files, and a Photos subfolder inside it holds JPEG images keyed
 * by file name. Every public image method first finds the newest backup folder and then its Photos
 * folder. All of them create missing folders except downloadImage, which throws instead. An image
 * is replaced by deleting same-named copies and then uploading. Downloaded images are cached by
 * name in the app cache directory. Most failures are logged or turned into null or false, while
 * uploadImage throws IOException to its caller.
 */
package app.drive;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import logging.Logger;
import storage.ExternalStorage;

import su.fentelin.paymaster.model.BackupInfo;

public class DriveBackup {
    /**
     * The client used for every request. The class keeps no other state, so each call queries
     * Drive again to find its folders.
     */
    private final Drive drive;

    public DriveBackup(Drive drive) {
        this.drive = drive;
    }

    /**
     * Creates an empty file named Untitled file under parentId, typed as application/ plus the
     * storage file extension, and returns its Drive id. A null response is turned into an
     * IOException, so this method never returns a null id.
     */
    private String createFileIn(String parentId) throws IOException {
        File metadata = new File()
                .setParents(Collections.singletonList(parentId))
                .setMimeType("application/" + ExternalStorage.INSTANCE.getFileExtension())
                .setName("Untitled file");

        File googleFile = drive.files().create(metadata).execute();
        if (googleFile == null) {
            throw new IOException("Null result when requesting file creation.");
        }

        return googleFile.getId();
    }

    /**
     * No parent is set, so Drive places the folder directly in My Drive. Only the id field is
     * requested, so the returned File carries just the id that later queries use.
     */
    private File createBackupFolder() throws IOException {
        File metadata = new File();
        metadata.setName(ExternalStorage.INSTANCE.getFolderName());
        metadata.setMimeType("application/vnd.google-apps.folder");

        return drive.files().create(metadata).setFields("id").execute();
    }

    private File createPhotosFolder(String parentId) throws IOException {
        File metadata = new File();
        metadata.setName("Photos");
        metadata.setMimeType("application/vnd.google-apps.folder");
        metadata.setParents(Collections.singletonList(parentId));

        return drive.files().create(metadata).setFields("id").execute();
    }

    /**
     * A failed delete is logged and swallowed, so a loop over several matches keeps going.
     */
    private void deleteFile(File file) {
        try {
            drive.files().delete(file.getId()).execute();
        } catch (IOException e) {
            Logger.report(e);
        }
    }

    /**
     * folder becomes the new name. Only the name is sent as the update metadata. Failures are only
     * logged.
     */
    private void renameFile(String folder, File file) {
        try {
            var metadata = new File().setName(folder);
            drive.files().update(file.getId(), metadata).execute();
        } catch (IOException e) {
            Logger.report(e);
        }
    }

    /**
     * Same behaviour as deleteFile; uploadImage uses it before uploading again.
     */
    private void deleteFileQuietly(File file) {
        try {
            drive.files().delete(file.getId()).execute();
        } catch (IOException e) {
            Logger.report(e);
        }
    }

    /**
     * Backup folders are listed by creation time, oldest first, so the last entry is the newest.
     * The new file goes there, or into a freshly created folder when none exist. Any exception,
     * including a failed create, returns null instead of an id.
     */
    public String createBackupFile() {
        try {
            String query = String.format("name='%s' and mimeType = 'application/vnd.google-apps.folder'", ExternalStorage.INSTANCE.getFolderName());
            List<File> result = drive.files().list().setOrderBy("createdTime").setQ(query).execute().getFiles();
            String fileId;

            if (!result.isEmpty()) {
                File file = result.get(result.size() - 1);
                fileId = createFileIn(file.getId());
            } else {
                fileId = createFileIn(createBackupFolder().getId());
            }

            return fileId;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Here folder is an image name. The cached copy is deleted first, in its own try, so a later
     * Drive failure still clears the cache. Then every JPEG with that name in Photos is deleted.
     * If the backup or Photos folder is missing, it is created before the search.
     */
    public void deleteBackupImages(String folder, Context context) {
        try {
            java.io.File localFile = new java.io.File(context.getCacheDir(), folder);
            localFile.delete();
        } catch (Exception e) {
            Logger.report(e);
        }

        try {
            File backup;
            String query = String.format("name='%s' and mimeType = 'application/vnd.google-apps.folder'", ExternalStorage.INSTANCE.getFolderName());
            List<File> result = drive.files().list().setOrderBy("createdTime").setQ(query).execute().getFiles();

            if (!result.isEmpty()) {
                backup = result.get(result.size() - 1);
            } else {
                backup = createBackupFolder();
            }

            File photoDir;
            // Photos is sorted newest first, so index 0 is the newest match. This makes the same
            // choice as the backup-folder step, which sorts the other way and takes the last
            // entry.
            query = String.format("'%s' in parents and name='Photos' and mimeType = 'application/vnd.google-apps.folder'", backup.getId());
            result = drive.files().list().setOrderBy("createdTime desc").setQ(query).execute().getFiles();

            if (!result.isEmpty()) {
                photoDir = result.get(0);
            } else {
                photoDir = createPhotosFolder(backup.getId());
            }

            query = String.format("'%s' in parents and name='%s' and mimeType = 'image/jpeg'", photoDir.getId(), folder);
            result = drive.files().list().setQ(query).execute().getFiles();

            result.forEach(file -> deleteFile(file));
        } catch (IOException e) {
            Logger.report(e);
        }
    }

    public Uri downloadImage(String remoteFile, Context context) {
        java.io.File localFile = new java.io.File(context.getCacheDir(), remoteFile);

        // A cached copy is returned with no network request and no sign-in check.
        if (localFile.exists()) return Uri.fromFile(localFile);

        // With no signed-in Google account, no Drive request is made and the method returns null.
        if (GoogleSignIn.getLastSignedInAccount(context) == null) return null;

        try {
            File backup;
            String query = String.format("name='%s' and mimeType = 'application/vnd.google-apps.folder'", ExternalStorage.INSTANCE.getFolderName());
            // Newest first with a page size of one, so the list holds at most one folder and
            // size()-1 is index 0. Missing folders are not created on this path. The
            // NoSuchElementException thrown here is not an IOException, so the handler below does
            // not catch it and it leaves the method.
            List<File> result = drive.files().list().setOrderBy("createdTime desc").setQ(query).setPageSize(1).execute().getFiles();

            if (!result.isEmpty()) {
                backup = result.get(result.size() - 1);
            } else {
                throw new NoSuchElementException("No such file");
            }

            File photoDir;
            query = String.format("'%s' in parents and name='Photos' and mimeType = 'application/vnd.google-apps.folder'", backup.getId());
            result = drive.files().list().setOrderBy("createdTime desc").setQ(query).setPageSize(1).execute().getFiles();

            if (!result.isEmpty()) {
                photoDir = result.get(result.size() - 1);
            } else {
                throw new NoSuchElementException("No such file");
            }

            query = String.format("'%s' in parents and name='%s' and mimeType = 'image/jpeg'", photoDir.getId(), remoteFile);
            result = drive.files().list().setOrderBy("createdTime desc").setQ(query).setPageSize(1).execute().getFiles();

            if (!result.isEmpty()) {
                File file = result.get(0);
                // The download streams straight into the cache file. On failure the partial file
                // is deleted, so the exists() check above will not serve it later, and the error
                // is rethrown to be logged below.
                try (FileOutputStream out = new FileOutputStream(localFile)) {
                    drive.files().get(file.getId()).setFields("webContentLink").executeMediaAndDownloadTo(out);
                } catch (IOException e) {
                    localFile.delete();
                    throw e;
                }

                Uri uri = Uri.fromFile(localFile);
                Logger.log("File uri: %s", uri);
                return uri;
            } else {
                throw new NoSuchElementException("No such file");
            }
        } catch (IOException e) {
            Logger.report(e);
        }

        return null;
    }

    /**
     * Pages through every file whose name contains a dot plus the storage extension, following
     * nextPageToken until Drive returns none. Only id, name and createdTime are requested, and
     * createdTime fills both time fields of each BackupInfo. Any exception throws away the pages
     * gathered so far and returns null.
     */
    public List<BackupInfo> listBackups() {
        try {
            List<BackupInfo> files = new ArrayList<>();
            String pageToken = null;

            do {
                String query = String.format("name contains '.%s'", ExternalStorage.INSTANCE.getFileExtension());

                FileList result = drive.files().list()
                        .setFields("nextPageToken, files(id, name, createdTime)")
                        .setQ(query).setPageToken(pageToken).execute();

                for (File file : result.getFiles()) {
                    long lastModified = file.getCreatedTime().getValue();
                    files.add(new BackupInfo(file.getId(), lastModified, lastModified, file.getName()));
                }

                pageToken = result.getNextPageToken();
            } while (pageToken != null);

            return files;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the whole file into memory first and writes it to localFile only afterwards;
     * FileOutputStream has already created or truncated that file. An IOException is logged and
     * returns false, other exceptions return false without logging, and success returns true.
     */
    public boolean downloadFile(String fileId, java.io.File localFile) {
        try {
            try (FileOutputStream out = new FileOutputStream(localFile)) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                drive.files().get(fileId).executeMediaAndDownloadTo(byteArrayOutputStream);
                byteArrayOutputStream.writeTo(out);
            } catch (IOException e) {
                Logger.report(e);
                return false;
            }
            return true;
        } catch (Exception err) {
            return false;
        }
    }

    /**
     * Finds JPEGs named localFile in Photos and renames each one to remoteFile. As in uploadImage,
     * missing folders are created first, and each failed rename is only logged.
     */
    public void renameImages(String localFile, String remoteFile) {
        try {
            File backup;
            String query = String.format("name='%s' and mimeType = 'application/vnd.google-apps.folder'", ExternalStorage.INSTANCE.getFolderName());
            List<File> result = drive.files().list().setOrderBy("createdTime").setQ(query).execute().getFiles();

            if (!result.isEmpty()) {
                backup = result.get(result.size() - 1);
            } else {
                backup = createBackupFolder();
            }

            File photoDir;
            query = String.format("'%s' in parents and name='Photos' and mimeType = 'application/vnd.google-apps.folder'", backup.getId());
            result = drive.files().list().setOrderBy("createdTime desc").setQ(query).execute().getFiles();

            if (!result.isEmpty()) {
                photoDir = result.get(0);
            } else {
                photoDir = createPhotosFolder(backup.getId());
            }

            query = String.format("'%s' in parents and name='%s' and mimeType = 'image/jpeg'", photoDir.getId(), localFile);
            result = drive.files().list().setQ(query).execute().getFiles();

            result.forEach(file -> renameFile(remoteFile, file));
        } catch (IOException e) {
            Logger.report(e);
        }
    }

    /**
     * Replaces the content of the Drive file whose id is backup and sets its name to remoteFile in
     * a single update call. Any exception returns false.
     */
    public boolean updateFile(String backup, String remoteFile, FileContent content) {
        try {
            File newFile = new File().setName(remoteFile);
            drive.files().update(backup, newFile, content).execute();
            return true;
        } catch (Exception err) {
            return false;
        }
    }

    /**
     * Finds or creates the folders the same way renameImages does. It then deletes every JPEG with
     * the same name and uploads localFile as a new JPEG in Photos, returning its id.
     */
    public String uploadImage(String remoteFile, java.io.File localFile) throws IOException {
        File photoDir;
        File backup;

        String query = String.format("name='%s' and mimeType = 'application/vnd.google-apps.folder'", ExternalStorage.INSTANCE.getFolderName());
        List<File> result = drive.files().list().setOrderBy("createdTime").setQ(query).execute().getFiles();

        if (!result.isEmpty()) {
            backup = result.get(result.size() - 1);
        } else {
            backup = createBackupFolder();
        }

        query = String.format("'%s' in parents and name='Photos' and mimeType = 'application/vnd.google-apps.folder'", backup.getId());
        result = drive.files().list().setOrderBy("createdTime desc").setQ(query).execute().getFiles();

        if (!result.isEmpty()) {
            photoDir = result.get(0);
        } else {
            photoDir = createPhotosFolder(backup.getId());
        }

        query = String.format("'%s' in parents and name='%s' and mimeType = 'image/jpeg'", photoDir.getId(), remoteFile);
        result = drive.files().list().setQ(query).execute().getFiles();

        // Deleting first keeps a single image per name for downloadImage's newest-first lookup. A
        // failed delete is only logged, and the upload still goes ahead.
        result.forEach(file -> deleteFileQuietly(file));

        File metadata = new File()
                .setParents(Collections.singletonList(photoDir.getId()))
                .setMimeType("image/jpeg")
                .setName(remoteFile);

        FileContent content = new FileContent("image/jpeg", localFile);
        File googleFile = drive.files().create(metadata, content).execute();
        if (googleFile == null) {
            throw new IOException("Null result when requesting file creation.");
        }

        return googleFile.getId();
    }
}
