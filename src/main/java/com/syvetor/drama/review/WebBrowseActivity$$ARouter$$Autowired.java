/*
 * Fills WebBrowseActivity's @Autowired fields from its launch Intent when ARouter injects the
 * target. The URL-or-keyword string comes from the extras Bundle and the home flag from an int
 * extra, and in both cases a missing key keeps the field's current value.
 */
package com.syvetor.drama.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class WebBrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebBrowseActivity substitute = (WebBrowseActivity)target;
    // getExtras() is checked first because it returns null when the Intent carries no extras, and
    // calling getString on null would throw.
    substitute.urlOrKeyWord = substitute.getIntent().getExtras() == null ? substitute.urlOrKeyWord : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.urlOrKeyWord);
    substitute.fromHome = substitute.getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.fromHome);
  }
}
