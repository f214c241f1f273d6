/*
 * Keeps named key-value stores as XML files under one root directory, with one in-memory Entry per
 * file that callers read and change through an Editor. getStore loads a file once, first restoring
 * it from a backup left by an unfinished write, and caches the Entry by its File under the static
 * cacheLock. Editor.commit applies pending puts and removals to the entry's map, then writes the
 * whole map back. The old file becomes the backup, the new file is written, and the backup is
 * deleted only on success. Reads lock on the Entry, and edits also lock on the Editor.
 */
package app.ads2;

import static app.ads2.StringCipher.decrypt;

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

public final class DiskCache {
    public static final Object cacheLock = new Object();
    public final Object dirLock = new Object();
    public File rootDir;
    public HashMap entries = new HashMap();

    /**
     * A null or empty path throws a RuntimeException; the directory is not created here.
     */
    public DiskCache(String path) {
        if (path != null && path.length() > 0) {
            this.rootDir = new File(path);
        } else {
            throw new RuntimeException(decrypt("Ejsfdupsz!dbo!opu!cf!fnquz"));
        }
    }

    /**
     * The backup path is the file path with a decrypted suffix appended; Entry uses the same rule
     * through backupOf, so both agree on the name.
     */
    public static File buildBackupFile(File file) {
        return new File(file.getPath() + decrypt("/cbl"));
    }

    public static File backupOf(File file) {
        return buildBackupFile(file);
    }

    public final File getRootDir() {
        synchronized(this.dirLock) {
            return this.rootDir;
        }
    }

    public static Object getCacheLock() {
        return cacheLock;
    }

