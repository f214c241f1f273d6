package com.adsdk.core;

/**
 * Cached file information
 * <p>
 * Holds the URL, size and file name of a cached file
 */
public final class CachedFile {

    /** File storage path */
    public String fileName;

    /** Original URL */
    public String url;

    /** File size (bytes) */
    public long   size;

    /**
     * The argument order is url, size, fileName, which differs from the field declaration order.
     */
    public CachedFile(String url, long size, String fileName) {
        this.url = url;
        this.size = size;
        this.fileName = fileName;
    }

    private long getSize() {
        return size;
    }

    private String getFileName() {
        return fileName;
    }

    private String getUrl() {
        return url;
    }
}
