// Stand-in for the Firebase Realtime Database client and its server, which can't be had here:
// one tree of values kept in memory for the life of the process, with listeners called on the
// main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree: maps of child key to value, never changed in place, so a snapshot holds. */
    private Object root;
    private final Map<ValueEventListener, Query> watchers = new LinkedHashMap<>();
    private long lastPushTime;
    private int pushCount;

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    void write(String path, Object value) {
        root = with(root, segments(path), 0, value);
        for (Map.Entry<ValueEventListener, Query> watcher : watchers.entrySet()) {
            String watched = watcher.getValue().path;
            if ((watched + "/").startsWith(path + "/") || (path + "/").startsWith(watched + "/")
                    || path.isEmpty() || watched.isEmpty()) {
                deliver(watcher.getValue(), watcher.getKey());
            }
        }
    }

    void watch(Query query, ValueEventListener listener) {
        watchers.put(listener, query);
        deliver(query, listener);
    }

    void unwatch(ValueEventListener listener) {
        watchers.remove(listener);
    }

    /** Calls the listener on the main looper, after the current call has returned. */
    void deliver(Query query, final ValueEventListener listener) {
        final DataSnapshot snapshot = query.snapshot();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** A key that sorts after every key pushed before it. */
    String pushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        return String.format("-%013d%04d", now, pushCount);
    }

    private static Object with(Object node, String[] path, int index, Object value) {
        if (index == path.length) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = with(copy.get(path[index]), path, index + 1, value);
        if (child == null) {
            copy.remove(path[index]);
        } else {
            copy.put(path[index], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
