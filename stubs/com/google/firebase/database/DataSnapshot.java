// Stand-in for the Firebase Realtime Database client: see FirebaseDatabase.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) child.getKey()), child.getValue()));
            }
        }
        return children;
    }

    public boolean hasChildren() {
        return value instanceof Map;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** The value itself, or a bean built through its no-arg constructor and its setters. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        try {
            T bean = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1) {
                    Object child = ((Map<?, ?>) value).get(DatabaseReference.property(name));
                    if (child != null) {
                        method.invoke(bean, child);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException | ClassCastException e) {
            // Failed conversions come out here as IllegalArgumentException, while the Firebase
            // client throws DatabaseException. This stub also fills a bean only through setters,
            // not through public fields as the client does.
            throw new IllegalArgumentException("Can't convert " + value + " to " + valueType.getName(), e);
        }
    }
}
