/*
 * Holds package-wide ad constants; the default ad height reuses the width, so both are 1090.
 */
package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

interface BaiduAdConstants {
    String CONFIG_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    int MIN_AD_HEIGHT = 1080;
    int DEFAULT_AD_WIDTH = 1090;

    int DEFAULT_AD_HEIGHT = DEFAULT_AD_WIDTH;

}
