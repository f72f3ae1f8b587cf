package com.telmeno.core.adcore.global;

/**
 * 广告形式
 */
public enum AdSourceType {
    /**
     * ordinal() and compareTo follow this order, so reordering changes them.
     */
    FEED, FULL_VIDEO, INTERACTION, REWARD_VIDEO, SPLASH
}
