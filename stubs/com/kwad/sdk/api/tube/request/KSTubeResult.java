// Stand-in for the Kuaishou (KS) ad/content SDK's KSTubeResult: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

public class KSTubeResult {
    public List<KSTubeChannelData> tubeList;

    @Override
    public String toString() {
        return "KSTubeResult{tubeList=" + tubeList + "}";
    }
}
