/*
 * Holds eight string request parameters built through a nested builder, since the private
 * constructor leaves newBuilder().build() as the only way to get an instance. The builder collects
 * values with chainable setters, and build copies them all into a fresh object. Getters never
 * return a field as stored: each passes it as the third argument to one of four PlatformKeyStore
 * singleton methods, after two decoded arguments, and returns that call's result.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class RequestParams {

    /**
     * Raw values from the builder; nothing here checks them, so an unset one stays null until a
     * getter hands it to the key store.
     */
    private String version;
    private String sortKey;
    private String channel;
    private String platform;
    private String categoryId;
    private String locale;
    private String deviceId;
    private String region;

    /**
     * A new builder starts with every field null.
     */
    public static RequestParams.RequestParamsBuilder newBuilder() {
        return new RequestParams.RequestParamsBuilder();
    }

    public String getSortKey() {
        // Uses getAppSecureKey, the same call as getDeviceId and getPlatform, so these three
        // getters differ only in the stored value they pass.
        return PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), sortKey);
    }

    public String getCategoryId() {
        // The only getter routed through getAppPartner.
        return PlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), categoryId);
    }

    public String getDeviceId() {
        return PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
    }

    public String getChannel() {
        // getAppKey is shared with getVersion and getRegion.
        return PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
    }

    public String getVersion() {
        return PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), version);
    }

    public String getRegion() {
        return PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), region);
    }

    public String getLocale() {
        // The only getter routed through getAppId.
        return PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), locale);
    }

    public String getPlatform() {
        return PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
    }

    private RequestParams() {
    }

    /**
     * Mirrors the outer fields one for one, and the builder can be reused after build.
     */
    public static class RequestParamsBuilder {
        private String version;
        private String sortKey;
        private String channel;
        private String platform;
        private String categoryId;
        private String locale;
        private String deviceId;
        private String region;

        private RequestParamsBuilder() {
        }

        /**
         * Each setter returns this for chaining, and calling one twice keeps only the last value.
         */
        public RequestParams.RequestParamsBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public RequestParams.RequestParamsBuilder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public RequestParams.RequestParamsBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public RequestParams.RequestParamsBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public RequestParams.RequestParamsBuilder setSortKey(String sortKey) {
            this.sortKey = sortKey;
            return this;
        }

        public RequestParams.RequestParamsBuilder setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public RequestParams.RequestParamsBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Copies every field, so setter calls made on this builder afterwards do not change an
         * instance already built, and each call yields a new object.
         */
        public RequestParams build() {
            RequestParams params = new RequestParams();
            params.version = this.version;
            params.sortKey = this.sortKey;
            params.channel = this.channel;
            params.platform = this.platform;
            params.categoryId = this.categoryId;
            params.locale = this.locale;
            params.deviceId = this.deviceId;
            params.region = this.region;
            return params;
        }

        /**
         * Declared after build but still applied by it, since build reads channel like every other
         * field.
         */
        public RequestParams.RequestParamsBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }
    }
}
