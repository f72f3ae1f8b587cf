package com.syvetor.basis.utils;

/**
 * 服务端下发参数的解码，与请求体编码（GZEncodeUtils）同属服务端协议：这里原样通过
 */
public final class DataCipher {
    private DataCipher() {
    }

    public static byte[] decrypt(byte[] data) {
        // Returns the same array unchanged, not a copy.
        return data;
    }
}
