package com.telmeno.core.sensorsdata;

/** 上报类型：事件或用户属性 */
enum EventType {
    TRACK, PROFILE_SET, PROFILE_SET_ONCE;

    boolean isTrack() {
        return this == TRACK;
    }

    boolean isProfile() {
        // Both profile kinds count here; only TRACK is an event.
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
