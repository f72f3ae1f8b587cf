package unnamed;

import android.content.Context;

/**
 * 启动协议处理链的一环：handle 处理不了时交给下一环
 */
public abstract class UrlHandler {
    private UrlHandler next;

    public void setNext(UrlHandler next) {
        this.next = next;
    }

    /** 处理 json 协议，处理了返回 true */
    public abstract boolean handle(Context context, String json);

    /** 从本环开始依次处理 */
    public boolean launch(Context context, String json) {
        // Stops at the first handler that returns true. A chain that ends without a match returns
        // false.
        return handle(context, json) || (next != null && next.launch(context, json));
    }
}
