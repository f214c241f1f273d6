/*
 * Keeps small key-value stores as XML files under one base directory and caches one DiskStore per
 * file. loadStore puts a leftover backup file back in place of the main file, parses the XML
 * through ScopedFragment.readMapXml, and registers or refreshes the cached store under the static
 * lock. Edits collect in a StoreEditor, and commit applies them to the store's map. writeToDisk
 * then moves the old file to a backup, writes the whole map and deletes the backup only after
 * success. A backup left on disk therefore marks an interrupted write, which the next loadStore
 * reverts.
 */
package ads;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class DiskStoreManager {
    /**
     * Static, so one monitor is shared by every manager; it guards the cache lookups and every
     * commit, including the disk write.
     */
    public static final Object sLock;
    /**
     * Per-instance monitor used only when reading baseDir.
     */
    public final Object lock;
    public File baseDir;
    /**
     * Keyed by each store's full File, so a name always maps to the same DiskStore while it stays
     * cached.
     */
    public HashMap cache;

    static {
        sLock = new Object();
    }

    public DiskStoreManager(String baseDir) {
        lock = new Object();
        cache = new HashMap<>();
        // A null or empty directory throws RuntimeException before baseDir is assigned.
        if (baseDir == null || baseDir.length() <= 0) {
            throw new RuntimeException(StringDecoder.decrypt("Ejsfdupsz!dbo!opu!cf!fnquz"));
        }
        this.baseDir = new File(baseDir);
    }

    public static File backupFor(File file) {
        return backupFile(file);
    }

    public static File backupFile(File file) {
        // The backup sits beside the store file, at the same path plus a decoded suffix.
        return new File(file.getPath() + StringDecoder.decrypt("/cbl"));
    }

    public static Object getLock() {
        return sLock;
    }

    public final File getBaseDir() {
        synchronized (lock) {
            return baseDir;
        }
    }

    public final CacheStore loadStore(String cacheName) {
        File fileStore = this.getBaseDir();
        String fileName = cacheName + StringDecoder.decrypt("/ynm");
        // A separator in the name is rejected so every store file stays directly inside baseDir;
        // on Android a name such as "a/b" throws IllegalArgumentException.
        if (fileName.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException(new StringBuilder(StringDecoder.decrypt("Gjmf!")).append(fileName).append(StringDecoder.decrypt("!dpoubjot!b!qbui!tfqbsbups")).toString());
        }

        fileStore = new File(fileStore, fileName);

        DiskStore cStore;
        synchronized (sLock) {
            cStore = (DiskStore) cache.get(fileStore);
            // An uncommitted cached store is returned without touching disk; once a store has
            // committed, every call falls through, rereads the file and replaces its map below.
            if (cStore != null && !cStore.isCommitted()) {
                return cStore;
            }
        }

        // 备份文件
        File backupFile = backupFile(fileStore);
        // A backup here means a write did not finish, so the partial main file is discarded and
        // the backup becomes the main file again.
        if (backupFile.exists()) {
            // 如果备份文件存在则删除实际文件,使用备份文件恢复
            fileStore.delete();
            backupFile.renameTo(fileStore);
        }
        if (fileStore.exists()) {
            fileStore.canRead();
        }

        Map map = null;
        // A missing or unreadable file leaves map null, and a newly created store then starts from
        // an empty HashMap.
        if (fileStore.exists() && fileStore.canRead()) {
            FileInputStream stream = null;
            try {
                // File is exist and can read
                stream = new FileInputStream(fileStore);
                XmlPullParser pull = Xml.newPullParser();
                pull.setInput(stream, null);
                // A parser result that is not a HashMap throws ClassCastException, which the
                // generic catch below absorbs, leaving map null.
                map = (HashMap) ScopedFragment.readMapXml(pull, new String[1]);
                stream.close();
            } catch (XmlPullParserException e) {
                // 解析失败时重新读取原始内容
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(fileStore);
                    int length = inputStream.available();
                    byte[] buffer = new byte[length];
                    inputStream.read(buffer);
                    new String(buffer, 0, length, StringDecoder.decrypt("VUG.9"));
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e1) {
                            //ignore
                        }
                    }
                }
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        //ignore
                    }
                }
            }
        }
        // The cache is checked again because another thread may have added a store for this file
        // between the two locked sections; this keeps one DiskStore per file.
        synchronized (sLock) {
            if (cStore != null) {
                if (map != null) {
                    // The map is swapped under the store's own monitor, the same one its getters
                    // take.
                    synchronized (cStore) {
                        cStore.map = map;
                    }
                }
            } else {
                cStore = (DiskStore) cache.get(fileStore);
                if (cStore == null) {
                    cStore = new DiskStore(fileStore, map);
                    cache.put(fileStore, cStore);
                }
            }
        }

        return cStore;
    }

    /**
     * In-memory map backed by one file; readers lock the store itself, and changes reach the map
     * only through StoreEditor.commit.
     */
    public static final class DiskStore implements CacheStore {
        public static final Object WRITE_LOCK;
        public final File backupFile;
        /**
         * Set after the first successful write and never cleared here; from then on loadStore
         * rereads the file on every call.
         */
        public boolean committed = false;
        public final int mode;

        /**
         * Weak keys let listeners be garbage collected; commit only counts and copies them.
         */
        public WeakHashMap listeners;
        public Map map;
        public final File file;

        static {
            WRITE_LOCK = new Object();
        }

        public DiskStore(File file, Map map) {
            this.file = file;
            this.backupFile = DiskStoreManager.backupFor(file);
            this.mode = 0;
            this.map = map == null ? new HashMap() : map;
            this.listeners = new WeakHashMap();
        }

        @Override
        public final CacheStore.CacheEditor edit() {
            return new StoreEditor();
        }

        @Override
        public final Map getAll() {
            synchronized(this) {
                // Returns a new shallow copy, so changes to the result do not affect the store's
                // map.
                HashMap all = new HashMap(this.map);
                return all;
            }
        }

        @Override
        public final String getString(String cacheKey, String cacheValue) {
            synchronized(this) {
                // A value of another type under this key throws ClassCastException; a missing key
                // returns the supplied default.
                String enValue = (String)this.map.get(cacheKey);
                if(enValue != null) {
                    cacheValue = enValue;
                }

                return cacheValue;
            }
        }

        @Override
        public final long getLong(String cacheKey) {
            synchronized(this) {
                Long enValue = (Long)this.map.get(cacheKey);
                // A missing key returns 0, so a stored 0 and an absent key look the same.
                return enValue != null?enValue.longValue():0;
            }
        }

        @Override
        public final boolean isEnabled() {
            File cacheFile = this.file;
            // Checks only whether the file exists on disk, so a store loaded from a missing file
            // reports false until its first successful write.
            boolean enabled = cacheFile != null && (new File(cacheFile.getAbsolutePath())).exists();
            return enabled;
        }

        public final boolean isCommitted() {
            synchronized(this) {
                return this.committed;
            }
        }

        public final boolean writeToDisk() {
            // If no backup exists yet, the current file becomes the backup, and a failed rename
            // stops the write. If a backup already exists, it is the intact copy from an earlier
            // interrupted write, so the main file is deleted and that backup is kept.
            if(this.file.exists()) {
                // 原始文件存在
                if(!this.backupFile.exists()) {
                    if(!this.file.renameTo(this.backupFile)) {
                        return false;
                    }
                } else {
                    this.file.delete();
                }
            }

            try {
                // create returns null when neither the file nor its parent directory could be
                // created.
                FileOutputStream stream = create(this.file);

                if(stream == null) {
                    // 创建文件失败
                    return false;
                }

                Map map = this.map;
                // The output encoding and the enabled feature name are both decoded strings;
                // startDocument marks the document standalone.
                XmlSerializer serializer = new XmlStreamSerializer();
                serializer.setOutput(stream, StringDecoder.decrypt("vug.9"));
                serializer.startDocument((String)null, Boolean.TRUE);
                serializer.setFeature(StringDecoder.decrypt("iuuq;00ynmqvmm/psh0w20epd0gfbuvsft/iunm$joefou.pvuqvu"), true);
                ScopedFragment.writeMapXml(map, (String)null, serializer);
                serializer.endDocument();
                stream.close();
                // The backup is removed only after the whole map is written and the stream closed;
                // a crash before this leaves it for loadStore to restore.
                this.backupFile.delete();
                return true;
            } catch (XmlPullParserException | IOException e) {
                // A partly written main file is removed on failure, so only the backup remains for
                // the next load.
                if(this.file.exists()) {
                    this.file.delete();
                }

                return false;
            }
        }

        public static FileOutputStream create(File file) {
            FileOutputStream stream;
            try {
                stream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                // Creates one missing directory level with mkdir, not mkdirs, then retries the
                // open once; a deeper missing path returns null.
                if(!file.getParentFile().mkdir()) {
                    return null;
                }

                stream = null;
                try {
                    stream = new FileOutputStream(file);
                } catch (FileNotFoundException e1) {
                    ;
                }
            }

            return stream;
        }

        public static WeakHashMap getListeners(DiskStore store) {
            return store.listeners;
        }

        public static Map getMap(DiskStore store) {
            return store.map;
        }

        public static boolean writeOf(DiskStore store) {
            return store.writeToDisk();
        }

        /**
         * Buffers changes in pending until commit; a later put or remove for the same key replaces
         * the earlier one.
         */
        public final class StoreEditor implements CacheStore.CacheEditor {
            public boolean clear = false;
            /**
             * Holds String, Long, Boolean, Float or Integer values, or the editor itself as a
             * removal marker.
             */
            public final Map pending = new HashMap();

            @Override
            public final CacheStore.CacheEditor putString(String key, String value) {
                synchronized(this) {
                    this.pending.put(key, value);
                    return this;
                }
            }

            @Override
            public final CacheStore.CacheEditor putLong(String key, long value) {
                synchronized(this) {
                    this.pending.put(key, Long.valueOf(value));
                    return this;
                }
            }

            @Override
            public final CacheStore.CacheEditor putBoolean(String key, boolean value) {
                synchronized(this) {
                    this.pending.put(key, Boolean.valueOf(value));
                    return this;
                }
            }

            @Override
            public final CacheStore.CacheEditor putFloat(String key, float value) {
                synchronized(this) {
                    this.pending.put(key, Float.valueOf(value));
                    return this;
                }
            }

            @Override
            public final CacheStore.CacheEditor putInt(String key, int value) {
                synchronized(this) {
                    this.pending.put(key, Integer.valueOf(value));
                    return this;
                }
            }

            @Override
            public final CacheStore.CacheEditor remove(String key) {
                synchronized(this) {
                    // 以编辑器自身作为删除标记
                    this.pending.put(key, this);
                    return this;
                }
            }

            @Override
            public final CacheStore.CacheEditor clear() {
                synchronized(this) {
                    // In commit the clear runs before pending entries are applied, so
                    // clear().putString("a","1") leaves only "a".
                    this.clear = true;
                    return this;
                }
            }

            @Override
            public final boolean commit() {
                boolean result;
                List updateKeys;
                Set listeners;
                boolean hasListeners;
                // The whole commit, including the disk write, runs under the static lock, so
                // commits are serialized across all stores and managers.
                synchronized(DiskStoreManager.getLock()) {
                    hasListeners = DiskStore.getListeners(DiskStore.this).size() > 0;
                    if(hasListeners) {
                        updateKeys = new ArrayList();
                        listeners = new HashSet(DiskStore.getListeners(DiskStore.this).keySet());
                    } else {
                        updateKeys = null;
                        listeners = null;
                    }

                    // Locks are taken in the order static lock, store, editor.
                    synchronized(DiskStore.this) {
                    synchronized(this) {
                        if(this.clear) {
                            DiskStore.getMap(DiskStore.this).clear();
                            this.clear = false;
                        }

                        for (Map.Entry entry : (Set<Map.Entry>) this.pending.entrySet()) {
                            String key = (String)entry.getKey();
                            Object obj = entry.getValue();
                            // Compared by identity with the removal marker set in remove.
                            if(obj == this) {
                                DiskStore.getMap(DiskStore.this).remove(key);
                            } else {
                                DiskStore.getMap(DiskStore.this).put(key, obj);
                            }

                            if(hasListeners) {
                                updateKeys.add(key);
                            }
                        }

                        // Pending edits are dropped even if the write below fails, so a failed
                        // commit cannot be retried from this editor.
                        this.pending.clear();
                    }
                    }

                    // Writes the whole map after memory has been updated; if this returns false,
                    // memory holds the new values while the file keeps the old ones.
                    result = DiskStore.writeOf(DiskStore.this);
                    if(result) {
                        DiskStore store = DiskStore.this;
                        synchronized(store) {
                            store.committed = true;
                        }
                    }
                }

                if(hasListeners) {
                    // 遍历变更键与监听器,但不发出通知
                    for(int i = updateKeys.size() - 1; i >= 0; --i) {
                        updateKeys.get(i);
                        for (Object listener : listeners) {
                        }
                    }
                }

                return result;
            }
        }
    }
}
