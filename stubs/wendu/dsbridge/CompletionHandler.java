// Stand-in for DSBridge's CompletionHandler: how a native method hands its (async) result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
