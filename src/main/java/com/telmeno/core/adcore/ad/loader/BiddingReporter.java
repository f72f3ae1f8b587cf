/*
 * Logs bidding outcomes and forwards them to loaders through static calls. A win report tells the
 * winner about its counterpart, and a loss report tells the loser the same. Only loaders in
 * bidding mode receive the callback; other loaders are only logged.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AppLogger;

public class BiddingReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 回调广告平台竞价结果。
     *
     * @param biddingLoader 竞价赢得广告平台。
     * @param loser         竞败广告平台。
     * @param maxEcpmLoader 自己内部最高 ECPM 平台，非空时代替 loser 上报。
     */
    static void reportBiddingWin(AdLoader biddingLoader, AdLoader loser, AdLoader maxEcpmLoader) {
        AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null winner ends the report after logging, with no callback to any loader.
        if (biddingLoader == null) {
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        //如有最高 ECPM 平台，则以其代替竞败平台上报。
        if (maxEcpmLoader != null) {
            loser = maxEcpmLoader;
        }
        // Only a bidding-mode winner is told; the counterpart may be null when both loser and
        // maxEcpmLoader are null.
        if (biddingLoader.isBiddingMode()) {
            biddingLoader.biddingECPMWin(loser);
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + biddingLoader.getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingLoader.getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // A non-bidding winner only gets a log entry.
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + biddingLoader.getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingLoader.getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 回调广告平台竞价结果。
     *
     * @param loser         竞败广告平台。
     * @param maxEcpmLoader 自己内部最高 ECPM 平台。
     */
    public static void reportBiddingLoss(AdLoader loser, AdLoader maxEcpmLoader) {
        AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null loser returns silently after the entry log, so no loss callback is made.
        if (loser == null) {
            return;
        }
        //如无最高 ECPM 平台，则使用竞败平台本身。
        if (maxEcpmLoader == null) {
            maxEcpmLoader = loser;
        }
        // The loser is told the price it lost against; with no maxEcpmLoader that is the loser
        // itself.
        if (loser.isBiddingMode()) {
            loser.biddingECPMLoss(maxEcpmLoader);
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
