/*
 * Room data access for the pdf table, keyed by path. Inserts either replace a row or ignore a path
 * that is already stored; insertOrUpdate pairs the ignoring insert with updateRecent in one
 * transaction. Reads return LiveData that Room refreshes whenever the table changes.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

import java.util.List;

@Dao
public abstract class PdfDao {
    /**
     * REPLACE rewrites the whole row, so a stored favorite or recent is overwritten by the model's
     * values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(PdfEntityModel model);

    /**
     * Returns -1 for a path that is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertNew(PdfEntityModel model);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertNew(List<PdfEntityModel> list);

    /**
     * A stored path keeps its favorite and gets the model's recent and updateAt.
     */
    @Transaction
    public void insertOrUpdate(PdfEntityModel model) {
        // Example: '/a.pdf' is stored with favorite 1. A model with recent 1 and updateAt 500
        // makes the insert return -1, so only recent and updateAt change and favorite stays 1.
        if (insertNew(model) == -1) {
            updateRecent(model.getPath(), model.getRecent(), model.getUpdateAt());
        }
    }

    @Query("UPDATE pdf SET recent = :recent, updateAt = :updateAt WHERE path = :path")
    public abstract void updateRecent(String path, int recent, long updateAt);

    @Query("UPDATE pdf SET favorite = :favorite WHERE path = :path")
    public abstract void updateFavorite(String path, int favorite);

    @Query("UPDATE pdf SET path = :newPath, name = :newName WHERE path = :oldPath")
    public abstract void updatePath(String oldPath, String newPath, String newName);

    @Query("DELETE FROM pdf WHERE path = :path")
    public abstract void delete(String path);

    @Query("DELETE FROM pdf")
    public abstract void deleteAll();

    @Query("SELECT * FROM pdf WHERE recent = :recent ORDER BY updateAt DESC")
    public abstract LiveData<List<PdfEntityModel>> getRecent(int recent);

    @Query("SELECT * FROM pdf WHERE favorite = :favorite")
    public abstract LiveData<List<PdfEntityModel>> getFavorite(int favorite);

    /**
     * Emits null while no row has the path.
     */
    @Query("SELECT * FROM pdf WHERE path = :path")
    public abstract LiveData<PdfEntityModel> getByPath(String path);
}
