// Stand-in for the Kuaishou (KS) ad/content SDK's KSTubeLoadListener: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);

    void onError(int code, String msg);
}
