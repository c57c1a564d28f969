/*
 * An immutable pair of a bookmark name and a page number, set once in the constructor and only
 * read afterwards.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.model;

/**
 * A bookmark: its name and the page it marks.
 */
public class BookMarkModel {
    private final String name;
    private final int page;

    public BookMarkModel(String name, int page) {
        this.name = name;
        this.page = page;
    }

    public String getName() {
        return name;
    }

    public int getPage() {
        return page;
    }
}
