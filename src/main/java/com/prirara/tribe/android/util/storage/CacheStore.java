/*
 * Caches values in two places. Scalars go to a private SharedPreferences file, and objects are
 * turned into JSON with Gson and written as files, named by the key, under the storage directory.
 * putKeyValue and getValueByKey prefix the key with the current community id, while every other
 * method uses the key as given. Failures are absorbed: IO errors are printed and reads return
 * null, as does unparsable JSON.
 */
package com.prirara.tribe.android.util.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.StorageDirs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class CacheStore {

    private SharedPreferences preferences;

    public CacheStore() {
        preferences = MagicTribeApplication.getContext().getSharedPreferences("haizeiwang", Context.MODE_PRIVATE);
    }

    /**
     * Plain concatenation with no separator: community "12" and key "feed" give "12feed".
     */
    private String withKeyPrefix(String key) {
        return SessionManager.getCommunityId() + key;
    }

    public CacheStore putKeyValue(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get sees the value.
        preferences.edit().putString(withKeyPrefix(key), value).apply();
        return this;
    }

    public String getValueByKey(String key) {
        return preferences.getString(withKeyPrefix(key), null);
    }

    public CacheStore putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return this;
    }

    /**
     * Overload resolution picks this one only for arguments typed String at compile time. A String
     * held in an Object variable goes to put(String, Object) and is written as a JSON file.
     */
    public CacheStore put(String key, String value) {
        return putString(key, value);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String value = readFile(key);
        T obj = null;
        // A missing file, a read failure or an empty file all give null here without calling Gson.
        if (!TextUtils.isEmpty(value)) {
            try {
                Gson gson = new Gson();
                obj = gson.fromJson(value, clazz);
            } catch (Exception e) {
                // unparsable content yields null
            }
        }
        return obj;
    }

    public <T> T get(String key, Class<T> clazz) {
        return getObject(key, clazz);
    }

    private String readFile(String key) {
        String text = null;
        File file = new File(StorageDirs.getStorageDir(), key);
        if (file.exists()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                FileChannel channel = is.getChannel();
                ByteBuffer buffer = ByteBuffer.allocate(8192);
                int data;
                // Reads up to 8 KB per pass until end of file. clear restarts each pass at
                // position 0, so the first data bytes of the backing array are exactly what this
                // pass read.
                while ((data = channel.read(buffer)) != -1) {
                    buffer.flip();
                    outputStream.write(buffer.array(), 0, data);
                    buffer.clear();
                }
                // Decodes with the platform default charset, the same one FileWriter uses in
                // writeFile, so text written there reads back unchanged.
                text = outputStream.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return text;
    }

    public void putObject(String key, Object value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        writeFile(key, json);
    }

    public CacheStore put(String key, Object value) {
        putObject(key, value);
        return this;
    }

    public void writeFile(String key, String value) {
        String filePath = StorageDirs.getStorageDir() + File.separator + key;
        FileWriter writer = null;
        try {
            // append is false, so any earlier content under this key is replaced rather than
            // extended.
            writer = new FileWriter(filePath, false);
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public boolean deleteFile(String key) {
        String filePath = StorageDirs.getStorageDir() + File.separator + key;
        // Returns false when the file is absent or could not be deleted.
        return new File(filePath).delete();
    }

    /**
     * Removes the key exactly as given, with no community prefix, and the file an object was put
     * under.
     */
    public CacheStore remove(String key) {
        deleteFile(key);
        preferences.edit().remove(key).apply();
        return this;
    }
}
