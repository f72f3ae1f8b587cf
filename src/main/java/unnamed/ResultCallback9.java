/*
 * Callback that receives a ResultData through onResult, on top of the error handling it inherits
 * from LoadErrorCallback.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.LoadErrorCallback;

public interface ResultCallback9 extends LoadErrorCallback {
    void onResult(ResultData resultData);
}
