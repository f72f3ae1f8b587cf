// Stand-in for the Kuaishou (KS) ad/content SDK's KsExtraRewardType: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
