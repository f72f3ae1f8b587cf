/*
 * Two string constants, each assigned from a StringDecoder.decode call when the annotation type
 * initializes.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public @interface ContentPlatformType {
    String CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SCENE = StringDecoder.decode(new byte[]{}, new byte[]{});

}
