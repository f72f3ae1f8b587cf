// Stand-in for DSBridge's DWebView: a WebView that exposes named Java objects to the page through one
// "_dsbridge" JavaScript interface (call "namespace.method" with a JSON argument) and runs page JavaScript.
// Written from this app's calls.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Unlike DSBridge, which also registers its own "_dsb" object (with calls such as
        // hasNativeMethod), this stub adds only the bridge, so page calls to "_dsb" methods find
        // no target and return code -1.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Exposes the object's @JavascriptInterface methods under the namespace ("" or null: no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) return;
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** Exposes the object's @JavascriptInterface methods without a namespace. */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, "");
    }

    public void evaluateJavascript(final String script) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                DWebView.super.evaluateJavascript(script, null);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private final class Bridge {
        /** Page side: _dsbridge.call("namespace.method", '{"data": ..., "_dscbstub": "cbName"}'). */
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            String name = methodName == null ? "" : methodName.trim();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            JSONObject result = new JSONObject();
            try {
                result.put("code", -1);
                if (target == null) {
                    return result.toString();
                }
                Object arg = null;
                String callback = null;
                if (argStr != null && argStr.length() > 0) {
                    JSONObject args = new JSONObject(argStr);
                    arg = args.opt("data");
                    callback = args.optString("_dscbstub", null);
                }
                Method async = findMethod(target.getClass(), name, 2);
                if (async != null && CompletionHandler.class.isAssignableFrom(async.getParameterTypes()[1])) {
                    async.setAccessible(true);
                    async.invoke(target, convert(arg, async.getParameterTypes()[0]), new ResultHandler(callback));
                    result.put("code", 0);
                    return result.toString();
                }
                Method sync = findMethod(target.getClass(), name, 1);
                if (sync == null) {
                    sync = findMethod(target.getClass(), name, 0);
                }
                if (sync != null) {
                    sync.setAccessible(true);
                    Object ret = sync.getParameterTypes().length == 0
                            ? sync.invoke(target)
                            : sync.invoke(target, convert(arg, sync.getParameterTypes()[0]));
                    result.put("code", 0);
                    result.put("data", ret == null ? JSONObject.NULL : ret);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return result.toString();
        }
    }

    private static Method findMethod(Class<?> clazz, String name, int paramCount) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == paramCount
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(Object arg, Class<?> type) {
        if (arg == null || arg == JSONObject.NULL) {
            return type == JSONObject.class ? new JSONObject() : null;
        }
        if (type.isInstance(arg)) return arg;
        if (type == String.class) return String.valueOf(arg);
        if (type == JSONObject.class) {
            try {
                return new JSONObject(String.valueOf(arg));
            } catch (Exception e) {
                return new JSONObject();
            }
        }
        return arg;
    }

    private final class ResultHandler implements CompletionHandler<Object> {
        private final String callback;

        ResultHandler(String callback) {
            this.callback = callback;
        }

        private void send(Object value, boolean complete) {
            if (callback == null) return;
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            } catch (Exception ignored) {
            }
            String script = "try{" + callback + "(JSON.parse(" + JSONObject.quote(ret.toString()) + "));"
                    + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
            evaluateJavascript(script);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
