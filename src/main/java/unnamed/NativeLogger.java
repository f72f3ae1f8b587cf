/*
 * Formats each log call into an Event and writes it to Android's Log under one tag. log merges the
 * extra tags and formats the message with its params through inherited helpers, and records the
 * calling thread's name. It then picks the Log priority from the event. The tag is
 * NativeLoggerImpl unless the one-argument constructor supplies another.
 */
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
  protected void log(
      int level,
      int type,
      List<String> extraTags,
      Throwable throwable,
      String message,
      Object... params) {
    Event event =
        Event.builder()
            .level(level)
            .type(type)
            .threadName(Thread.currentThread().getName())
            .throwable(throwable)
            .tags(mergeTags(extraTags))
            .message(format(message, params))
            .build();

    // Priority follows the event's type, not its level: 0 is verbose, 2 info, 3 warning, and 4 and
    // 5 error. Any other type, including 1, is logged as debug.
    switch (event.getType()) {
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
