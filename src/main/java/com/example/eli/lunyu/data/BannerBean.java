/*
 * Plain record of one banner entry, mapped to the Bmob cloud store through BmobObject, with each
 * field set and read only through its accessors.
 */
package com.example.eli.lunyu.data;

import cn.bmob.v3.BmobObject;

/**
 * A banner page in the cloud store: the image, its title and the url opened on a tap. id selects
 * the banner group.
 */
public class BannerBean extends BmobObject {
    /**
     * Boxed Integer, so an unset id stays null rather than 0.
     */
    private Integer id;
    private String name;
    private String img;
    private String url;

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
