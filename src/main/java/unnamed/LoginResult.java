package unnamed;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 第三方（微信）登录的结果：微信用户信息与授权码，绑定账号时提交给服务端
 */
public class LoginResult extends WxUserLoginResult {
    /**
     * Public fields set directly; strings default to null and gender to 0.
     */
    public String openId;
    public String unionId;
    public String nickname;
    public String accessToken;
    public String avatarUrl;
    public int gender;
    public String city;
}
