/*
 * Immutable name/value pair with value-based equality and a readable string form.
 */
package app.ads2;

import android.text.TextUtils;

public final class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so an instance of any other class never compares equal.
        if (obj == null || NameValuePair.class != obj.getClass()) {
            return false;
        }
        NameValuePair that = (NameValuePair) obj;
        return TextUtils.equals(this.name, that.name) && TextUtils.equals(this.value, that.value);
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes with the usual 31 multiplier, matching equals when both
        // fields are non-null.
        return (31 * this.name.hashCode()) + this.value.hashCode();
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("Ifbefs\\obnf>") + name + StringDecryptor.decrypt("-wbmvf>") + value + StringDecryptor.decrypt("^");
    }
}
