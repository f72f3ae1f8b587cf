/*
 * Turns a JSON string, passed in as the url, into a call that opens a general dialog. handle
 * accepts it only when its type field is non-empty and equals the expected value and a data object
 * is present. It then reads scene, dialog id, module name and ad scene id from that object and
 * hands them to the ISupportService from ServiceLocator, returning true only after that call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class LaunchDialogActionHandler extends UrlHandler {
    @Override
    public boolean handle(Context context, String url) {
        long $st = System.currentTimeMillis(); 
        try {
            try {
                // Input that is not valid JSON throws here and ends in the catch, so the handler
                // answers false rather than throwing.
                JSONObject jsonObject = new JSONObject(url);
                String type = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (!TextUtils.isEmpty(type) && type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})))
                {
                    JSONObject data = jsonObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (data == null){
                        return false;
                    }
                    // Missing keys do not fail: optInt gives 0 and optString gives an empty
                    // string, and these defaults go on to the dialog call as they are.
                    int scene = data.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    String dialogId = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    String moduleName = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    String adSceneId = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    SceneAdPath sceneAdPath = new SceneAdPath(moduleName,adSceneId);
                    ISupportService supportService = ServiceLocator.getInstance().getService(ISupportService.class);
                    supportService.LaunchGeneralDialog(context,scene,dialogId,sceneAdPath);
                    return  true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();

            }
            return false;
        } finally {
            long $cost = System.currentTimeMillis() - $st; 
            if ($cost > 1698044803879L) System.out.println($cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
