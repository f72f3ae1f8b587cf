/*
 * Decides whether a current eCPM value passes either of two tests, using settings from
 * ConfigStore. The first test finds the first VideoTimeRange that holds the configured current
 * video time and passes if the eCPM is at least that range's value. Otherwise the second test
 * averages the newest recentTimes entries of a stored eCPM list and scales the average by
 * beyondPercent and a decoded factor, and the eCPM must reach that value. A missing config,
 * missing inputs or unparsable numbers make a test fail instead of throwing.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.ConfigData;
import com.syvetor.basis.componentprovider.syh.ConfigStore;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class ThresholdChecker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean meetsThreshold(List<VideoTimeRange> videoTimeRanges, PercentStat percentStat, String currentEcpm) {
        if (AppInfo2.isDebug()) {
            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (videoTimeRanges != null) {
                LogUtils.i(TAG, videoTimeRanges.toString());
            }
            if (percentStat != null) {
                LogUtils.i(TAG, percentStat.toString());
            }
            LogUtils.i(TAG, currentEcpm);
        }
        // Without a config, both tests are skipped and the method returns false.
        ConfigData config = ConfigStore.getConfig();
        if (config != null) {
            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString());
            if (videoTimeRanges != null) {
                long videoTime = config.currentVideoTime;
                for (VideoTimeRange range : videoTimeRanges) {
                    // Both bounds are inclusive: with a range of 0 to 100, a video time of 100
                    // matches.
                    if (range.startVideoTimes <= videoTime && videoTime <= range.endVideoTimes) {
                        if (AppInfo2.isDebug()) {
                            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + range.toString());
                        }
                        try {
                            // compareTo ignores scale, so "1.0" against "1" passes; a null or
                            // unparsable value throws, and the empty catch treats that as a fail.
                            if (new BigDecimal(currentEcpm).compareTo(new BigDecimal(range.ecpm)) >= 0) {
                                if (AppInfo2.isDebug()) {
                                    LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return true;
                            }
                        } catch (Exception e) {
                        }
                        // Only the first matching range is tested; later overlapping ranges are
                        // ignored, and control moves on to the average test.
                        break;
                    }
                }
            }
            if (AppInfo2.isDebug()) {
                LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (percentStat != null && config.ecpms != null) {
                // The stored list is split with a decoded separator; both percentStat and ecpms
                // must be present to get here.
                List<String> ecpmList = Arrays.asList(config.ecpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                int recentTimes = percentStat.recentTimes;
                if (AppInfo2.isDebug()) {
                    LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmList.size());
                }
                // Fewer stored values than recentTimes skips the average test.
                if (ecpmList.size() >= recentTimes) {
                    if (AppInfo2.isDebug()) {
                        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Keeps the newest recentTimes entries: with 5 entries and recentTimes 3,
                    // startIndex is 2 and entries 2 to 4 are used.
                    int startIndex = ecpmList.size();
                    if (startIndex > recentTimes) {
                        startIndex = startIndex - recentTimes;
                    } else {
                        startIndex = 0;
                    }
                    ecpmList = ecpmList.subList(startIndex, ecpmList.size());
                    try {
                        BigDecimal sum = new BigDecimal(0);
                        for (String ecpmStr : ecpmList) {
                            sum = sum.add(new BigDecimal(ecpmStr));
                        }
                        // divide keeps the sum's scale, so the sum "30" over 4 entries gives 7.5,
                        // which rounds half up to 8; for "10", "20", "30" the average is 20, which
                        // is then multiplied by beyondPercent and the decoded factor. With
                        // recentTimes 0 the window is empty, so dividing by zero throws and the
                        // catch turns it into a fail.
                        BigDecimal threshold = sum.divide(new BigDecimal(ecpmList.size()), RoundingMode.HALF_UP).multiply(new BigDecimal(percentStat.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        if (AppInfo2.isDebug()) {
                            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold.toString());
                        }
                        // An eCPM equal to the threshold counts as a pass.
                        if (new BigDecimal(currentEcpm).compareTo(threshold) >= 0) {
                            if (AppInfo2.isDebug()) {
                                LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Reached when neither test passed.
        if (AppInfo2.isDebug()) {
            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
