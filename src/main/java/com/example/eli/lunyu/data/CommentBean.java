/*
 * Record of one comment, mapped to the Bmob cloud store through BmobObject, with every field
 * exposed through a getter and setter.
 */
package com.example.eli.lunyu.data;

import cn.bmob.v3.BmobObject;

/**
 * A comment in the cloud store. id is the sub-chapter it belongs to; startNum is the star count as
 * text.
 */
public class CommentBean extends BmobObject {
    private String name;
    private String content;
    private String time;
    /**
     * Held as a String, so callers must parse it before comparing or summing star counts.
     */
    private String startNum;
    /**
     * Boxed Integer; null when no sub-chapter was set.
     */
    private Integer id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartNum() {
        return startNum;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
