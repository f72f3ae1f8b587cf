package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.net.RequestQueueHolder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 信息流数据：按时间、频道与翻页方向请求一页；或取一个地址的 JSON */
public class DataLoader extends BaseRequest {

    public DataLoader(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "feed";
    }

    public void requestData(long time, int channelId, int direction, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("time", time);
            params.put("channelId", channelId);
            params.put("direction", direction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getUrl("list"))
                .json(params)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    public void requestJson(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestQueueHolder.get().add(new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener));
    }
}
