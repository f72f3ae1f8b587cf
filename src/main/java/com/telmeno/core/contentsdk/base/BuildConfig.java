package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 2232;

  public static final String CONFIG_KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String CONFIG_KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String CONFIG_KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
