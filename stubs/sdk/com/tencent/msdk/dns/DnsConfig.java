// Stand-in for Tencent HTTPDNS's config.
package com.tencent.msdk.dns;

public final class DnsConfig {
    private DnsConfig() {
    }

    public static final class Builder {
        public Builder dnsId(String id) {
            return this;
        }

        public Builder appId(String id) {
            return this;
        }

        public Builder dnsKey(String key) {
            return this;
        }

        public Builder desHttp() {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            return this;
        }

        public Builder persistentCacheDomains(String... domains) {
            return this;
        }

        public Builder setUseExpiredIpEnable(boolean enable) {
            return this;
        }

        public Builder setCachedIpEnable(boolean enable) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig();
        }
    }
}
