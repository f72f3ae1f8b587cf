package unnamed;

/** 页面生命周期回调 */
public interface LifecycleCallbacks {
    /**
     * Each method mirrors the page's lifecycle step of the same name.
     */
    void onStart();

    void onResume();

    void onPause();

    void onStop();
}
