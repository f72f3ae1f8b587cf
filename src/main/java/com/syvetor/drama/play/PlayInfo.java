/*
 * Holds the current drama name and its playback status as public mutable fields.
 */
package com.syvetor.drama.play;

public class PlayInfo {
    /**
     * 当前剧名
     */
    public String name;

    /**
     * 当前播放状态
     */
    public int status;
}
