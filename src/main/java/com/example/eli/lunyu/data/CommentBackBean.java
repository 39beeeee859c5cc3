/*
 * Record of one reply notice, mapped to the Bmob cloud store through BmobObject, with each field
 * reached only through its accessors. Besides the text itself it stores name and time as plain
 * strings and links back to its place through chapterName, chapterIdBig and chapterId; id can be
 * set but is not read here.
 */
package com.example.eli.lunyu.data;

import cn.bmob.v3.BmobObject;

/**
 * A reply notice in the cloud store, addressed to localName (a user name or "all"); see tells
 * whether that user has opened it.
 */
public class CommentBackBean extends BmobObject {
    private String content;
    private String name;
    private String localName;
    /**
     * Kept as text, so ordering by it depends on the string format used by whoever writes it.
     */
    private String time;
    private String chapterName;
    private Integer id;
    /**
     * Boxed Boolean: a notice whose see was never set holds null, which differs from false.
     */
    private Boolean see;
    private String chapterIdBig;
    private String chapterId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getSee() {
        return see;
    }

    public void setSee(Boolean see) {
        this.see = see;
    }

    public String getChapterIdBig() {
        return chapterIdBig;
    }

    public void setChapterIdBig(String chapterIdBig) {
        this.chapterIdBig = chapterIdBig;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }
}
