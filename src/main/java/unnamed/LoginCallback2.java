package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface LoginCallback2 {

    /**
     * 登录成功
     *
     * @param userInfo 用户信息
     */
    public void onSuccess(UserInfoBean userInfo);

    /**
     * 登录失败
     *
     * @param errorMsg 失败的信息
     */
    public void onFail(String errorMsg);
}
