/*
 * Gives app-wide access to the pdf table. getInstance builds the Room database once on the
 * application context, write methods queue DAO calls on a single background thread, and read
 * methods hand back the DAO's LiveData directly. Because one thread runs every write, writes
 * happen in the order they were called and never run on the main thread, which Room forbids for
 * queries.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.database;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.AppConfig;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The PDF rows. Writes run in order on one background thread; reads are LiveData that follow
 * later writes.
 */
public class PdfRepository {
    private static PdfRepository instance;
    private final PdfDao pdfDao;
    /**
     * A single thread, so a delete queued after an insert for the same path always runs after that
     * insert.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private PdfRepository(Context context) {
        pdfDao = Room.databaseBuilder(context, PdfDatabase.class, AppConfig.DB_NAME).build().pdfDao();
    }

    public static synchronized PdfRepository getInstance(Context context) {
        if (instance == null) {
            instance = new PdfRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Inserts a new path; a stored one is marked recent with the new updateAt and keeps its
     * favorite.
     */
    public void insertOrUpdate(PdfEntityModel model) {
        executor.execute(() -> pdfDao.insertOrUpdate(model));
    }

    public void insertPdfFile(PdfEntityModel model) {
        // Overwrites a stored row completely, favorite and recent included, unlike insertOrUpdate.
        executor.execute(() -> pdfDao.insert(model));
    }

    /**
     * Inserts the paths not stored yet; stored rows stay as they are.
     */
    public void insertListPdfFile(List<PdfEntityModel> list) {
        executor.execute(() -> pdfDao.insertNew(list));
    }

    /**
     * Sets only favorite, looked up by path; an unknown path changes nothing.
     */
    public void updatePDF(String path, int favorite) {
        executor.execute(() -> pdfDao.updateFavorite(path, favorite));
    }

    public void updatePath(String oldPath, String newPath, String newName) {
        executor.execute(() -> pdfDao.updatePath(oldPath, newPath, newName));
    }

    /**
     * Deletes the row whose path matches; an unknown path changes nothing.
     */
    public void deleteFileById(String path) {
        executor.execute(() -> pdfDao.delete(path));
    }

    public void deleteAll() {
        executor.execute(pdfDao::deleteAll);
    }

    public LiveData<List<PdfEntityModel>> getRecentPDF(int recent) {
        return pdfDao.getRecent(recent);
    }

    public LiveData<List<PdfEntityModel>> getFavoritePDF(int favorite) {
        return pdfDao.getFavorite(favorite);
    }

    public LiveData<PdfEntityModel> getPdfFileByPath(String path) {
        return pdfDao.getByPath(path);
    }
}
