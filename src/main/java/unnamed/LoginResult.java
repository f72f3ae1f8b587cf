package unnamed;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 第三方（微信）登录的结果
 */
public class LoginResult extends WxUserLoginResult {
}
