/*
 * Decides whether a VIP streak condition is met, using values stored in preferences: the interval
 * between sign-ins, the streak length, the last sign-in date and a JSON list of StreakConfig
 * rules. checkStreak reads all four, picks the rule whose key equals the last character of the
 * channel code, and computes the days since the last sign-in. When asked to update, it advances or
 * resets the streak and writes it back before judging. resolveEligibility then maps the rule's two
 * type codes onto tests of the interval and the streak. Every missing value, failed lookup or
 * exception ends in false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.basis.utils.date.DateUtil;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

/**
 * VIP连签校验
 */
public class StreakChecker {

    /**
     * Public key, not read elsewhere in this class.
     */
    public static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 执行连签校验
     *
     * @param toUpdate 是否执行连签策略；true = 更新数据并判断；false = 仅判断
     * @return true = 校验通过；false = 校验不通过
     */
    public static boolean checkStreak(boolean toUpdate) {
        // Each stored int defaults to -1 and each string to empty, so the check below can tell
        // unset values from real ones.
        PrefsHelper pm = PrefsHelper.getInstance(AppContext.getContext());
        // 上次签到时间间隔（天数）
        int lastDiff = pm.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        // 连签天数
        int streak = pm.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        // 最后签到日期
        String lastSignInDate = pm.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // 配置信息
        String cfgString = pm.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastDiff + StringDecoder.decode(new byte[]{}, new byte[]{}) + streak +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSignInDate);
        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cfgString);
        // A streak cannot be judged until every one of the four values has been stored at least
        // once.
        if (TextUtils.isEmpty(lastSignInDate) || lastDiff == -1 || streak == -1 || TextUtils.isEmpty(cfgString)) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // Any parse error is caught below and yields false, like a null result.
            List<StreakConfig> scList = JSON.parseArray(cfgString, StreakConfig.class);
            if (scList == null) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // 渠道号
            String channelCode = ChannelStore.getChannel(AppContext.getContext());
            if (TextUtils.isEmpty(channelCode)) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // The earlier empty check keeps this substring in range; for a channel code of "ab3"
            // the key is "3".
            String relationKey = channelCode.substring(channelCode.length() - 1);
            Integer typeA = null;
            Integer typeB = null;
            // The first config whose key matches wins, and later duplicates are ignored.
            for (StreakConfig sc : scList) {
                if (relationKey.equals(sc.key)) {
                    typeA = sc.first;
                    typeB = sc.second;
                    LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + sc.key + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeA + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeB);
                    break;
                }
            }

            // With no matching key, or a match lacking either type, the rule cannot be applied.
            if (typeA == null || typeB == null) {
                return false;
            }

            String curDateStr = DateUtil.format(new Date());
            // The current date is formatted so it can be compared with the stored date string.
            int signInDiff = DateUtil.daysBetween(curDateStr, lastSignInDate);
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + curDateStr +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSignInDate +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + signInDiff);

            // A result of -1 stops the check before anything is written.
            if (signInDiff == -1) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            if (toUpdate) {
                // Example: a sign-in one day after the last gives signInDiff 1 and diff 2; if the
                // stored interval is also 2, the streak grows from 3 to 4, otherwise the interval
                // becomes 2 and the streak restarts at 1.
                int diff = signInDiff + 1;
                if (lastDiff == diff) {
                    streak = streak + 1;
                } else {
                    pm.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), diff);
                    lastDiff = diff;
                    streak = 1;
                }
                pm.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), streak);
                // Called once after both puts, so the interval and streak are written together;
                // the interval is rewritten only when it changed.
                pm.apply();
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + streak + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastDiff);
            }

            // Without an update this judges the stored interval and streak unchanged.
            boolean allow = resolveEligibility(typeA, typeB, lastDiff, streak);

            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + allow);

            return allow;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * typeA 0 needs days greater than 1, 1 needs exactly 1, and 2 ignores days; typeB applies the
     * same codes to streak. Example: typeA 1, typeB 0, days 1 and streak 3 gives true.
     */
    public static boolean resolveEligibility(int typeA, int typeB, int days, int streak) {
        // typeA 决定对间隔天数的要求，typeB 决定对连签天数的要求

        if (typeA == 0 && typeB == 0) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days > 1 && streak > 1;
        }

        if (typeA == 0 && typeB == 1) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days > 1 && streak == 1;
        }

        if (typeA == 0 && typeB == 2) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days > 1;
        }

        if (typeA == 1 && typeB == 0) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days == 1 && streak > 1;
        }

        if (typeA == 1 && typeB == 1) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days == 1 && streak == 1;
        }

        if (typeA == 1 && typeB == 2) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days == 1;
        }

        if (typeA == 2 && typeB == 0) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return streak > 1;
        }

        if (typeA == 2 && typeB == 1) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return streak == 1;
        }

        if (typeA == 2 && typeB == 2) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both codes 2 impose no condition at all.
            return true;
        }

        // Any code outside 0 to 2 on either side matches no branch and fails.
        return false;
    }

}
