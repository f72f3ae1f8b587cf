/*
 * Callback contract for finishing, with or without a result, and for reporting progress text.
 */
package unnamed;

public interface NativeAdSource {
    void complete();

    void setProgressData(String progress);

    void complete(String result);
}
