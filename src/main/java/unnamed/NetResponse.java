package unnamed;

/** 竞价请求的应答 */
public class NetResponse {
}
