/*
 * Shared constants for this network package: a logging tag, a header name, and five consecutive
 * negative error codes from -11110001 to -11110005.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

public interface NetworkConstants
{
    String loggerTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface HeaderKeys
    {
        String headerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ErrorCodes
    {
        int errorCode1 = -11110001;
        int errorCode2 = -11110002;
        int errorCode3 = -11110003;
        int errorCode4 = -11110004;
        int errorCode5 = -11110005;
    }
}
