package com.syvetor.basis.statistics;

/**
 * 权限申请的状态：申请过哪些权限、是否已授予、权限页是否已关闭
 */
public final class ContextHolder {
    /**
     * Requested flags only ever go to true, while granted and finished flags follow the last call.
     */
    private static boolean storageRequested;
    private static boolean phoneStateRequested;
    private static boolean storageGranted;
    private static boolean phoneStateGranted;
    private static boolean permissionPageFinished;

    private ContextHolder() {
    }

    public static void onStoragePermissionRequest() {
        storageRequested = true;
    }

    public static void onPhoneStatePermissionRequest() {
        phoneStateRequested = true;
    }

    public static void setStoragePermissionGranted(boolean granted) {
        storageGranted = granted;
    }

    public static void setPhoneStatePermissionGranted(boolean granted) {
        phoneStateGranted = granted;
    }

    public static void setPermissionPageFinished(boolean finished) {
        permissionPageFinished = finished;
    }
}
