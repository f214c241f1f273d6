// Stand-in for Qiniu's upload configuration.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {
    private Configuration() {
    }

    public static final class Builder {
        public Builder useHttps(boolean https) {
            return this;
        }

        public Builder zone(Zone z) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
