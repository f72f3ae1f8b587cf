/*
 * Gives the Baidu content feed's ad listener default bodies, so a subclass overrides only the
 * callbacks it cares about. The error and load callbacks do nothing with their arguments, while
 * the dislike and video download callbacks write a verbose tagged log through ContentLog. Each
 * callback reads the clock at entry and again at exit, and prints only when the gap between the
 * two reads passes a fixed threshold.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;

import java.util.List;

abstract class CpuAdListenerAdapter implements NativeCPUManager.CPUAdListener {

    /**
     * Both the message and the code are dropped here, so a load failure goes unnoticed unless a
     * subclass overrides this method.
     */
    @Override
    public void onAdError(String message, int code) {
        long currentTimeMillisResult = System.currentTimeMillis();
        // The elapsed time covers only the work between the two clock reads in this call, and the
        // print runs only when it passes the threshold.
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The delivered list is ignored, so a subclass must override this method to show or store the
     * ads.
     */
    @Override
    public void onAdLoaded(List<IBasicCPUData> ads) {
        long currentTimeMillisResult = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onDisLikeAdClick(int code, String reason) {
        long currentTimeMillisResult = System.currentTimeMillis();
        // The dislike reason is appended to the log message, and the numeric code is not logged.
        ContentLog.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        reason);
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onVideoDownloadFailed() {
        long currentTimeMillisResult = System.currentTimeMillis();
        // Only a fixed tagged message is logged, since the failure callback carries no details.
        ContentLog.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // 视频下载成功
    @Override
    public void onVideoDownloadSuccess() {
        long currentTimeMillisResult = System.currentTimeMillis();
        // This mirrors the failure callback and logs a fixed message with no payload.
        ContentLog.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