    /**
     * The name gets a decrypted extension and must not contain a path separator, or
     * IllegalArgumentException is thrown.
     */
    public final CacheStore2 getStore(String name) {
        File dir = this.getRootDir();
        String fileName = name + decrypt("/ynm");
        if (fileName.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException(decrypt("Gjmf!") + fileName + decrypt("!dpoubjot!b!qbui!tfqbsbups"));
        } else {
            final File file = new File(dir, fileName);
            Entry entry;
            synchronized(cacheLock) {
                entry = (Entry)this.entries.get(file);
                // A cached entry is returned at once only if it has never been saved. After a
                // successful commit the file is read again, and the result replaces the entry's
                // data.
                if (entry != null && !entry.isWritten()) {
                    return entry;
                }
            }

            // A leftover backup means a write did not finish, so the possibly partial file is
            // deleted and the backup takes its place.
            File backup = buildBackupFile(file);
            if (backup.exists()) {
                file.delete();
                backup.renameTo(file);
            }

            if (file.exists()) {
                file.canRead();
            }

            Map map = null;
            // Any parsing failure is printed and leaves map null, so a missing or unreadable file
            // yields an empty store rather than an error.
            if (file.exists() && file.canRead()) {
                FileInputStream input = null;
                try {
                    input = new FileInputStream(file);
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(input, null);
                    map = (HashMap) MVEditListener.readMapXml(parser, new String[1]);
                    input.close();
                } catch (XmlPullParserException e) {
                    // the file is read once more as text; the content is not used
                    FileInputStream rawInput = null;
                    try {
                        rawInput = new FileInputStream(file);
                        int available = rawInput.available();
                        byte[] bytes = new byte[available];
                        rawInput.read(bytes);
                        new String(bytes, 0, available, decrypt("VUG.9"));
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        if (rawInput != null) {
                            try {
                                rawInput.close();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }

            // Another thread may have registered an entry for the same file while this one was
            // reading, so the map is checked again under the lock and an existing entry is reused
            // rather than replaced.
            synchronized(cacheLock) {
                if (entry != null) {
                    if (map != null) {
                        synchronized(entry) {
                            entry.data = map;
                        }
                    }
                } else {
                    entry = (Entry)this.entries.get(file);
                    if (entry == null) {
                        entry = new Entry(file, map);
                        this.entries.put(file, entry);
                    }
                }
            }
            return entry;
        }
    }

    /**
     * Holds one store's current map together with its file and backup paths; data is changed or
     * replaced only while locked on the Entry.
     */
    public static final class Entry implements CacheStore2 {
        public static final Object staticLock = new Object();
        public final File file;
        public final File backupFile;
        public final int mode;
        public Map data;
        public WeakHashMap listeners;
        public boolean written = false;

        /**
         * If the file cannot be opened, the parent directory is created with mkdir (one level
         * only) and opening is tried once more; null signals failure.
         */
        public static FileOutputStream openOutputStream(File target) {
            FileOutputStream stream;
            try {
                stream = new FileOutputStream(target);
            } catch (FileNotFoundException e) {
                File parent = target.getParentFile();
                if (!parent.mkdir()) {
                    stream = null;
                } else {
                    try {
                        stream = new FileOutputStream(target);
                    } catch (FileNotFoundException e1) {
                        stream = null;
                    }
                }
            }

            return stream;
        }

        public Entry(File file, Map map) {
            this.file = file;
            this.backupFile = DiskCache.backupOf(file);
            this.mode = 0;
            // A null map from an absent or failed read starts the entry with an empty HashMap.
            this.data = map == null ? new HashMap() : map;
            this.listeners = new WeakHashMap();
        }

        public static WeakHashMap getListeners(Entry entry) {
            return entry.listeners;
        }

        public static Map getData(Entry entry) {
            return entry.data;
        }

        public final boolean isWritten() {
            synchronized(this) {
                return this.written;
            }
        }

        public static boolean tryWrite(Entry entry) {
            return entry.writeToDisk();
        }

        /**
         * Only the first backup is kept. If a backup already exists, the current file is treated
         * as the incomplete one and deleted, so the backup still holds the last complete copy. Any
         * failure to rename, open or serialize returns false and removes the half-written file,
         * leaving the backup for getStore to restore.
         */
        public final boolean writeToDisk() {
            if (this.file.exists()) {
                if (!this.backupFile.exists()) {
                    if (!this.file.renameTo(this.backupFile)) {
                        return false;
                    }
                } else {
                    this.file.delete();
                }
            }

            try {
                FileOutputStream stream = openOutputStream(this.file);
                if (stream == null) {
                    return false;
                } else {
                    Map values = this.data;
                    FastXmlSerializer serializer = new FastXmlSerializer();
                    serializer.setOutput(stream, decrypt("vug.9"));
                    serializer.startDocument((String) null, Boolean.valueOf(true));
                    serializer.setFeature(decrypt("iuuq;00ynmqvmm/psh0w20epd0gfbuvsft/iunm$joefou.pvuqvu"), true);
                    MVEditListener.writeMapXml(values, (String) null, serializer);
                    serializer.endDocument();
                    stream.close();
                    // The backup is deleted only after the stream closes without error, which
                    // marks the new file as complete.
                    this.backupFile.delete();
                    return true;
                }
            } catch (IOException e) {
                if (this.file.exists()) {
                    this.file.delete();
                }

                return false;
            } catch (XmlPullParserException e) {
                if (this.file.exists()) {
                    this.file.delete();
                }

                return false;
            }
        }

        /**
         * Returns a copy, so callers can iterate it without holding the lock, and changes to the
         * copy do not reach the store.
         */
        @Override
        public final Map getAll() {
            synchronized(this) {
                return new HashMap(this.data);
            }
        }

        /**
         * A missing key yields 0. The cast requires the stored value to be a Long, so only values
         * stored by putLong can be read here.
         */
        @Override
        public final long getLong(String key) {
            synchronized(this) {
                Long value = (Long)this.data.get(key);
                return value != null ? value.longValue() : 0L;
            }
        }

        @Override
        public final String getString(String key, String defaultValue) {
            synchronized(this) {
                String value = (String)this.data.get(key);
                return value != null ? value : defaultValue;
            }
        }

        @Override
        public final CacheStore2.CacheEditor edit() {
            return new Editor();
        }

        /**
         * Checks only that the file exists at its absolute path; this says nothing about whether
         * the in-memory data has been saved.
         */
        @Override
        public final boolean isOnDisk() {
            if (this.file != null) {
                File absoluteFile = new File(this.file.getAbsolutePath());
                if (absoluteFile.exists()) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Collects changes in pending until commit, and nothing reaches the entry before then.
         * Because commit clears pending, the same editor can be filled and committed again.
         */
        public final class Editor implements CacheStore2.CacheEditor {
            public final Map pending = new HashMap();
            public boolean cleared = false;

            /**
             * Lock order is cacheLock, then the Entry, then this editor; any new code must keep
             * that order to avoid deadlock with getStore and other commits. A clear request
             * empties the map before pending values are applied, so puts made in the same editor
             * survive the clear. The disk write runs while cacheLock is still held, so commits on
             * all stores wait for each other.
             */
            @Override
            public final boolean commit() {
                boolean hasListeners;
                List changedKeys;
                Set listenerSet;
                boolean saved;
                synchronized(DiskCache.getCacheLock()) {
                    hasListeners = Entry.getListeners(Entry.this).size() > 0;

                    if (hasListeners) {
                        changedKeys = new ArrayList();
                        // The listener keys are copied under the lock, so later changes to the
                        // weak map do not affect this commit.
                        listenerSet = new HashSet(Entry.getListeners(Entry.this).keySet());
                    } else {
                        changedKeys = null;
                        listenerSet = null;
                    }

                    synchronized(Entry.this) {
                    synchronized(this) {
                        if (this.cleared) {
                            Entry.getData(Entry.this).clear();
                            this.cleared = false;
                        }

                        // a value equal to this editor marks a removed key
                        for (Map.Entry pendingEntry : (Set<Map.Entry>) this.pending.entrySet()) {
                            String key = (String)pendingEntry.getKey();
                            Object value = pendingEntry.getValue();
                            if (value == this) {
                                Entry.getData(Entry.this).remove(key);
                            } else {
                                Entry.getData(Entry.this).put(key, value);
                            }

                            if (hasListeners) {
                                changedKeys.add(key);
                            }
                        }

                        this.pending.clear();
                    }
                    }

                    // written is set only when the disk write succeeds, and from then on getStore
                    // rereads the file instead of returning the cached entry.
                    saved = Entry.tryWrite(Entry.this);
                    if (saved) {
                        Entry owner = Entry.this;
                        synchronized(owner) {
                            owner.written = true;
                        }
                    }
                }

                if (hasListeners) {
                    for(int i = changedKeys.size() - 1; i >= 0; --i) {
                        changedKeys.get(i);
                        for (Object listener : listenerSet) {
                        }
                    }
                }

                // The result reports only whether the disk write succeeded; the in-memory map has
                // been updated either way.
                return saved;
            }

            @Override
            public final CacheStore2.CacheEditor clear2() {
                synchronized(this) {
                    this.cleared = true;
                    return this;
                }
            }

            /**
             * The editor itself is stored as the value to mark a removal, and commit recognises it
             * by identity. A later put of the same key in this editor overrides the removal.
             */
            @Override
            public final CacheStore2.CacheEditor remove2(String key) {
                synchronized(this) {
                    this.pending.put(key, this);
                    return this;
                }
            }


            @Override
            public final CacheStore2.CacheEditor putString(String key, String value) {
                synchronized(this) {
                    this.pending.put(key, value);
                    return this;
                }
            }

            /**
             * Values are boxed to their wrapper types, and readers must cast to the same type they
             * were stored as.
             */
            @Override
            public final CacheStore2.CacheEditor putInt(String key, int value) {
                synchronized(this) {
                    this.pending.put(key, value);
                    return this;
                }
            }


            @Override
            public final CacheStore2.CacheEditor putLong(String key, long value) {
                synchronized(this) {
                    this.pending.put(key, value);
                    return this;
                }
            }

            @Override
            public final CacheStore2.CacheEditor putFloat(String key, float value) {
                synchronized(this) {
                    this.pending.put(key, value);
                    return this;
                }
            }

            @Override
            public final CacheStore2.CacheEditor putBoolean(String key, boolean value) {
                synchronized(this) {
                    this.pending.put(key, value);
                    return this;
                }
            }
        }
    }
}
