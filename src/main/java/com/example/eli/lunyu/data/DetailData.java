/*
 * Entity for one section's text, filled and persisted by DetailDataDao: the dao builds it with the
 * six-argument constructor when reading a row and reads it through the getters when binding an
 * insert or update. Every field is a nullable object, so any column may be stored as NULL.
 */
package com.example.eli.lunyu.data;

/**
 * Text of one section, stored through DetailDataDao. id is the detailid and maps to column _id.
 */
public class DetailData {
    /**
     * Null until assigned or until an insert copies the new row id in through
     * DetailDataDao.updateKeyAfterInsert.
     */
    private Long id;
    private String name;
    private String content;
    private String translation;
    private String commentary;
    private String appreciation;

    /**
     * Argument order matches the DETAIL_DATA columns: _id, NAME, CONTENT, TRANSLATION, COMMENTARY,
     * APPRECIATION.
     */
    public DetailData(Long id, String name, String content, String translation, String commentary,
                      String appreciation) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.translation = translation;
        this.commentary = commentary;
        this.appreciation = appreciation;
    }

    public DetailData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public String getAppreciation() {
        return appreciation;
    }

    public void setAppreciation(String appreciation) {
        this.appreciation = appreciation;
    }
}
