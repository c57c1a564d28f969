/*
 * Finds PDF files on shared storage in two ways and wraps each one in a PdfEntityModel holding its
 * path, its name without the last four characters, its size and its modification time in seconds.
 * getPdfFileList first asks the media scanner to index PDFs directly inside three folders, then
 * queries MediaStore by the PDF MIME type. loadFile instead walks the whole storage tree
 * recursively. getPdfByName reuses the MediaStore path; rename, getFileName and getFileExt handle
 * single files.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.config;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesUtils {

    public static List<PdfEntityModel> getPdfFileList(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }
        // These scans run asynchronously, so files new to the media scanner can be missing from
        // the query below until a later call.
        checkFolderSystem(context);
       final ArrayList<PdfEntityModel> listPdf = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        MimeTypeMap mimeTypes = MimeTypeMap.getSingleton();
        String mimeType = mimeTypes.getMimeTypeFromExtension("pdf");
        final String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        final String[] selectionArgs = {mimeType};
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The sort order comes from the "pdf_sort" key in the default preferences, falling back to
        // newest modification first; the null projection returns every column.
        final Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"), null,
                selection, selectionArgs,
                sharedPreferences.getString("pdf_sort", MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"));

        // A null cursor yields null, unlike the empty list returned for a null context, so callers
        // must handle both.
        if (cursor == null) return null;
        while (cursor.moveToNext()) {
            try {
                // Any exception in a row, such as a null path, skips only that row and the loop
                // continues; with the full projection, column 1 is read as the path and column 2
                // as the size.
                final PdfEntityModel mPdf = new PdfEntityModel();
                int columnIndex = 1;
                mPdf.setPath(cursor.getString(columnIndex));
                String fileName = mPdf.getPath().substring(mPdf.getPath().lastIndexOf("/") + 1);
                // Dropping the last four characters removes ".pdf": "/storage/Docs/Report.pdf"
                // gives "Report.pdf" and then "Report".
                mPdf.setName(fileName.substring(0,fileName.length() - 4));
                mPdf.setSize(cursor.getLong(columnIndex + 1));
                // MediaStore stores DATE_MODIFIED in seconds, which is the unit
                // TimeUtils.getTimeFromSeconds expects.
                mPdf.setDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)));
                listPdf.add(mPdf);
            } catch (Exception e) {
            }
        }
        cursor.close();
        return listPdf;
    }

    public static ArrayList<PdfEntityModel> loadFile() {
        return loadFilePDF(Environment.getExternalStorageDirectory());
    }

    public static void scanAllFile(Context context, String folderPath) {
        try {
            // Only direct children are scanned and the extension check is case-sensitive, so
            // "A.PDF" is skipped; a null listFiles result for a missing or unreadable folder ends
            // in the catch.
            for (File pdfPath : new File(folderPath).listFiles())
                if (pdfPath.isFile() && (getFileExt(pdfPath.getPath())).equals(".pdf"))
                    scanFile(context, pdfPath.getPath());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Built once when the class loads, from the storage root and its Downloads and Documents
     * folders.
     */
    private static String arrFolderSystem[] = {
            Environment.getExternalStorageDirectory().getPath(),
            Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS,
            Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOCUMENTS
    };

    public static void checkFolderSystem(Context context) {
        for (String folderPath : arrFolderSystem) {
            scanAllFile(context, folderPath);
        }
    }

    public static String getFileName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            String displayName = null;
            // With no matching row, displayName stays null, the substring throws and the catch
            // returns null; otherwise the last four characters, normally the extension, are cut
            // off.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                displayName = cursor.getString(index);
            }
            return displayName.substring(0, displayName.length() - 4);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getFileExt(String path) {
        // Returns the text from the last dot to the end, dot included, so "a/b.pdf" gives ".pdf";
        // a path with no dot makes substring start at -1 and throw.
        return path.substring(path.lastIndexOf('.'), path.length());
    }

    /**
     * newName is the new base name, without ".pdf". An existing target is never overwritten. The
     * renamed file is returned on success, otherwise the original.
     */
    public static File rename(Context context, File currentPdfFile, String newName) {
        // The target is built in the file's own directory: /x/Old.pdf with newName "New" becomes
        // /x/New.pdf.
        File file = new File(currentPdfFile.getParent() + "/" + newName + ".pdf");
        if (file.exists()) {
            Toast.makeText(context, context.getString(R.string.file_exists), Toast.LENGTH_SHORT).show();
        } else if (currentPdfFile.renameTo(file)) {
            Toast.makeText(context, context.getString(R.string.file_rename_success), Toast.LENGTH_SHORT).show();
            return file;
        } else {
            Toast.makeText(context, context.getString(R.string.file_rename_fail), Toast.LENGTH_SHORT).show();
        }
        return currentPdfFile;
    }

    public static void scanFile(Context context, String filePath) {
        // Below KITKAT nothing is scanned; the completion callback is empty, so callers get no
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{filePath},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    }
            );
        }
    }

    private static ArrayList<PdfEntityModel> loadFilePDF(File file) {
        ArrayList<PdfEntityModel> arrayList = new ArrayList<>();

        // listFiles returns null for unreadable folders, and this check skips them; subfolders are
        // walked depth-first by recursion.
        if ((file != null) && (file.listFiles() != null)) {
            for (File next : file.listFiles()) {
                if (next.isFile()) {
                    if (next.getName().endsWith(".pdf")) {
                        PdfEntityModel pdfModel = new PdfEntityModel();
                        pdfModel.setPath(next.getPath());
                        String fileName = pdfModel.getPath().substring(pdfModel.getPath().lastIndexOf("/") + 1);
                        pdfModel.setName(fileName.substring(0, fileName.length() - 4));
                        pdfModel.setSize(next.length());
                        // lastModified is in milliseconds and is divided by 1000, so the date uses
                        // the same seconds unit as the MediaStore list.
                        pdfModel.setDate(next.lastModified() / 1000);
                        arrayList.add(pdfModel);
                    }
                } else {
                    arrayList.addAll(loadFilePDF(next));
                }
            }
        }
        return arrayList;
    }

    public static PdfEntityModel getPdfByName(Context context, String fileName) {
        // Each lookup rescans the folders and queries MediaStore again, then returns the first
        // exact, case-sensitive name match, or null.
        List<PdfEntityModel> listPdf = FilesUtils.getPdfFileList(context);
        if (listPdf == null) return null;
        for (PdfEntityModel model : listPdf) {
            if (model.getName() != null && model.getName().equals(fileName)) {
                return model;
            }
        }
        return null;
    }

}
