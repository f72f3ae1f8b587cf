/*
 * Callbacks for ad and update events: load, error, close, reward, and receiving or checking update
 * info.
 */
package unnamed;

/**
 * 维护一个回调接口
 */
public interface AdStateListener {
    void onLoaded();
    void onError(Throwable error);
    void onClose();
    void onUpdateReceived(UpdateInfo info);
    void onUpdateChecked(UpdateInfo info);
    void onReward();
}
