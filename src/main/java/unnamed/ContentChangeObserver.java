/*
 * Forwards content change notifications to one replaceable listener. The Handler passed to the
 * constructor picks the thread onChange runs on, as ContentObserver does. A change that arrives
 * with a null Uri is not forwarded.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

public class ContentChangeObserver extends ContentObserver {

    interface OnChangeListener {
        void onChanged(boolean selfChange, Uri uri);
    }

    /**
     * Each setListener call replaces this, so only the listener set last receives changes; null
     * stops forwarding.
     */
    private OnChangeListener listener;

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    public void setListener(OnChangeListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803959L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long start = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Copied to a local once, so the null check and the call use the same listener even if
        // setListener runs in between.
        OnChangeListener currentListener = listener;
        if (currentListener != null && uri != null) {
            currentListener.onChanged(selfChange, uri);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803959L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
