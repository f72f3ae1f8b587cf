// Stand-in for the Kuaishou (KS) ad/content SDK's AdTemplate: not the vendor's code; written from this app's calls.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
