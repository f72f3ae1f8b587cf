package unnamed;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** 内容 SDK 的事件上报：事件名 + 设备、内容或场景参数，经基础模块上报 */
public final class ContentActionRouter {
    private ContentActionRouter() {
    }

    public static Params create(String eventName) {
        return new Params(eventName);
    }

    public static final class Params {
        private final String eventName;
        private final JSONObject properties = new JSONObject();

        Params(String eventName) {
            this.eventName = eventName;
        }

        /**
         * A failed put is logged quietly and skipped, so the chain always continues.
         */
        public Params put(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                ContentLog.logQuietly(e);
            }
            return this;
        }

        public Params withConfig(ContentConfig config) {
            // A null config adds nothing instead of failing; the same applies to the SceneConfig
            // overload.
            if (config != null) {
                EventParams.putContentParams(this, config);
            }
            return this;
        }

        public Params withConfig(SceneConfig config) {
            if (config != null) {
                EventParams.putSceneParams(this, config);
            }
            return this;
        }

        public Params withDuration(String key, long duration) {
            return put(key, duration);
        }

        public void send() {
            // Device parameters are added last, just before sending, after all values the caller
            // put.
            EventParams.putDeviceParams(this);
            IModuleSceneAdService service = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
            // Without the scene ad service, the event is dropped with no error.
            if (service != null) {
                service.trackEvent(eventName, properties);
            }
        }
    }
}
