// Stand-in for Umeng remote config's settings.
package com.umeng.cconfig;

public final class RemoteConfigSettings {
    private RemoteConfigSettings() {
    }

    public static final class Builder {
        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
