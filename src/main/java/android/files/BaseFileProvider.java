/*
 * openFile and query both map a URI through fileOf, so they always agree on which file a URI
 * names. openFile returns a descriptor, and query returns a cursor with at most one row holding
 * the name and size. insert, delete and update change nothing and return null or 0, and getType
 * gives no MIME type.
 */
package android.files;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

// Serves the files of the app's files folder, read-only, by the path of their content:// URI.
public class BaseFileProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileOf(Uri uri) {
        // The URI path, such as /note.txt, is resolved under getFilesDir(), so /note.txt names
        // files/note.txt.
        return new File(getContext().getFilesDir(), uri.getPath());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is never consulted, and a missing file makes open throw
        // FileNotFoundException.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileOf(uri);
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // A missing file gives an empty cursor, never null; projection, selection and sort order
        // are ignored.
        if (file.exists()) {
            cursor.addRow(new Object[] {file.getName(), file.length()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
