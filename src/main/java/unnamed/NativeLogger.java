package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Java log implementation based on {@code android.util.Log}.
 *
 */
public class NativeLogger extends BaseLogger {
  // Tag used for all log calls.
  private String tag = "NativeLoggerImpl";

  @Override
  protected void doLog(
      int level,
      int logTags,
      List<String> extraTags,
      Throwable throwable,
      String owner,
      Object... message) {
    Event event =
        Event.builder()
            .level(level)
            .logTags(logTags)
            .threadName(Thread.currentThread().getName())
            .throwable(throwable)
            .extraTags(formatTags(extraTags))
            .message(formatMessage(owner, message))
            .build();

    switch (event.getLevel()) {
        case 2:
            Log.i(this.tag, event.getMessage(), event.getThrowable());
            break;
        case 0:
            Log.v(this.tag, event.getMessage(), event.getThrowable());
            break;
        case 3:
            Log.w(this.tag, event.getMessage(), event.getThrowable());
            break;
        case 4:
        case 5:
            Log.e(this.tag, event.getMessage(), event.getThrowable());
            break;
        default: {
            Log.d(this.tag, event.getMessage(), event.getThrowable());
        }
    }
  }

  /**
   * @param tag Tag used for all log calls.
   */
  public NativeLogger(String tag) {
    this.tag = tag;
  }

  public NativeLogger() { }
}
