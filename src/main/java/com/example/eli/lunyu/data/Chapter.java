/*
 * Plain holder of a section's name, which the list shows, and its detailid, which
 * DetailChapterAdapter passes to its listener on a tap.
 */
package com.example.eli.lunyu.data;

/**
 * One section in a chapter's list.
 */
public class Chapter {
    private String detailid;
    private String name;

    public String getDetailid() {
        return detailid;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
