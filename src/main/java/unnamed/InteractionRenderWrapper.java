/*
 * Wraps an IInteractionAdRender and forwards its countdown calls to it, after the
 * NativeAdContainerWrapper base has been built from the same render. Each forwarded call is timed
 * in wall-clock milliseconds. The elapsed time is printed with a decoded suffix only when it
 * exceeds a fixed threshold. The delegate's result and behaviour pass through unchanged.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

public class InteractionRenderWrapper extends NativeAdContainerWrapper implements IInteractionAdRender {

    /**
     * The same render given to the base constructor, held under its interaction interface for the
     * countdown calls.
     */
    protected final IInteractionAdRender delegate2;

    public InteractionRenderWrapper(IInteractionAdRender render) {
        super(render);
        delegate2 = render;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView result = delegate2.getCountdownTV();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044804081L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }

    @Override
    public void renderCountdownTime(int totalDurationMillis) {
        long startTime = System.currentTimeMillis();
        delegate2.renderCountdownTime(totalDurationMillis);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044804081L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }
}
