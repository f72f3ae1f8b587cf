package com.telmeno.core.base.wx;

import lombok.Data;

/** 绑定接口的回答，以 JSON 交给 H5 */
@Data
public class WxBindResult {
    private boolean success;
    private int code;
    private String msg;
    private Object data;
}
