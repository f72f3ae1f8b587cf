// Stand-in for the Meishu ad SDK's RecylcerAdInteractionListener (spelling as the app references it): not the vendor's code; written from this app's calls.
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
