// Stand-in for the CSJ (Pangle) ad SDK's TTAdConstant: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
