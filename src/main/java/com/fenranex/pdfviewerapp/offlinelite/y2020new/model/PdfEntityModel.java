/*
 * One row of the pdf table, and also the object passed between screens as a Serializable Intent
 * extra. Room maps each private field through its getter and setter. Because path is the primary
 * key, two models with the same path address the same row. getFile turns the path into a File
 * without touching the disk.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.File;
import java.io.Serializable;

/**
 * A PDF file and the database's row for it. size is in bytes; date and updateAt are in seconds;
 * favorite and recent are 0 or 1.
 */
@Entity(tableName = "pdf")
public class PdfEntityModel implements Serializable {
    @PrimaryKey
    @NonNull
    private String path = "";
    private String name;
    private long size;
    private long date;
    private long updateAt;
    private int favorite;
    private int recent;

    @NonNull
    public String getPath() {
        return path;
    }

    /**
     * Changing the path of a model does not move its stored row; PdfDao.updatePath does that in
     * the table.
     */
    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getRecent() {
        return recent;
    }

    public void setRecent(int recent) {
        this.recent = recent;
    }

    public File getFile() {
        return new File(path);
    }
}
