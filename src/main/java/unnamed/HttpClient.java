package unnamed;

import java.util.Map;

/**
 * 网络请求接口
 */
public interface HttpClient {

    /**
     * 执行POST请求
     * @param url 请求URL
     * @param postDataBytes POST数据字节
     * @param headers 请求头
     * @return HTTP响应
     */
    HttpResponse post(String url, byte[] postDataBytes, Map<String, String> headers) throws Exception;

    /**
     * 执行GET请求
     * @param url 请求URL
     * @param headers 请求头
     * @return HTTP响应
     */
    HttpResponse get(String url, Map<String, String> headers) throws Exception;
}
