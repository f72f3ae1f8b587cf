/*
 * Gathers the app's shared constants: package names of the WeChat and Alipay clients, route paths,
 * parameter keys for configuring web pages, and the values those keys take. Most route strings are
 * relative paths without a leading slash. The only mutable member is toutiaoHost, which has no
 * final modifier, so code can change it at runtime.
 */
package unnamed;

/**
 * 应用程序常量类
 */
public class AppConstants {
    // App相关
    public static final String wechatPackageName = "com.tencent.mm";
    /**
     * Package identifier of the Alipay client, kept next to the WeChat one above.
     */
    public static final String alipayPackageName = "com.eg.android.AlipayGphone";
    
    public static final int defaultFlag = 1;
    /**
     * blankString, emptyString and emptyText hold the same literal, so comparing any two of them
     * gives true.
     */
    public static final String blankString = "";
    public static final String emptyString = "";
    
    // 网络请求相关
    public static String toutiaoHost = "http://nativeapp.toutiao.com";
    
    /**
     * Same value as apprenticesRoute further down; both names resolve to one route.
     */
    public static final String apprenticesPageRoute = "page/apprentices"; // 师徒页面
    public static final String excitationCallbackRoute = "callback/excitation"; // 激励回调
    /**
     * polarisHostKey, polarisValue and polarisKey share the string "polaris", so any of them
     * matches the same key.
     */
    public static final String polarisHostKey = "polaris";
    public static final String bundleUrlKey = "bundle_url"; // 包URL参数
    public static final String emptyText = ""; // 空字符串常量
    /**
     * The luckycat_ version keys below are separate from the host_ ones, so the two sets of
     * version data never overwrite each other.
     */
    public static final String versionNameKey = "luckycat_version_name"; // 版本名称
    public static final String versionCodeKey = "luckycat_version_code"; // 版本代码
    public static final String hostVersionNameKey = "host_version_name"; // 主机版本名称
    public static final String hostVersionCodeKey = "host_version_code"; // 主机版本代码
    public static final String tobSsidKey = "luckycat_tob_ssid"; // TOB ssid
    public static final String tobVersionNameKey = "luckycat_tob_version_name"; // TOB版本名称
    public static final String tobVersionCodeKey = "luckycat_tob_version_code"; // TOB版本代码
    public static final String projectModeSetDidKey = "project_mode_set_did"; // 工程模式设置did
    
    public static final String titleKey = "title"; // 标题
    public static final String urlKey = "url"; // 地址
    public static final String pageKeepAliveKey = "page_keep_alive"; // 页面保活
    public static final String webviewTitleBundleKey = "bundle_user_webview_title"; // Web标题
    /**
     * Spelled exactly as the HTTP Referer header name, so it can be used directly as a header key.
     */
    public static final String refererHeader = "Referer"; // 来源
    public static final String browserFragmentTagKey = "browser_fragment_tag"; // 浏览器Fragment标签
    public static final String statusBarColorKey = "status_bar_color"; // 状态栏颜色
    public static final String backButtonColorKey = "back_button_color"; // 后退按钮颜色
    public static final String backButtonIconKey = "back_button_icon"; // 后退按钮图标
    public static final String backButtonPositionKey = "back_button_position"; // 后退按钮位置
    public static final String hideStatusBarKey = "hide_status_bar"; // 隐藏状态栏
    public static final String hideBarKey = "hide_bar"; // 隐藏标题栏
    public static final String disableHistoryKey = "disableHistory"; // 禁用历史记录
    public static final String intentKey = "intent"; // 意图
    public static final String fallbackKey = "fallback"; // 回退
    
