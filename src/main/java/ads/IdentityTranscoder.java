/*
 * Pass-through transcoder: a single shared instance returns every resource unchanged and reports
 * an empty id.
 */
package ads;

public final class IdentityTranscoder implements ResourceTranscoder {

  public static final IdentityTranscoder instance = new IdentityTranscoder();

  public static ResourceTranscoder getInstance() {
    return instance;
  }

  @Override
  public final String getId() {
    return "";
  }

  /** 翻译 */
  @Override
  public final ResourceHolder transcode(ResourceHolder resource) {
    return resource;
  }
}
