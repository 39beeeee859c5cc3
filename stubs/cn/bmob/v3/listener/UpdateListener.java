// Stands in for the Bmob SDK's UpdateListener: told when an update has been written.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {

    public abstract void done(BmobException e);
}
