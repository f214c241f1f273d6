/*
 * Immutable pair of key and value strings that are compared by content.
 */
package ads;

import android.text.TextUtils;

public final class KeyValue {

  public final String key;
  public final String value;

  public KeyValue(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    KeyValue item = (KeyValue) obj;
    // TextUtils.equals treats two nulls as equal, so null fields compare without error here.
    return (TextUtils.equals(key, item.key) && TextUtils.equals(value, item.value));
  }

  @Override
  public int hashCode() {
    // Both fields have hashCode called on them, so unlike equals this needs a non-null key and
    // value or it throws NullPointerException.
    int result = key.hashCode();
    result = 31 * result + value.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return StringDecoder.decode("Ifbefs\\obnf>") + key + StringDecoder.decode("-wbmvf>") + value + StringDecoder.decode("^");
  }
}
