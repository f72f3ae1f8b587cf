package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

/**
 * generic popup layout manager
 */
public interface PopupLayoutHook<P extends BasePopupWindow> {

    /**
     * check if anchor fits the requirement
     *
     * @param windowView   window view
     * @param anchorView   anchor view
     * @param popupWidth   target popup width
     * @param popupHeight  target popup height
     */
    boolean checkAnchorBounds(P windowView,
                              View anchorView,
                              int popupWidth,
                              int popupHeight);

    /**
     * adjust gravity by internal state
     *
     * @return new gravity
     */
    int adjustGravity(int gravity,
                      boolean isShowUp,
                      int size);


    /**
     * compute offset point
     */
    @Deprecated
    Point computeOffsetPoint(P popupView,
                             View anchorView,
                             int measureSpecW,
                             int measureSpecH);

    /**
     * update location for popup window's content
     */
    @Deprecated
    void updateAnchorLocation(P windowView,
                              View anchorView,
                              Point windowViewOffset,
                              int gravity,
                              int margin);


    /**
     * @return flag if review next PopupHook
     */
    boolean onInterceptShow(P popupWindow,
                            PopupWindow windowView,
                            View anchorView,
                            int gravity,
                            int offsetX,
                            int offsetY);

}
