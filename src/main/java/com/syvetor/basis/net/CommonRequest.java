package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 服务端接口请求：加密时请求体按服务端协议编码（ServerJsonRequest），否则发明文
 */
public class CommonRequest extends ServerJsonRequest {
    private final String plainBody;
    /**
     * Defaults to false, so the body is plaintext UTF-8 JSON unless setEncrypt(true) is called
     * before sending.
     */
    private boolean encrypt;

    public CommonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        // Serialized once here, so later changes to body never reach the plaintext body; body must
        // be non-null.
        this.plainBody = body.toString();
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public byte[] getBody() {
        return encrypt ? super.getBody() : plainBody.getBytes(StandardCharsets.UTF_8);
    }
}
