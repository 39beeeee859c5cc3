// Stands in for the Bmob SDK's SaveListener: receives the new objectId of a saved object.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {

    public abstract void done(T objectId, BmobException e);
}
