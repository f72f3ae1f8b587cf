/*
 * Shared result codes: 1 means success, -999 means failure.
 */
package com.telmeno.core.base.common;

public class CommonConstants {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILURE = -999;
}
