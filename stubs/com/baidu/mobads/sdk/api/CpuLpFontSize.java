// Stand-in for the Baidu ad SDK's CpuLpFontSize: not the vendor's code; written from this app's calls.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE
}
