/*
 * Holds the settings for one video: play path, title, description, cover image path and an
 * auto-play flag. Values are collected on Builder and copied into VideoItem by its constructor,
 * which rejects a missing play path.
 */
package ad.mobile;

import android.text.TextUtils;

/**
 * 视频信息配置类，用于设置视频地址、标题、描述、封面地址信息。
 */
public final class VideoItem {

    /** 标题 */
    private String title;
    /** 播放地址 */
    public String path;
    /** 描述 */
    public String description;
    /** 是否自动播放 */
    public boolean autoPlay;
    /** 封面地址 */
    private String imagePath;

    /**
     * Copies every builder field first, then throws NullPointerException when the path is null or
     * zero-length, so no item without a path is ever returned.
     */
    public VideoItem(Builder builder) {
        this.title = Builder.getTitle2(builder);
        String str = Builder.getPath2(builder);
        this.path = str;
        this.description = Builder.getDescription(builder);
        this.autoPlay = Builder.isAutoPlay(builder);
        this.imagePath = Builder.getImagePath(builder);
        // TextUtils.isEmpty treats both null and a zero-length string as missing.
        if (TextUtils.isEmpty(str)) {
            throw new NullPointerException("播放地址为空");
        } else {
            this.path = str;
            return;
        }
    }

    /**
     * Returns a builder whose fields all start at their defaults: null for strings and false for
     * autoPlay.
     */
    private static Builder newBuilder() {
        return new Builder();
    }

    private String getPath() {
        return this.path;
    }

    private String getTitle() {
        return this.title;
    }

    private String getDescription() {
        return this.description;
    }

    private boolean isAutoPlay() {
        return this.autoPlay;
    }

    private String getImagePath() {
        return this.imagePath;
    }

    private void setPath(String path) {
        this.path = path;
    }

    /**
     * 视频构建类。
     */
    public static final class Builder {

        String title;
        public String path;
        public String description;
        public boolean autoPlay;
        String imagePath;

        private Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        private Builder setPath2(String path) {
            this.path = path;
            return this;
        }

        private Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Only turns auto-play on; nothing turns it off, so the flag stays false unless this is
         * called.
         */
        private Builder enableAutoPlay() {
            this.autoPlay = true;
            return this;
        }

        private Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        /**
         * These static accessors let the VideoItem constructor read the builder's values.
         */
        private static String getPath2(Builder builder) {
            return builder.path;
        }

        private static boolean isAutoPlay(Builder builder) {
            return builder.autoPlay;
        }

        private static String getTitle2(Builder builder) {
            return builder.title;
        }

        private static String getDescription(Builder builder) {
            return builder.description;
        }

        private static String getImagePath(Builder builder) {
            return builder.imagePath;
        }

        /**
         * 创建 VideoItem 对象。
         * 播放地址为空时抛出 NullPointerException。
         */
        public final VideoItem build() {
            // Validation happens in the constructor, so build throws when no non-empty path was
            // set, and the builder stays unchanged for another attempt.
            return new VideoItem(this);
        }
    }
}
