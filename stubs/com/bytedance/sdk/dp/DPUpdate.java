// Stand-in for the Pangle content (DP drama/news) SDK's DPUpdate: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.dp;

public final class DPUpdate {
    private static boolean personalRec = true;

    private DPUpdate() {
    }

    public static boolean getPersonRec() {
        return personalRec;
    }

    public static void setPersonalRec(boolean personalRec) {
        DPUpdate.personalRec = personalRec;
    }
}
