/*
 * Wraps a result callback so that only the first onResult call reaches the delegate, and later
 * calls are dropped. A shared atomic flag makes this hold even when several threads report results
 * concurrently.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.ResultCallback;

public class OnceResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean delivered;

    public OnceResultCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long startTime = System.currentTimeMillis();
        // compareAndSet flips the flag exactly once, so a single caller wins the right to deliver.
        // With a null delegate the flag is still consumed, so nothing is delivered even if later
        // calls arrive.
        if (delivered.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(result);
        }
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044803880L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
