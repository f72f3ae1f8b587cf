package unnamed;

public interface VideoPlayerListener {

    /**开始播放*/
    void onStart();

    /** 播放完成。 */
    void onCompletion();

    /** 播放失败。 */
    void onError(int code, String message);

    /** 页面关闭 */
    void onPageClose();

    /** 播放暂停。 */
    void onPause();

    /** 继续播放。 */
    void onPlay();


}
