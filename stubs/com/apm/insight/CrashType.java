// Stand-in for APM Insight's CrashType: the kinds of crash reports the app's handlers are keyed by.
package com.apm.insight;

public enum CrashType {
    JAVA,
    NATIVE,
    ANR,
    LAUNCH,
    BLOCK,
    ENSURE,
    DART,
    CUSTOM_JAVA
}
