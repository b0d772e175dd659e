/*
 * Serves file requests for a content provider. A URI whose last segment names the app database
 * opens that database read-only. A URI containing "report" opens a file under the app's files
 * directory read-only, after a containment check. Every other URI goes to the FileProvider
 * handling.
 */
package su.fentelin.paymaster;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FilesProvider extends FileProvider {

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        Context context = getContext();
        // The match is a substring test, so a last segment that merely contains the name also
        // selects the database; the mode argument is ignored in both special branches.
        if (uri.getLastPathSegment().contains("system_paymaster.db")) {
            File databaseFile = getContext().getDatabasePath("system_paymaster.db");
            return ParcelFileDescriptor.open(databaseFile, ParcelFileDescriptor.MODE_READ_ONLY);
        } else if (uri.toString().contains("report")) {
            File filesDir = context.getFilesDir();
            File reportDir = new File(filesDir, uri.getLastPathSegment());
            // Canonical paths resolve ".." segments and links, so a segment such as "../x" is
            // refused here.
            if (!isInsideDirectory(filesDir, reportDir)) {
                throw new FileNotFoundException("File not found: " + uri.getLastPathSegment());
            }
            return ParcelFileDescriptor.open(reportDir, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        return super.openFile(uri, mode);
    }

    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String basePath = directory.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Appending the separator stops a sibling such as "/data/files2/x" from passing as
            // inside "/data/files".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
