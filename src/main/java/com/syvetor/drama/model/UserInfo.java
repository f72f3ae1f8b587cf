/*
 * A fastjson data model of one user's state, with nested static classes for membership, withdrawal
 * options, viewing statistics, balance rules, app configuration and per-drama viewing records.
 * Almost every field is a public field bound to a JSON key by @JSONField, so parsing and
 * serializing need no setters. Some list fields start as empty ArrayLists, so a payload that omits
 * them leaves an empty list rather than null. Other lists and nested objects have no initializer
 * and stay null when absent. The only logic lives in MemberGoods, where hasPayType1, hasPayType2
 * and resolvePayType all read the payTypes list.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.PercentStat;
import unnamed.VideoTimeRange;

public class UserInfo {

    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    /**
     * Groups the user's current membership, the membership products on offer and the dramas for a
     * carousel. None of its fields has an initializer, so each is null when its key is missing.
     */
    public static class MemberInfo {
        public static class UserMemberInfo {
            @JSONField(name = "preOrderId")
            public String preOrderId;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "startTime")
            public long startTime;

            @JSONField(name = "payTimes")
            public int payTimes;

            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "expireTime")
            public long expireTime;
        }

        /**
         * One purchasable membership product. Prices are mixed: price is a double, while
         * firstPrice, originalPrice and unitPrice are kept as strings.
         */
        public static class MemberGoods {
            /**
             * This final constant has the same value as FLAG_PAY_TYPE_1 below.
             */
            public static final int FLAG_PAY_TYPE_1_ALT = 0x00000001;
            public static final int FLAG_PAY_TYPE_10 = 10;
            public static final int FLAG_PAY_TYPE_20 = 20;
            /**
             * These four flags are not final. hasPayType1 and hasPayType2 compare against the
             * value FLAG_PAY_TYPE_1 or FLAG_PAY_TYPE_2 holds at call time, so reassigning a flag
             * changes what those methods match.
             */
            public static int FLAG_PAY_TYPE_1 = 1;
            public static int FLAG_PAY_TYPE_2 = 2;
            public static int FLAG_PAY_TYPE_4 = 4;
            public static int FLAG_PAY_TYPE_8 = 8;

            @JSONField(name = "status")
            public String status;

            @JSONField(name = "prdId")
            public String prdId;

            @JSONField(name = "shelveStatus")
            public String shelveStatus;

            @JSONField(name = "prdName")
            public String prdName;

            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "firstPeriod")
            public int firstPeriod;

            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;

            @JSONField(name = "firstPrice")
            public String firstPrice;

            @JSONField(name = "price")
            public double price;

            @JSONField(name = "originalPrice")
            public String originalPrice;

            @JSONField(name = "icon")
            public String icon;

            @JSONField(name = "subDesc")
            public String subDesc;

            @JSONField(name = "expireTime")
            public long expireTime;

            @JSONField(name = "commodityId")
            public String commodityId;

            @JSONField(name = "commodityName")
            public String commodityName;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "remark")
            public String remark;

            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;

            @JSONField(name = "commodityProperty")
            public String commodityProperty;

            @JSONField(name = "timeliness")
            public String timeliness;

            @JSONField(name = "tips")
            public String tips;

            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;

            @JSONField(name = "unitPrice")
            public String unitPrice;

            @JSONField(name = "mchid")
            public String mchid;

            @JSONField(name = "showCommodityName")
            public String showCommodityName;

            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;

            /**
             * A single pay type kept apart from payTypes; resolvePayType does not read it.
             */
            @JSONField(name = "payType")
            public int payType;

            /**
             * The list of allowed pay type codes that all three helper methods below read. Entries
             * may be null.
             */
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;

            /**
             * resolvePayType honours this only when it is above zero and also appears in payTypes.
             */
            @JSONField(name = "defaultPayType")
            public int defaultPayType;

            /**
             * Returns true as soon as any non-null entry equals FLAG_PAY_TYPE_1. For example, [2,
             * null, 1] gives true, while [2, 4] gives false.
             */
            public boolean hasPayType1() {
                if (payTypes == null || payTypes.isEmpty()) return false;
                for (Integer it: payTypes) {
                    // The null check comes first because `it == FLAG_PAY_TYPE_1` unboxes the
                    // Integer, and a null entry would throw NullPointerException.
                    if (it != null && it == FLAG_PAY_TYPE_1) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Same scan as hasPayType1, but it matches FLAG_PAY_TYPE_2. A null or empty list gives
             * false.
             */
            public boolean hasPayType2() {
                if (payTypes == null || payTypes.isEmpty()) return false;
                for (Integer it: payTypes) {
                    if (it != null && it == FLAG_PAY_TYPE_2) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Examples: with defaultPayType 2 and payTypes [1, 2] it returns 2. With
             * defaultPayType 4 and [1, 2] it returns 1. With a null or empty payTypes it returns 0
             * whatever the default is.
             */
            public int resolvePayType() {
                // 默认支付方式在 payTypes 中则返回它，否则返回第一个，没有则返回 0
                if (defaultPayType > 0) {
                    // The int is boxed to Integer, so contains compares by Integer.equals, and
                    // null entries in the list never match.
                    if (payTypes != null && payTypes.contains(defaultPayType)) {
                        return defaultPayType;
                    }
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    // The first entry is unboxed to the int return value, so it must be non-null
                    // here.
                    return payTypes.get(0);
                }
                return 0;
            }
        }

        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;

        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;

        /**
         * Reuses ConfigInfo.RecommendDrama, so carousel entries carry the same id, heat, name and
         * cover fields as recommended dramas.
         */
        @JSONField(name = "carouselDramas")
        public List<ConfigInfo.RecommendDrama> carouselDramas;
    }

    /**
     * One withdrawal option. Its amount is a string, and it carries the list of conditions
     * attached to it.
     */
    public static class WithdrawInfo {
        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;

            @JSONField(name = "targetNum")
            public int targetNum;

            @JSONField(name = "lastShow")
            public int lastShow;
        }

        @JSONField(name = "withdrawId")
        public String withdrawId;

        @JSONField(name = "ord")
        public int ord;

        @JSONField(name = "type")
        public int type;

        @JSONField(name = "amount")
        public String amount;

        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;

        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;
    }

    /**
     * Viewing and ticket counters, each kept as both a total and a today value.
     */
    public static class UserStatistics {
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;

        @JSONField(name = "dataTime")
        public long dataTime;

        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;

        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;

        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;

        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;

        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;

        @JSONField(name = "primaryTag")
        public String primaryTag;

        @JSONField(name = "secondaryTag")
        public String secondaryTag;

        /**
         * This field has no annotation, so fastjson binds it by the field name statValue.
         */
        public int statValue;
    }

    /**
     * The balance figures, their validity times and the per-level withdrawal rules. The balance
     * fields are doubles, unlike the int money counts in UserWithdrawInfo.
     */
    public static class BalanceInfo {
        /**
         * One withdrawal rule covering the level span startLv to endLv, with its own withdrawal
         * and cashback ratios.
         */
        public static class BalanceRatioConfig {

            @JSONField(name = "startLv")
            public long startLv;

            @JSONField(name = "endLv")
            public long endLv;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            @JSONField(name = "configId")
            public int configId;

            /**
             * Joins the six fields in declaration order. A string from StringDecoder.decode comes
             * before each field, and a closing "}" goes at the end.
             */
            @Override
            public String toString() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + "}";
            }
        }

        /**
         * The user's withdrawal history and limits. Money amounts here are ints, while the ratios
         * are doubles.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "withdrawMoney")
            public int withdrawMoney;

            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;

            @JSONField(name = "configId")
            public int configId;

            @JSONField(name = "todayWithdrawMoney")
            public int todayWithdrawMoney;

            @JSONField(name = "todayWithdrawMoneyLimit")
            public int todayWithdrawMoneyLimit;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;

            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;

            @JSONField(name = "configVersion")
            public int configVersion;
        }

        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;

        @JSONField(name = "balance")
        public double balance;

        @JSONField(name = "totalBalance")
        public double totalBalance;

        @JSONField(name = "showBalance")
        public String showBalance;

        @JSONField(name = "effectTime")
        public long effectTime;

        @JSONField(name = "expireTime")
        public long expireTime;

        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        /**
         * Has no initializer, so it is null when the payload omits it.
         */
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;

        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;

        @JSONField(name = "balanceBackState")
        public int balanceBackState;
    }

    /**
     * App-wide settings sent with the user. dramaTypeConfigs and recommendDramaConfigs start
     * empty, while lvConfigs and unlockEpisodeConfigInfo stay null if absent.
     */
    public static class ConfigInfo {
        /**
         * Maps one level number to its experience span, startExp to endExp.
         */
        public static class LevelConfig {
            @JSONField(name = "lv")
            public int lv;

            @JSONField(name = "startExp")
            public long startExp;

            @JSONField(name = "endExp")
            public long endExp;
        }

        /**
         * A global unlock episode count, plus special entries keyed by a numeric id.
         */
        public static class UnlockConfig {
            public static class SpecialUnlockConfig {
                @JSONField(name = "id")
                public long id;

                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "idx")
                public int idx;
            }

            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            /**
             * Starts empty, so code reading it after a payload without this key can iterate
             * without a null check.
             */
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();
        }

        /**
         * A drama category with its display order, per-position overrides and excluded ids.
         */
        public static class DramaTypeConfig {
            /**
             * Unlike SpecialUnlockConfig, the id here is a String rather than a long.
             */
            public static class SpecialIdxConfig {
                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "heatNum")
                public long heatNum;

                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "id")
                public String id;
            }

            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "type")
            public int type;

            @JSONField(name = "ord")
            public int ord;

            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();
        }

        /**
         * One recommended drama. MemberInfo.carouselDramas also uses this type.
         */
        public static class RecommendDrama {
            @JSONField(name = "id")
            public String id;

            @JSONField(name = "heatNum")
            public long heatNum;

            @JSONField(name = "recommendation")
            public String recommendation; // 剧集推荐语

            @JSONField(name = "dramaName")
            public String dramaName; // 标题（剧名）

            @JSONField(name = "coverUrl")
            public String coverUrl; // 封面图

            @JSONField(name = "center")
            public int center;
        }

        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;

        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;

        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockConfig unlockEpisodeConfigInfo;

        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;

        @JSONField(name = "minEcpm")
        public String minEcpm;

        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();

        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();
    }

    /**
     * One drama's viewing record. Episodes are tracked as string lists of unlocked and finished
     * entries.
     */
    public static class ViewDrama {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "lastViewNo")
        public int lastViewNo;

        /**
         * Defaults to -1 rather than 0, so a missing key stays distinct from an explicit 0.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;

        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();

        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();

        /**
         * Also defaults to -1, like the top-level viewOrder field.
         */
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;

        @JSONField(name = "lastViewTime")
        public String lastViewTime;
    }

    @JSONField(name = "userLevel")
    public int userLevel;

    @JSONField(name = "userExp")
    public long userExp;

    @JSONField(name = "currTime")
    public long currTime;
    @JSONField(name = "activityChannel")
    public int activityChannel;

    @JSONField(name = "userCtime")
    public long userCtime;

    @JSONField(name = "newUser")
    public boolean newUser;

    @JSONField(name = "highEcpmComparePre")
    public PercentStat highEcpmComparePre;

    /**
     * Defaults to 1 when the payload omits dramaSourceType.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    /**
     * Starts empty, so a user with no viewing history yields an empty list rather than null.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewDrama> viewDramaDetails = new ArrayList<>();

    /**
     * Defaults to -1, like ViewDrama.viewOrder, so a missing key is distinct from 0.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    /**
     * Has no initializer, so it is null, not empty, when absent.
     */
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;

    @JSONField(name = "userStatisticalData")
    public UserStatistics userStatisticalData;

    @JSONField(name = "userMode")
    public String userMode;

    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;

    @JSONField(name = "highEcpmJudgeList")
    public List<VideoTimeRange> highEcpmJudgeList;

    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;

    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;

    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    /**
     * A daily task entry. Its two fields have no annotation, so fastjson binds them by the names
     * taskId and taskStatus.
     */
    public static class DailyTask {
        public int taskId;
        public int taskStatus;
    }

    /**
     * Has no initializer, so it is null when the payload omits everydayTasks.
     */
    @JSONField(name = "everydayTasks")
    public List<DailyTask> everydayTasks;
}
