package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int CODE_ID = 2232;
  public static final String LIBRARY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
}
