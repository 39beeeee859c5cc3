/*
 * Record of one nickname, mapped to the Bmob cloud store through BmobObject, with name set through
 * its setter.
 */
package com.example.eli.lunyu.data;

import cn.bmob.v3.BmobObject;

/**
 * A nickname taken in the cloud store.
 */
public class UserBean extends BmobObject {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
