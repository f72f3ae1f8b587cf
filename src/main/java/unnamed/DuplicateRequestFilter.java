/*
 * Sends each SyncRequest at most once per owner-and-testName key through VipRequestClient. A key
 * is blocked while its request is in flight, which an in-memory list tracks. It is blocked for
 * good once a success is stored as a true flag in an MMKV store, and that flag survives restarts.
 * Errors and thrown exceptions only clear the in-flight mark, so the same request may be sent
 * again later.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.StorageProvider;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class DuplicateRequestFilter {
    private static volatile DuplicateRequestFilter instance;
    private static final String mmkvKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

    private DuplicateRequestFilter() {

    }

    /**
     * Storing true under the key makes requestPayload skip this request on every later call. The
     * key then leaves the in-flight list.
     */
    private void onRequestSuccess(final String filterKey, final SyncRequest syncRequest, JSONObject response) {
        MMKV mmkv = StorageProvider.getInstance().getMmkv(mmkvKey);
        if (mmkv != null) {
            mmkv.encode(filterKey, true);
        }

        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + syncRequest.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        pendingKeys.remove(filterKey);
    }

    /**
     * Unlike success, nothing is persisted here, so the next requestPayload call can retry a
     * failed request.
     */
    private void onRequestError(final SyncRequest syncRequest, final String filterKey, VolleyError error) {
        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + syncRequest.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());

        pendingKeys.remove(filterKey);
    }


    /**
     * Double-checked locking over the volatile field creates the instance once, so all callers
     * share one pending list.
     */
    public static DuplicateRequestFilter getInstance() {
        if (instance == null) {
            synchronized (DuplicateRequestFilter.class) {
                if (instance == null) {
                    instance = new DuplicateRequestFilter();
                }
            }
        }
        return instance;
    }

    public void requestPayload(final SyncRequest syncRequest) {
        final String filterKey = syncRequest.owner + syncRequest.testName;
        try {
            // The persisted flag is checked first. If there is no MMKV store, this check is
            // skipped and only the in-memory list guards against repeats.
            MMKV mmkv = StorageProvider.getInstance().getMmkv(mmkvKey);
            if (mmkv != null && mmkv.decodeBool(filterKey)) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + syncRequest.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (pendingKeys.contains(filterKey)) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + syncRequest.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // The key is marked before the request is created, so a repeat call that arrives while
            // the request is in flight returns early at the check above.
            pendingKeys.add(filterKey);

            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + syncRequest.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            VipRequestClient.getInstance().createRequest(syncRequest, response -> onRequestSuccess(filterKey, syncRequest, response), error -> onRequestError(syncRequest, filterKey, error));
        } catch (Exception e) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + syncRequest.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());

            // Clearing the mark on an exception keeps the key from staying blocked for the life of
            // the process.
            pendingKeys.remove(filterKey);
        }
    }
}
