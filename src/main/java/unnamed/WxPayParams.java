package unnamed;

/**
 * 服务端下单后给出的微信支付参数
 */
public class WxPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    /**
     * Every field is a string, timeStamp included.
     */
    public String timeStamp;
    public String sign;
}
