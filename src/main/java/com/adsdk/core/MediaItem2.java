/*
 * Describes one playable media item: its path, title, cover URL, image path and autoplay flag. The
 * values are copied from a nested MediaItemBuilder in the constructor, and construction fails when
 * no play path is given.
 */
package com.adsdk.core;

import android.text.TextUtils;

public final class MediaItem2 {
    public boolean autoPlay;
    private  String title;
    public  String path;
    public  String coverUrl;
    private String imagePath;

    public MediaItem2(MediaItemBuilder builder) {
        this.title = builder.title;
        this.path = builder.path;
        this.coverUrl = builder.coverUrl;
        this.autoPlay = builder.autoPlay;
        this.imagePath = builder.imagePath;
        // A null or empty path throws NullPointerException, so every constructed item has a
        // non-empty path; build() passes this exception on to its caller.
        if (TextUtils.isEmpty(path)) throw new NullPointerException("播放地址为空");
        this.path = path;
    }

    private String getImagePath() {
        return imagePath;
    }

    private static MediaItemBuilder newBuilder() {
        return new MediaItemBuilder();
    }

    private String getPath() {
        return path;
    }
    private String getTitle() {
        return title;
    }
    private String getCoverUrl() {
        return coverUrl;
    }
    private boolean isAutoPlay() {
        return autoPlay;
    }

    private void setPath(String path) {
        this.path = path;
    }


    /**
     * A mutable builder whose setters return the builder itself for chaining; autoPlay stays false
     * until enableAutoPlay is called.
     */
    public static final class MediaItemBuilder {
        String title;
        public String path;
        public String coverUrl;
        String imagePath;
        public boolean autoPlay;

        private MediaItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        private MediaItemBuilder setPath(String path) {
            this.path = path;
            return this;
        }


        private MediaItemBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        private MediaItemBuilder setCoverUrl(String url_cover) {
            this.coverUrl = url_cover;
            return this;
        }

        private MediaItemBuilder enableAutoPlay() {
            this.autoPlay = true;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values; changing the builder's
         * fields afterwards does not alter items already built.
         */
        public MediaItem2 build() {
            return new MediaItem2(this);
        }
    }

}