    public static final String statusBarBgColorKey = "status_bar_bg_color"; // 状态栏背景颜色
    public static final String statusBarTextColorKey = "status_bar_text_color"; // 状态栏文字颜色
    /**
     * hide_back_btn and hide_back_button are different strings, so a lookup with one will not find
     * a value stored under the other.
     */
    public static final String hideBackBtnKey = "hide_back_btn"; // 隐藏返回按钮
    public static final String hideBackButtonKey = "hide_back_button"; // 隐藏返回按钮
    public static final String startRewardVideoKey = "start_reward_video"; // 启动奖励视频
    
    public static final String statusBarBackgroundKey = "status_bar_background"; // 状态栏背景
    public static final String backArrowKey = "back_arrow"; // 返回箭头
    public static final String closeValue = "close"; // 关闭
    public static final String topLeftValue = "top_left"; // 顶部左侧
    public static final String bottomLeftValue = "bottom_left"; // 底部左侧
    public static final String topRightValue = "top_right"; // 顶部右侧
    public static final String bottomRightValue = "bottom_right"; // 底部右侧
    public static final String whiteValue = "white"; // 白色
    public static final String blackValue = "black"; // 黑色
    public static final String hideMoreKey = "hide_more"; // 隐藏更多
    public static final String postInviteCodeKey = "post_invite_code"; // 提交邀请码
    
    public static final String getRewardKey = "get_reward"; // 获取奖励
    
    public static final String popupGetRoute = "popup/get";  // 弹窗获取
    public static final String taskRoute = "page/task"; // 任务页面
    public static final String taskMealRoute = "page/task_meal"; // 任务套餐
    public static final String crossZoneZlinkKey = "crosszone_zlink"; // 跨区域Zlink
    public static final String withdrawRoute = "page/withdraw"; // 提现
    public static final String codeKey = "code"; // 代码键值
    public static final String profitsRoute = "page/profits"; // 收益
    /**
     * Same path as profitsRoute with the record_active_type query already added, so it can be used
     * as is without appending parameters.
     */
    public static final String profitsCashRoute = "page/profits?record_active_type=cash"; // 现金收益
    public static final String profitsGoldRoute = "page/profits?record_active_type=gold"; // 金币收益
    public static final String questionsPageRoute = "page/questions"; // 问题页面
    public static final String feedbackRoute = "page/feedback"; // 反馈页面
    public static final String withdrawResultRoute = "page/withdraw_result"; // 提现结果
    
    public static final String polarisValue = "polaris"; // polaris值
    public static final String downArrowValue = "down_arrow"; // 下箭头值
    public static final String polarisKey = "polaris"; // polaris键值
    public static final String sslocalScheme = "sslocal"; // sslocal Scheme
    /**
     * Unlike the other routes this one ends in a slash, so appending a segment gives task/done/
     * followed by that segment.
     */
    public static final String taskDoneRoute = "task/done/"; // 任务完成路由
    public static final String taskInfoRoute = "task/task_info"; // 任务信息路由
    public static final String walletInnerInfoRoute = "wallet/inner/info"; // 钱包内部信息路由
    public static final String taskListRoute = "task/list"; // 任务列表路由
    public static final String userInfoRoute = "user/info"; // 用户信息路由
    public static final String widgetKvsRoute = "widget/kvs"; // 小部件键值对路由
    public static final String invitationCodeRoute = "page/invitation_code"; // 提交邀请码路由
    public static final String widgetEntryRoute = "widget/entry"; // 小部件入口路由
    public static final String reportCommonRoute = "report/common"; // 报告通用路由
    public static final String walletDestroyAlertRoute = "wallet/destroy/alert"; // 注销钱包路由
    public static final String apprenticesRoute = "page/apprentices"; // 徒弟路由
    public static final String treasurePopupRoute = "pop_up/treasure"; // 宝藏弹窗路由
    public static final String mentorNotifyRoute = "popup/mentor_notify"; // 导师通知路由
    /**
     * Kept with the other route paths, but starts with take_cash/ rather than page/ or popup/.
     */
    public static final String weixinAccessTokenRoute = "take_cash/weixin_access_token"; // 微信访问令牌路由
}
