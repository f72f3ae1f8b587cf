package unnamed;

/**
 * Int and Double listener.
 */
public interface IntDoubleListener {

  /**
   * Int value.
   *
   * @param anInt         an int value.
   * @param aDoubleFactor a double factor.
   */
  void onValue(int anInt, double aDoubleFactor);

  /**
   * Int and Double callback listeners.
   */
  class IntDoubleListeners {
    private IntDoubleListeners() {
    }

    /**
     * Combine int double listener.
     *
     * @param intDoubleListener       an int double listener.
     * @param otherIntDoubleListeners another int double listener.
     * @return a listener that forwards each value to both listeners.
     */
    public static IntDoubleListener combine(IntDoubleListener intDoubleListener,
        IntDoubleListener otherIntDoubleListeners) {
      return new IntDoubleListener() {
        @Override
        public void onValue(int anInt, double aDoubleFactor) {
          IntDoubleListener listener = intDoubleListener;
          listener.onValue(anInt, aDoubleFactor);
          otherIntDoubleListeners.onValue(anInt, aDoubleFactor);
        }
      };
    }

    public static IntDoubleListener fromCallbacks(final IntConsumer intCallback,
        final DoubleCallback doubleCallback) {
      return new IntDoubleListener() {
        @Override
        public void onValue(int anInt, double aDoubleFactor) {
          if (null != intCallback) {
            intCallback.accept(anInt);
          }
          if (null != doubleCallback) {
            doubleCallback.accept(aDoubleFactor);
          }
        }
      };
    }
  }
}
