package unnamed;

/**
 * Callback that reports either an ErrorInfo2 on success or a failure message.
 */
public interface ResultCallback10 {
    void onSuccess(ErrorInfo2 target);
    void onFailure(String message);
}
