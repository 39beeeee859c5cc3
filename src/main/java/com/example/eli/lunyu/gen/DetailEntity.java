/*
 * Entity for one section row, filled and persisted by DetailEntityDao, which builds it with the
 * four-argument constructor on reads and uses the getters on writes.
 */
package com.example.eli.lunyu.gen;

/**
 * One section of a chapter, stored through DetailEntityDao. id is the detailid and parentid the
 * chapterid.
 */
public class DetailEntity {
    /**
     * Null until set or until an insert copies the new row id in through
     * DetailEntityDao.updateKeyAfterInsert.
     */
    private Long id;
    private String name;
    private String parentid;
    private String parentname;

    /**
     * Argument order follows the DETAIL_ENTITY columns: _id, NAME, PARENTID, PARENTNAME.
     */
    public DetailEntity(Long id, String name, String parentid, String parentname) {
        this.id = id;
        this.name = name;
        this.parentid = parentid;
        this.parentname = parentname;
    }

    public DetailEntity() {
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

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }
}
