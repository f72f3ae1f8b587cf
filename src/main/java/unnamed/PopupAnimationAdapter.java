package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public abstract class PopupAnimationAdapter<P extends BasePopupWindow> implements PopupLayoutHook<P> {
    @Override
    public boolean checkAnchorBounds(P p, View anchor, int x, int y) {
        return false;
    }

    @Override
    public void updateAnchorLocation(P p, View anchor, Point result, int x, int y) {

    }

    @Override
    public int adjustGravity(int horizontalGravity, boolean hasLastGravity, int conditionState) {
        return 0;
    }

    @Override
    public Point computeOffsetPoint(P p, View anchor, int align, int gravity) {
        return null;
    }

    @Override
    public boolean onInterceptShow(P p, PopupWindow popupWindow, View anchor, int align, int gravity, int followKeyboardOffset) {
        return false;
    }
}
