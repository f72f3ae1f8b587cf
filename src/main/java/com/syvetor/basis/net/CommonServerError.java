package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的错误
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    /**
     * Separate from Throwable's message: getMessage still returns the detail passed to the
     * constructor.
     */
    private String message;
    private String response;

    public CommonServerError() {
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
