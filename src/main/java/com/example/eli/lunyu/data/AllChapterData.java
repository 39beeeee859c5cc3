/*
 * Chapter record used both as an element of the chapter-list response and as the row type
 * AllChapterDataDao maps to its table. Only chapterid, chaptername and parentid are stored, with
 * chapterid as the primary key.
 */
package com.example.eli.lunyu.data;

import java.util.List;

public class AllChapterData {
    private Long chapterid; //子章节

    private String chaptername;//章节名称

    private String parentid; //父章节

    /**
     * No column maps to this field, and the DAO builds entities through the three-argument
     * constructor, so entities loaded from the database carry null here.
     */
    private List<Chapter> list;

    public AllChapterData(Long chapterid, String chaptername, String parentid) {
        this.chapterid = chapterid;
        this.chaptername = chaptername;
        this.parentid = parentid;
    }

    public AllChapterData() {
    }

    public Long getChapterid() {
        return chapterid;
    }

    public void setChapterid(Long chapterid) {
        this.chapterid = chapterid;
    }

    public List<Chapter> getChapter() {
        return list;
    }

    public void setChapter(List<Chapter> list) {
        this.list = list;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }
}
