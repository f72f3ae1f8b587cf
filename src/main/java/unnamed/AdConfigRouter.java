/*
 * Picks a per-source-type limit value for an ad loader. selectLoader reads the loader's source
 * type, compares it with four fixed strings in turn and, for the branch that matches, builds and
 * caches a StringValue through one of the rule subclasses. Each rule's readValue wraps a key in
 * SimpleStringValue and sets its limit from readInt, which reads one field of the channel
 * concurrency config held in AdCache's global config, or 1 when no such config exists. Any source
 * type that matches none of the four strings goes to the rule-one branch.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigRouter {
    /**
     * Each field caches the value built for one branch of selectLoader. Null means that branch has
     * not run yet; once a field is set it is reused for the life of this router.
     */
    private StringValue loaderForRuleFive;
    private StringValue loaderForRuleFour;
    private StringValue loaderForRuleOne;
    private StringValue loaderForRuleThree;
    private StringValue loaderForRuleTwo;

    /**
     * readValue wraps the key and fills its limit from the subclass's readInt, so each subclass
     * only chooses which config field supplies the limit.
     */
    private static abstract class BaseLoaderRule implements SettingsReader {
        protected static final int DEFAULT_LIMIT = 1;

        /**
         * Returns the channel concurrency part of the cached global config, or null when either
         * the global config or that part is missing; the rule subclasses then use a limit of 1.
         */
        protected GlobalConfigBean.ChannelConcurrentConfig getChannelConcurrentConfig() {
            long start = System.currentTimeMillis();
            GlobalConfigBean bean = AdCache.getGlobalConfig();
            if (bean != null) {
                GlobalConfigBean.ChannelConcurrentConfig channelConcurrentConfig = bean.channelConcurrentConfig;
                if (channelConcurrentConfig != null) {
                    long elapsed = System.currentTimeMillis() - start;
                    // The timing check only prints, and it never changes the config that is
                    // returned.
                    if (elapsed > 1698044803788L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return channelConcurrentConfig;
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        @Override // unnamed.SettingsReader
        public StringValue readValue(String str) {
            long start = System.currentTimeMillis();
            StringValue value = new SimpleStringValue(str);
            // The limit comes from the subclass. For example, RuleThreeLimit yields ruleThreeLimit
            // from the config, or 1 when no config is cached.
            int readInt = readInt(str);
            value.setLimit(readInt);
            // Logs the key and the resolved limit at debug level; the returned value does not
            // depend on it.
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + readInt);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }

    private static final class RuleOneLimit extends BaseLoaderRule {
        private RuleOneLimit() {
            super();
        }

        @Override // unnamed.SettingsReader
        public int readInt(String str) {
            long start = System.currentTimeMillis();
            // The key argument is ignored, so the limit depends only on the global config. The
            // config is fetched once for the null test and again to read the field.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().ruleOneLimit : 1;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    private static final class RuleTwoLimit extends BaseLoaderRule {
        private RuleTwoLimit() {
            super();
        }

        @Override // unnamed.SettingsReader
        public int readInt(String str) {
            long start = System.currentTimeMillis();
            // Same pattern as rule one, but it reads ruleTwoLimit.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().ruleTwoLimit : 1;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    private static final class RuleThreeLimit extends BaseLoaderRule {
        private RuleThreeLimit() {
            super();
        }

        @Override // unnamed.SettingsReader
        public int readInt(String str) {
            long start = System.currentTimeMillis();
            // Same pattern, but it reads ruleThreeLimit.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().ruleThreeLimit : 1;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    private static final class RuleFourLimit extends BaseLoaderRule {
        private RuleFourLimit() {
            super();
        }

        @Override // unnamed.SettingsReader
        public int readInt(String str) {
            long start = System.currentTimeMillis();
            // Same pattern, but it reads ruleFourLimit.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().ruleFourLimit : 1;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803787L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    private static final class RuleFiveLimit extends BaseLoaderRule {
        private RuleFiveLimit() {
            super();
        }

        @Override // unnamed.SettingsReader
        public int readInt(String str) {
            long start = System.currentTimeMillis();
            // Same pattern, but it reads ruleFiveLimit.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().ruleFiveLimit : 1;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    /**
     * Returns the cached limit value for the loader's source type, building it on the first call
     * for that branch.
     */
    public StringValue selectLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        String sourceType = loader.getSource().getSourceType();
        // Types are tested in this order and the first match wins. A null source type matches none
        // of them, because equals(null) is false, so it falls to the rule-one branch.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (this.loaderForRuleFive == null) {
                // Built only on the first match. Later calls return the stored value even if the
                // global config has changed since then.
                this.loaderForRuleFive = new RuleFiveLimit().readValue(sourceType);
            }
            StringValue stringValue = this.loaderForRuleFive;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803789L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringValue;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (this.loaderForRuleTwo == null) {
                this.loaderForRuleTwo = new RuleTwoLimit().readValue(sourceType);
            }
            StringValue stringValue2 = this.loaderForRuleTwo;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803789L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringValue2;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (this.loaderForRuleThree == null) {
                this.loaderForRuleThree = new RuleThreeLimit().readValue(sourceType);
            }
            StringValue stringValue3 = this.loaderForRuleThree;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803789L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringValue3;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (this.loaderForRuleFour == null) {
                this.loaderForRuleFour = new RuleFourLimit().readValue(sourceType);
            }
            StringValue stringValue4 = this.loaderForRuleFour;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803789L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringValue4;
        } else {
            if (this.loaderForRuleOne == null) {
                // Unlike the other branches, the key is a fixed string from StringDecoder rather
                // than sourceType, so every unmatched type shares this one value.
                this.loaderForRuleOne = new RuleOneLimit().readValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            StringValue stringValue5 = this.loaderForRuleOne;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803789L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringValue5;
        }
    }
}
