/*
 * Holds one serializable download record: its url, target file, file name, action and tag, plus a
 * total size. It also derives a lookup key from the url and the file path.
 */
package ad.mobile;

import java.io.File;
import java.io.Serializable;

public final class DownloadTask implements Serializable {
  public String action;
  
  public File file;
  
  public String fileName;
  
  public String tag;
  
  /**
   * -1 means the size is not yet known. Inside this class only setTotal changes it, and that
   * setter is private.
   */
  public long total = -1L;
  
  public String url;
  
  /**
   * total is not a constructor argument, so every new task starts at -1.
   */
  public DownloadTask(String url, File file, String action, String fileName, String tag) {
    this.url = url;
    this.file = file;
    this.action = action;
    this.fileName = fileName;
    this.tag = tag;
  }
  
  private String getTag() {
    return this.tag;
  }
  
  private void setFile(File file) {
    this.file = file;
  }
  
  private String getAction() {
    return this.action;
  }
  
  private File getFile() {
    return this.file;
  }
  
  private String getFileName() {
    return this.fileName;
  }
  
  private long getTotal() {
    return this.total;
  }
  
  private String getUrl() {
    return this.url;
  }
  
  private void setTotal(long total) {
    this.total = total;
  }
  
  private void setAction(String action) {
    this.action = action;
  }
  
  private void setUrl(String url) {
    this.url = url;
  }
  
  // url followed by the file's absolute path, if any
  public final String getKey() {
    StringBuilder stringBuilder = new StringBuilder().append(this.url);
    File file = this.file;
    // For example, url "u1" with a file at /data/x.apk gives "u1/data/x.apk", and with no file the
    // key is just "u1". A null url appends the text "null".
    return stringBuilder.append(file == null ? "" : file.getAbsolutePath()).toString();
  }
}
