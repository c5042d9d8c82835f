package com.alvolio.waiter.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A key/value cache of Serializable objects kept in files under the app's cache folder, one file
 * per key. Used for lists that are slow to rebuild (tables, dishes); clear() drops them all.
 */
public class NativeCacheHelper {

    private static final String CACHE_DIR = "native_cache";

    private static final Map<String, NativeCacheHelper> INSTANCES = new HashMap<>();

    private final File dir;

    private NativeCacheHelper(File dir) {
        this.dir = dir;
    }

    /**
     * One helper per cache folder.
     */
    public static synchronized NativeCacheHelper get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        NativeCacheHelper helper = INSTANCES.get(dir.getAbsolutePath());
        if (helper == null) {
            helper = new NativeCacheHelper(dir);
            INSTANCES.put(dir.getAbsolutePath(), helper);
        }
        return helper;
    }

    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * Stores the value under the key, replacing any earlier one; null removes the key.
     */
    public synchronized void put(String key, Serializable value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            L.e("NativeCacheHelper", "put " + key + ": " + e);
            file.delete();
        }
    }

    /**
     * The stored value, or null when there is none or it can no longer be read.
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            L.e("NativeCacheHelper", "get " + key + ": " + e);
            return null;
        }
    }

    /**
     * Removes every stored value.
     */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
