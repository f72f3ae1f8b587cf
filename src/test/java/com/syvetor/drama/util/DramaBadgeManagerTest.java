package com.syvetor.drama.util;

import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Recommended dramas of the VIP page: source type picks CSJ or Kuaishou; without a heat number it comes from the name.
 * The page shows lastViewText() as the name, dramaDescription() as the description and loads dramaCoverUrl() as the cover.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaBadgeManagerTest {

    private static UserInfo.ConfigInfo.RecommendDrama drama(String id, long heat) {
        UserInfo.ConfigInfo.RecommendDrama item = new UserInfo.ConfigInfo.RecommendDrama();
        item.id = id;
        item.heatNum = heat;
        item.dramaName = "Spring Rain";
        item.coverUrl = "http://127.0.0.1:8080/c.png";
        item.recommendation = "A rainy love story";
        return item;
    }

    @Test
    public void csjDramaTakesHeatFromNameWhenMissing() {
        DramaProgress progress = DramaBadgeManager.INSTANCE.buildDramaProgress(1, drama("42", 0));
        assertEquals(42, progress.dramaId());
        assertEquals("Spring Rain", progress.lastViewText());
        assertEquals("http://127.0.0.1:8080/c.png", progress.dramaCoverUrl());
        assertEquals("A rainy love story", progress.dramaDescription());
        assertEquals(DramaProgress.shortHash("Spring Rain".hashCode()), progress.heatNum);
    }

    @Test
    public void csjDramaWithoutNameOrHeatIsStillBuilt() {
        UserInfo.ConfigInfo.RecommendDrama item = drama("42", 0);
        item.dramaName = null;
        assertEquals(DramaProgress.shortHash(0), DramaBadgeManager.INSTANCE.buildDramaProgress(1, item).heatNum);
    }

    @Test
    public void kuaishouDramaKeepsGivenHeatAndSkipsBadId() {
        DramaProgress progress = DramaBadgeManager.INSTANCE.buildDramaProgress(2, drama("x", 7));
        assertEquals(2, progress.dramaSourceType);
        assertEquals(0, progress.dramaId());
        assertEquals("Spring Rain", progress.lastViewText());
        assertEquals("http://127.0.0.1:8080/c.png", progress.dramaCoverUrl());
        assertEquals("A rainy love story", progress.dramaDescription());
        assertEquals(7, progress.heatNum);
    }
}
