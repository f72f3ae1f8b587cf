/*
 * Moves an existing ad render's container view inside a NativeAdContainer and otherwise behaves as
 * that render. The constructor does the re-parenting once, so the view hierarchy changes as soon
 * as a wrapper is built. After that, getAdContainer hands out the NativeAdContainer instead of the
 * delegate's own container, while every other getter and setter passes straight through to the
 * delegate. Callers that need the outer view must therefore ask the wrapper, while the views found
 * inside the layout still come from the delegate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 将ViewGroup包裹到NativeAdContainer中
 */
public class NativeAdContainerWrapper implements com.telmeno.core.adcore.ad.view.style.INativeAdRender {
    /**
     * The wrapped render; it keeps ownership of the inner views, and every method except
     * getAdContainer reads from or writes to it.
     */
    protected final com.telmeno.core.adcore.ad.view.style.INativeAdRender delegate;
    /**
     * Created in the constructor with the inner container's Context and never replaced; it becomes
     * the sole child wrapper around the delegate's container and is what getAdContainer returns.
     */
    protected final NativeAdContainer nativeAdContainer;

    /**
     * The delegate and its container must be non-null, or this throws a NullPointerException.
     * Because it edits the view tree, build the wrapper on the thread that owns those views.
     */
    public NativeAdContainerWrapper(com.telmeno.core.adcore.ad.view.style.INativeAdRender delegate) {
        this.delegate = delegate;
        ViewGroup adContainer = delegate.getAdContainer();
        nativeAdContainer = new NativeAdContainer(adContainer.getContext());
        // A container that is not yet attached just gets wrapped, and the caller adds the result
        // later. An attached one is swapped out, and its parent must be a ViewGroup or the cast
        // throws a ClassCastException.
        if (adContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            parent.removeView(adContainer);
            // addView without an index or layout params appends the wrapper as the parent's last
            // child with default params.
            parent.addView(nativeAdContainer);
        }
        // Done after the swap so that, in both branches, the delegate's container ends up as a
        // child of nativeAdContainer.
        nativeAdContainer.addView(adContainer);
    }

    /**
     * Unlike the other methods, this one does not forward to the delegate's getAdContainer, so
     * callers get the wrapper that now holds the original container.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long id = System.currentTimeMillis();
        NativeAdContainer nativeAdContainer = this.nativeAdContainer;
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // The cast is unchecked: the caller's T must be a type NativeAdContainer actually is, such
        // as ViewGroup, or the assignment at the call site throws a ClassCastException.
        return (T) nativeAdContainer;
    }

    /**
     * Passes the delegate's layout resource id through unchanged, so the layout still describes
     * the inner content and not the wrapper.
     */
    @Override
    public int getAdContainerLayout() {
        long id = System.currentTimeMillis();
        int adContainerLayout = delegate.getAdContainerLayout();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adContainerLayout;
    }

    @Override
    public ImageView getAdTagIV() {
        long id = System.currentTimeMillis();
        ImageView adTagIV = delegate.getAdTagIV();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adTagIV;
    }

    @Override
    public TextView getAdTitleTV() {
        long id = System.currentTimeMillis();
        TextView adTitleTV = delegate.getAdTitleTV();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adTitleTV;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long id = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public ImageView getBannerIV() {
        long id = System.currentTimeMillis();
        ImageView bannerIV = delegate.getBannerIV();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bannerIV;
    }

    @Override
    public TextView getBtnTV() {
        long id = System.currentTimeMillis();
        TextView btnTV = delegate.getBtnTV();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return btnTV;
    }

    /**
     * The NonNull promise holds only as far as the delegate's getClickView keeps it, since the
     * value is returned as is.
     */
    @Override
    @NonNull
    public View getClickView() {
        long id = System.currentTimeMillis();
        View clickView = delegate.getClickView();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return clickView;
    }

    @Override
    public View getCloseBtn() {
        long id = System.currentTimeMillis();
        View closeBtn = delegate.getCloseBtn();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public Context getContext() {
        long id = System.currentTimeMillis();
        Context context = delegate.getContext();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return context;
    }

    @Override
    public TextView getDesTV() {
        long id = System.currentTimeMillis();
        TextView desTV = delegate.getDesTV();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return desTV;
    }

    @Override
    public ImageView getIconIV() {
        long id = System.currentTimeMillis();
        ImageView iconIV = delegate.getIconIV();
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return iconIV;
    }

    @Override
    public void setDisplayMarquee(boolean b) {
        long id = System.currentTimeMillis();
        delegate.setDisplayMarquee(b);
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean b) {
        long id = System.currentTimeMillis();
        delegate.setEnableDownloadGuide(b);
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The native render data goes to the delegate, which fills in the inner views; the wrapper
     * itself keeps none of it.
     */
    @Override
    public void setNativeDate(BaseNativeAdRender2<?> nativeDate) {
        long id = System.currentTimeMillis();
        delegate.setNativeDate(nativeDate);
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Only the delegate sees this flag, so any height change applies to the inner container and
     * not to nativeAdContainer.
     */
    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long id = System.currentTimeMillis();
        delegate.setWrapHeight(wrapHeight);
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804082L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
