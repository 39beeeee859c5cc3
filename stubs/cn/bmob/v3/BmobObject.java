// Stands in for the Bmob SDK's BmobObject: a store kept in the app's process instead of the cloud.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BmobObject {

    /** One table for each object class, holding copies of the saved objects. */
    private static final Map<Class<?>, List<BmobObject>> STORE = new HashMap<>();
    private static int lastId;
    static boolean queriesFail;

    private String objectId;
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    /** For tests only: Robolectric keeps statics between tests. */
    public static void clearStore() {
        STORE.clear();
        queriesFail = false;
    }

    /** For tests only: while set, queries answer as on a network failure, with no list and an error. */
    public static void failQueries(boolean fail) {
        queriesFail = fail;
    }

    public void save(final SaveListener<String> listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // Ids here are "obj" plus one counter shared by all classes, while the Bmob
                // service assigns ids on its server.
                objectId = "obj" + (++lastId);
                createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                table(BmobObject.this.getClass()).add(copy(BmobObject.this));
                // The error is always null here, while the SDK reports a failed save through this
                // argument.
                listener.done(objectId, null);
            }
        });
    }

    public void update(UpdateListener listener) {
        update(objectId, listener);
    }

    /** Writes the fields set on this object into the stored object with that objectId. */
    public void update(final String objectId, final UpdateListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                for (BmobObject stored : table(BmobObject.this.getClass())) {
                    if (stored.objectId.equals(objectId)) {
                        copyFields(BmobObject.this, stored, false);
                        listener.done(null);
                        return;
                    }
                }
                listener.done(new BmobException("no object " + objectId));
            }
        });
    }

    /** Answers on the main thread after the call has returned, as the cloud SDK does. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static List<BmobObject> table(Class<?> type) {
        List<BmobObject> table = STORE.get(type);
        if (table == null) {
            table = new ArrayList<>();
            STORE.put(type, table);
        }
        return table;
    }

    static BmobObject copy(BmobObject object) {
        try {
            BmobObject copy = object.getClass().getDeclaredConstructor().newInstance();
            copyFields(object, copy, true);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies all fields, or only the non-null ones declared below BmobObject. */
    private static void copyFields(BmobObject from, BmobObject to, boolean all) {
        try {
            for (Class<?> c = from.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    Object value = f.get(from);
                    if (all || (value != null && c != BmobObject.class)) {
                        f.set(to, value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
