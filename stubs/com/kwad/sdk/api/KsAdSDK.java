// Stand-in for the Kuaishou (KS) ad/content SDK's KsAdSDK: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /**
     * Does nothing in this stub.
     */
    public static void pauseCurrentPlayer() {
    }

    public static void resumeCurrentPlayer() {
    }
}
