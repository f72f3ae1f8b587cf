/*
 * A read-only content item: author, title, subtitle, description, source, cover, image and click
 * URLs, and publish time, all as strings.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

public interface XiaomanMaterial {

    String getAuthor();

    String getCoverUrl();

    String getClickUrl();

    String getSubtitle();

    String getTitle();

    String getImageUrl();

    String getSource();

    String getPublishTime();

    String getDescription();
}
