package com.syvetor.account;

import com.syvetor.vipgift.StringDecoder;

public final class AccountConstants {

    public static final int VERSION_CODE = 3020000;

    public static final boolean DEBUG = false;

    public static final String ACCOUNT_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACCOUNT_KEY_TWO = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String ACCOUNT_KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
