package unnamed;

/**
 * 第三方登录（微信授权）的结果，登录成功时经 UpdateCallback 交给账号服务绑定
 */
public class LoginResult {
}
