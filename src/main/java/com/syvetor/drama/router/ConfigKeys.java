/*
 * Holds thirteen string constants for the module, each produced once by StringDecoder.decode from
 * a pair of byte arrays when the interface is first initialized. Interface fields are implicitly
 * public static final, so callers read them as fixed values; changing a value means changing the
 * byte arrays passed to the decoder.
 */
package com.syvetor.drama.router;

import com.syvetor.vipgift.StringDecoder;

/**
 * <p> 模块内集中定义的字符串常量 </p>
 *
 */
public interface ConfigKeys {
    String configValue01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configValue13 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
