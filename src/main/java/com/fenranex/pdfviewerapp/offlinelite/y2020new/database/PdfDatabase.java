/*
 * Room database holding only the pdf table; changing PdfEntityModel's columns needs a new version
 * and a migration.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

@Database(entities = {PdfEntityModel.class}, version = 1, exportSchema = false)
public abstract class PdfDatabase extends RoomDatabase {
    public abstract PdfDao pdfDao();
}
