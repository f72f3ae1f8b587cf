/*
 * Result callback for a content load, keyed by a string that is passed back on success or failure.
 */
package com.telmeno.core.contentsdk.base.info;

import java.util.List;

public interface ContentLoadListener {

    void onLoadedContent(String key, List<ContentInfo> contentInfos);

    void onLoadedContentError(String key);
}
