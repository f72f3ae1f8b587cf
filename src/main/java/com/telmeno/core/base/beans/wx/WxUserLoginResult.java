package com.telmeno.core.base.beans.wx;

import lombok.Data;

/**
 * 微信登录结果中的用户信息
 */
@Data
public class WxUserLoginResult {
    private String currentCity;
    private String currentIp;
}
