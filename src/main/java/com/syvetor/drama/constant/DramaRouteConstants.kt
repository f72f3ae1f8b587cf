/*
 * Holds four address strings, each decoded once when the object first initializes.
 */
package com.syvetor.drama.constant

import com.syvetor.vipgift.StringDecoder

object  DramaRouteConstants {
    @JvmField
    val DEFAULT_BASE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val ALT_BASE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val BASE_PATH: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    @JvmField
    val WEB_PATH: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

}
