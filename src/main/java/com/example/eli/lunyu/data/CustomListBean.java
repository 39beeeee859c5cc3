/*
 * Plain row model for the list screens, carrying an int id and three strings, all read and written
 * through accessors.
 */
package com.example.eli.lunyu.data;

/**
 * One row of the list screens: a name, a line of text and a label.
 */
public class CustomListBean {
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String name;
    private String text;
    private String label;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
