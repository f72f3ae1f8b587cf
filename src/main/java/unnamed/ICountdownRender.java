package unnamed;

/**
 * 倒计时显示
 */
public interface ICountdownRender {

    /**
     * Shows the given number of seconds.
     */
    void render(int second);
}
