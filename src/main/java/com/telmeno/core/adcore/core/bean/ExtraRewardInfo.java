package com.telmeno.core.adcore.core.bean;

/**
 * 激励视频的额外奖励
 */
public class ExtraRewardInfo {
}
