/*
 * Sends a data request for a type, a city and a size through one shared, lazily created instance.
 * requestData builds the endpoint URL from a decoded path, the service name and the
 * test-environment flag. It adds the three arguments to the common parameters, turns them into a
 * request body and queues the request on the inherited request queue. It then returns a handle,
 * and the response or error goes to the caller's listeners.
 */
package unnamed;

import org.json.JSONObject;

import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetParams;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.net.ServerJsonRequest;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.vipgift.StringDecoder;

/**
 * API请求管理器类，继承自BaseNetController
 * 用于处理与服务器的API请求，采用单例模式设计
 * 
 */
public class ApiRequestManager extends BaseNetController {

    /**
     * 静态实例变量，用于存储API请求管理器的单例对象
     */
    private static volatile ApiRequestManager instance;

    /**
     * 私有构造函数
     * 使用应用上下文初始化父类
     */
    private ApiRequestManager() {
        super(AppContext.getContext());
    }

    /**
     * 获取函数，返回ApiRequestManager的单例实例
     * 该实例用于管理与API相关的请求
     * 
     * @return ApiRequestManager的单例实例
     */
    public static ApiRequestManager getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each building an instance, and
        // volatile makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                if (instance == null) {
                    // 若instance为空，则创建ApiRequestManager实例
                    instance = new ApiRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 向服务器发起数据请求
     * 
     * @param type      请求的类型
     * @param city      请求的城市
     * @param size      请求的大小
     * @param listener  用于返回API请求响应的监听器
     * @param errorListener 用于处理API请求失败的监听器
     * @return 一个处理异步API请求的请求句柄
     * @throws Exception 如果请求失败则抛出异常
     */
    public RequestHandle requestData(String type, String city, int size, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // 获取API地址
        String apiUrl = NetParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), AppInfo2.isTestEnv());
        // 获取请求参数
        JSONObject param = NetParams.createParams(context);
        // Parameter keys come from decoded strings. org.json's put can throw a JSONException,
        // which propagates through this method's throws clause.
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), size);
        // 发起请求
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, NetParams.buildBody(param, AppInfo2.isTestEnv()), listener, errorListener);
        request.setUrlPrefixEnabled(true);
        // 将请求添加到请求队列中
        requestQueue.add(request);
        // 返回请求句柄
        return RequestHandle.wrap(request);
    }

    /**
     * 获取API路径后缀
     * 
     * @return API路径后缀
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
