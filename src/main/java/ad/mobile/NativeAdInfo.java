/*
 * Serializable bean holding one native ad's display content, with an optional video. Its fields
 * are public while every accessor except hasVideo and getDuration is private, so outside code
 * reads and writes the fields directly.
 */
package ad.mobile;

import java.io.Serializable;
import java.util.List;

public final class NativeAdInfo implements Serializable {
    public String style;
    public String mime;
    public VideoInfo video;
    public String title;
    public String desc;
    public String logo;
    public List<ImageInfo> images;
    public String source;
    public String buttonText;//按钮文字

    private void setStyle(String style) {
        this.style = style;
    }

    private void setMime(String mime) {
        this.mime = mime;
    }

    private void setVideo(VideoInfo video) {
        this.video = video;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setDesc(String desc) {
        this.desc = desc;
    }

    private void setLogo(String logo) {
        this.logo = logo;
    }

    private void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    private void setSource(String source) {
        this.source = source;
    }

    private String getStyle() {
        return style;
    }

    private String getMime() {
        return mime;
    }

    private VideoInfo getVideo() {
        return video;
    }

    public final boolean hasVideo() {
        return video != null;
    }

    /**
     * 获取视频广告时长
     */
    public final int getDuration() {
        // Returns 0 when no video is attached, otherwise the video's duration field.
        return hasVideo() ? this.video.duration : 0;
    }

    private String getTitle() {
        return title;
    }

    private String getDesc() {
        return desc;
    }

    private String getLogo() {
        return logo;
    }

    private List<ImageInfo> getImages() {
        return images;
    }

    private String getSource() {
        return source;
    }

    private String getButtonText() {
        return buttonText;
    }

    private void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
