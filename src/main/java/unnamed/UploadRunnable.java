/*
 * Follows up an upload for a StatUploader. It takes the upload result from the owner and passes it
 * to the owner's dispatcher as a one-element list. When the owner has a handler and its session
 * holds a non-empty token, it then posts a task that flushes the owner's pending data on that
 * handler's thread. It reads the owner's handler, session and pending fields directly, so it acts
 * on the owner's state at the moment it runs.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import log.upload.data.model.Response;
import log.upload.data.model.UploadResponse;

public class UploadRunnable implements Runnable {
    public final StatUploader owner;

    public UploadRunnable(StatUploader statUploader) {
        this.owner = statUploader;
    }
    @Override
    public void run() {
        UploadResponse upRes = StatUploader.takeResult(owner);
        // Nothing happens when takeResult returns null; there is no dispatch and no flush.
        if (upRes != null) {
            try {
                ArrayList<Response> responses = new ArrayList<>();
                responses.add(upRes);
                owner.getDispatcher().dispatch(responses);
                String token = owner.session.getToken();
                // A missing handler or an empty token skips the flush, though the result has
                // already been dispatched.
                if (owner.handler != null &&
                        !TextUtils.isEmpty(token)) {
                    owner.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // owner.pending is read when the posted task runs on the handler
                            // thread, not when it is posted.
                            owner.flush(owner.pending);
                        }
                    });
                }
            } catch (Throwable t) {
                // Any failure in dispatch, token lookup or posting is printed and swallowed, so
                // run never throws to its caller.
                t.printStackTrace();
            }
        }
    }
}
