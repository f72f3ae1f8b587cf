/*
 * Wraps a single playback status code, set once at construction but public and mutable.
 */
package com.syvetor.drama.play;

public class PlayStatus {

    public int status;

    public PlayStatus(int status) {
        this.status = status;
    }
}
