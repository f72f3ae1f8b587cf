package unnamed;

/**
 * Popup that loads an ad from a lIii1i object, shows and dismisses itself, and reports whether it
 * is visible. PopupListener reports readiness, dismissal and a confirm or cancel result.
 */
public interface PopupView {
    /**
     * 显示视图
     */
    void show();

    void loadAd(com.bytedance.ug.sdk.luckycat.api.model.lIii1i info, PopupListener listener);

    /**
     * 关闭视图
     */
    void dismiss();

    /**
     * 判断当前视图是否正在显示
     */
    boolean isShowing();

    interface PopupListener {
        void onReady();

        void onDismiss();

        void onResult(boolean isConfirm);
    }
}
