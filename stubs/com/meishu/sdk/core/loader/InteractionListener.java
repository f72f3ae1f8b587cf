// Stand-in for the Meishu ad SDK's InteractionListener: not the vendor's code; written from this app's calls.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
