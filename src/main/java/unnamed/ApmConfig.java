/*
 * Holds the settings for a monitoring client, built through the nested Builder. Callers chain
 * Builder setters and may rewrite the default trace and metric URL lists with setBaseUrls. They
 * then call build, which rejects a missing app id, context or params provider before the private
 * constructor copies the builder's fields. Getters return the stored values directly, including
 * the list references themselves.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ApmConfig {
    private final String appId;
    private final String channel;
    private final String region;
    private final boolean debugEnabled;
    private final Context context;
    private final String sessionId;
    private final String endpoint;
    private final String appName;

    /**
     * These lists come from the builder. They are the shared MonitorUrls lists unless setBaseUrls
     * replaced them.
     */
    private List<String> traceUrls;
    private List<String> metricUrls;

    private NamedItem paramsProvider;


    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public NamedItem getParamsProvider() {
        return this.paramsProvider;
    }

    public String getAppId() {
        return this.appId;
    }

    public List<String> getTraceUrls() {
        return this.traceUrls;
    }

    public String getRegion() {
        return this.region;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public String getAppName() {
        return this.appName;
    }

    public List<String> getMetricUrls() {
        return this.metricUrls;
    }

    /**
     * Private, so instances come only from Builder.build, which has already checked the required
     * fields.
     */
    private ApmConfig(Builder builder) {
        this.appId = builder.appId;
        this.channel = builder.channel;
        this.region = builder.region;
        this.debugEnabled = builder.debugEnabled;
        this.context = builder.context;
        this.sessionId = builder.sessionId;
        this.endpoint = builder.endpoint;
        this.appName = builder.appName;

        this.traceUrls = builder.traceUrls;
        this.metricUrls = builder.metricUrls;
        this.paramsProvider = builder.paramsProvider;
    }

    public static final class Builder {
        private String appId;
        private String channel;
        private String region;
        private boolean debugEnabled;
        private Context context;
        private String sessionId;

        private String endpoint;
        private String appName;

        /**
         * Defaults are the shared MonitorUrls lists. A builder that never calls setBaseUrls hands
         * those same list objects to the config.
         */
        private List<String> traceUrls = MonitorUrls.settingUrls;
        private List<String> metricUrls = MonitorUrls.collectUrls;

        private NamedItem paramsProvider;


        /**
         * Package-private: outside code gets a builder from ApmConfig.newBuilder.
         */
        Builder() {
        }

        /**
         * Builds a new list with every occurrence of original in each entry replaced by baseUrl.
         * For example, original "A" and baseUrl "B" turn "A/x" into "B/x". An empty or null
         * baseUrl, or a null or empty urls list, yields an empty list rather than the input.
         */
        private List<String> replaceBaseUrl(String baseUrl, List<String> urls, String original) {
            List<String> result = new ArrayList<String>();
            if (!TextUtils.isEmpty(baseUrl) && urls != null && urls.size() > 0) {
                for (String url : urls) {
                    String target = url.replace(original, baseUrl);
                    result.add(target);
                }
            }
            return result;
        }

        public Builder setParamsProvider(NamedItem paramsProvider) {
            this.paramsProvider = paramsProvider;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }


        /**
         * Checks run in order: app id, then context, then params provider. The first one missing
         * raises IllegalArgumentException. Channel, region, endpoint, app name and session id may
         * stay null.
         */
        public ApmConfig build() {
            if (TextUtils.isEmpty(this.appId)) {
                throw new IllegalArgumentException("aid must not be empty");
            }
            if (this.context == null) {
                throw new IllegalArgumentException("context must not be empty");
            }
            if (this.paramsProvider == null) {
                throw new IllegalArgumentException("SDKEventIDynamicParams must not be empty");
            }
            return new ApmConfig(this);
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * An empty or null baseUrl leaves both lists unchanged. Otherwise both are rebuilt from
         * the MonitorUrls defaults, not from the current values, so a second call replaces the
         * first instead of compounding it. Only the fixed default host prefix is rewritten.
         */
        public Builder setBaseUrls(String baseUrl) {
            if (!TextUtils.isEmpty(baseUrl)) {
                traceUrls = replaceBaseUrl(baseUrl, MonitorUrls.settingUrls, "https://apmplus.volces.com");
                metricUrls = replaceBaseUrl(baseUrl, MonitorUrls.collectUrls, "https://apmplus.volces.com");
            }
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }
    }
}
