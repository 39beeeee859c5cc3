// Stands in for the Bmob SDK's BmobQuery: searches the in-process store of BmobObject.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmobQuery<T> {

    private final Map<String, Object> conditions = new HashMap<>();
    private String order;

    public void addWhereEqualTo(String key, Object value) {
        conditions.put(key, value);
    }

    /** "field" sorts ascending, "-field" descending; ties keep the later save first when descending. */
    public void order(String order) {
        this.order = order;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        // T comes from the listener's anonymous subclass, e.g. new FindListener<UserBean>() { ... }
        final Class<?> type = (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        BmobObject.post(new Runnable() {
            @Override
            public void run() {
                if (BmobObject.queriesFail) {
                    listener.done(null, new BmobException("network unreachable"));
                    return;
                }
                List<T> list = new ArrayList<>();
                for (BmobObject object : BmobObject.table(type)) {
                    boolean match = true;
                    for (Map.Entry<String, Object> c : conditions.entrySet()) {
                        match &= c.getValue().equals(value(object, c.getKey()));
                    }
                    if (match) {
                        list.add((T) BmobObject.copy(object));
                    }
                }
                if (order != null) {
                    // The whole rest of the string is taken as one field name, so a
                    // comma-separated multi-field order, which Bmob accepts, is not split here.
                    final String field = order.startsWith("-") ? order.substring(1) : order;
                    Collections.sort(list, new Comparator<T>() {
                        @Override
                        public int compare(T a, T b) {
                            return ((Comparable<Object>) value(a, field)).compareTo(value(b, field));
                        }
                    });
                    if (order.startsWith("-")) {
                        Collections.reverse(list);
                    }
                }
                listener.done(list, null);
            }
        });
    }

    private static Object value(Object object, String name) {
        for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
