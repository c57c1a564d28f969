package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Files.FileColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the device's media store, which Robolectric lacks (its own answers an empty
 * cursor). It answers MediaStore.Files queries from the files on external storage as they are at
 * the query, in the device's column order (_id, _data, _size, ..., date_modified in seconds,
 * mime_type), with a "column=?" selection and a "column [ASC|DESC]" sort order. The start and the
 * tests register it under the media store's authority.
 */
public class MediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {FileColumns._ID, FileColumns.DATA, FileColumns.SIZE,
            FileColumns.DISPLAY_NAME, FileColumns.DATE_MODIFIED, FileColumns.MIME_TYPE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Object[]> rows = new ArrayList<>();
        addFiles(Environment.getExternalStorageDirectory(), rows);
        if (selection != null) {
            int column = Arrays.asList(COLUMNS).indexOf(selection.replace(" ", "").replace("=?", ""));
            rows.removeIf(row -> !String.valueOf(row[column]).equals(selectionArgs[0]));
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            int column = Arrays.asList(COLUMNS).indexOf(order[0]);
            Comparator<Object[]> comparator = Comparator.comparing(row -> (Comparable<Object>) row[column],
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) cursor.addRow(row);
        return cursor;
    }

    private static void addFiles(File folder, List<Object[]> rows) {
        File[] files = folder.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, rows);
                continue;
            }
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            rows.add(new Object[]{(long) rows.size() + 1, file.getPath(), file.length(), name,
                    file.lastModified() / 1000, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)});
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The stand-in media store is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in media store is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in media store is read-only");
    }
}
