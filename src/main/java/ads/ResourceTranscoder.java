/*
 * Contract for converting one ResourceHolder into another, with getId naming the conversion.
 */
package ads;

public interface ResourceTranscoder {

    public String getId();

    public ResourceHolder transcode(ResourceHolder resource);
}
