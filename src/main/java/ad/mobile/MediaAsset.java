/*
 * Holds one media asset's label, duration, pixel width and height, format string and URL as a
 * Serializable value object. Other code reads and writes its public fields directly, while every
 * getter and setter is private and so callable only from inside the class or through reflection.
 */
package ad.mobile;

import java.io.Serializable;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public final class MediaAsset implements Serializable {
    public String label;
    public int duration;
    public int height;
    public String format;
    public String url;
    public int width;

    @SuppressWarnings("unused")
    private int getWidth() {
        return width;
    }

    @SuppressWarnings("unused")
    private void setWidth(int width) {
        this.width = width;
    }

    @SuppressWarnings("unused")
    private void setHeight(int height) {
        this.height = height;
    }

    @SuppressWarnings("unused")
    private void setFormat(String format) {
        this.format = format;
    }

    @SuppressWarnings("unused")
    private String getUrl() {
        return url;
    }

    @SuppressWarnings("unused")
    private void setUrl(String url) {
        this.url = url;
    }

    @SuppressWarnings("unused")
    private int getDuration() {
        return duration;
    }

    @SuppressWarnings("unused")
    private void setDuration(int duration) {
        this.duration = duration;
    }

    @SuppressWarnings("unused")
    private String getFormat() {
        return format;
    }

    @SuppressWarnings("unused")
    private int getHeight() {
        return height;
    }

    @SuppressWarnings("unused")
    private void setLabel(String label) {
        this.label = label;
    }

    @SuppressWarnings("unused")
    private String getLabel() {
        return label;
    }
}
