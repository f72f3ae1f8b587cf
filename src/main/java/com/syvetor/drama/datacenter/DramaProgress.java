/*
 * Holds one user's viewing progress for a single short drama, as read from and written to JSON by
 * fastjson under the names given in each JSONField. The drama itself comes from one of two
 * sources: a data-center drama in gzdpDrama or a KS drama in gzKsDrama. Most accessors check
 * gzdpDrama first, then gzKsDrama, then return a fixed default. Per-episode lock and finished
 * flags live in the episodes list, where each episode number starts at 1. copyOf builds a separate
 * copy and recomputes the finished counters from the copied episodes.
 */
package com.syvetor.drama.datacenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaData;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoverImage;

public class DramaProgress {

    /**
     * Defaults to 1 when the JSON has no such key or the object is built in code; copyOf carries
     * the value over.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    // 已看完数量
    @JSONField(name = "isFinishedNum")
   public int finishedNum;
    // 已看完的最大剧集index
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;
    // 数据中台短剧
    @JSONField(name = "gzdpDrama")
    public CoverImage gzdpDrama;
    // ks短剧
    @JSONField(name = "gzKSDrama")
    public KsDramaData gzKsDrama;
    // 热度值
    @JSONField(name = "heatNum")
    public long heatNum;

    // 热度趋势
    @JSONField(name = "heatType")
    public int heatType;

    // 最后一次看的剧集
    @JSONField(name = "lastViewNo")
     public int lastViewNo;

    // 最后一次看剧时间
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    // 已解锁集合
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockedEpisodes;
    //已完成
    @JSONField(name = "finishEpisodes")
    public List<String> finishedEpisodes;
    // 解锁指数
    @JSONField(name = "indexUnlock")
    public int unlockIndex;

    // 剧索引-items
    @JSONField(name = "episode")
    public List<Episode> episodes;

    /**
     * Kept only for JSON and copied unchanged by copyOf.
     */
    @JSONField(name = "gzType")
    public int gzType;

    //已领取完结奖励的剧集序号
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;

    /**
     * These cached fields are never serialized, and copyOf does not set them, so a copy starts
     * with all three null.
     */
    @JSONField(serialize = false)
    public String cachedKey;
    @JSONField(serialize = false)
    public Integer cachedEpisodeCount;
    @JSONField(serialize = false)
    public String cachedDramaName;

    //总剧集数
    public int episodeTotal() {
        // For a data-center drama this counts the entries in episodes, so it can differ from
        // gzdpDrama.totalEpisodes, which totalEpisodeNum reports; a KS drama uses its reported
        // total instead.
        if (gzdpDrama != null) {
            if (episodes == null) {
                return 0;
            }
            return episodes.size();
        }
        if (gzKsDrama != null) {
            return gzKsDrama.tubeInfo.totalEpisodeCount;
        }
        return 0;
    }
    //剧的总集数
    public int totalEpisodeNum() {
        // Reports the drama's declared total, not the size of the episodes list.
        if (gzdpDrama != null) {
            return gzdpDrama.totalEpisodes;
        }
        if (gzKsDrama != null) {
            return gzKsDrama.tubeInfo.totalEpisodeCount;
        }
        return 0;
    }

    //可观看文案
    public String lastViewText() {
        // copyOf hashes this text when it needs a replacement heat value, so a missing drama gives
        // the hash of the empty fallback.
        if (gzdpDrama != null) {
            return gzdpDrama.title;
        }
        if (gzKsDrama != null) {
            return gzKsDrama.tubeInfo.tubeName;
        }
        return "";
    }

    //是否上锁
    public boolean isEpisodeLocked(int episodeindex) {
        if (episodes != null) {
            // episodeindex starts at 1, so episode 1 reads list position 0. With no episodes list
            // every episode counts as unlocked.
            return episodes.get(episodeindex-1).locked;
        }
        return false;
    }

    //短剧封面图地址（会员页按它加载封面）
    public String dramaCoverUrl() {
        // A data-center cover wins; if it is null the KS cover is tried, then the empty string.
        if (gzdpDrama != null) {
            if (gzdpDrama.coverImage != null) {
                return gzdpDrama.coverImage;
            }
        }
        if (gzKsDrama != null) {
            if (gzKsDrama.tubeInfo != null) {
                if (gzKsDrama.tubeInfo.coverUrl != null) {
                    return gzKsDrama.tubeInfo.coverUrl;
                }
            }
        }
        return "";
    }

    //短剧id
    public long dramaId() {
        if (gzdpDrama != null) {
            return gzdpDrama.dramaId;
        }
        if (gzKsDrama != null) {
            return gzKsDrama.tubeInfo.tubeId;
        }
        // -1 means neither source is set.
        return -1;
    }

    //短剧状态
    public int dramaStatus() {
        if (gzdpDrama != null) {
            return gzdpDrama.status;
        }
        if (gzKsDrama != null) {
            // KS only exposes a finished flag, which is mapped onto the CoverImage status
            // constants so callers compare against one set of values.
            return gzKsDrama.tubeInfo.isFinished ? CoverImage.STATUS_COMPLETED : CoverImage.STATUS_ONGOING;
        }
        return 0;
    }

    // 获取索引对应的Episode
    public Episode episodeAt(int episodeIndex) {
        // Out-of-range numbers return null instead of failing. For example, with 10 episodes,
        // episodeIndex 11 gives i = 10, which fails the size check.
        if (episodes != null) {
            int i = episodeIndex - 1;
            if (i >= 0 && episodes.size() > i) {
                return episodes.get(i);
            }
        }
        return null;
    }

    // 正在播放的集（从0起）
    @JSONField(serialize = false)
    public int getEpisode() {
        // Both sources count from 1, so subtracting 1 gives a 0-based value; for example,
        // lastViewNo 3 gives 2 and an unset lastViewNo of 0 gives -1. Serialization is turned off
        // so fastjson does not also write this getter under the key "episode", which the episodes
        // list already uses.
        return (gzdpDrama != null ? gzdpDrama.currentEpisode : lastViewNo) - 1;
    }

    //已看完的最大剧集index
    public int maxFinishedIndex() {
        // Compares each Episode.index, not list positions, and returns 0 when no episode is
        // finished or there is no list.
        int max = 0;
        if (episodes != null) {
            for (DramaProgress.Episode it : episodes) {
                if (it.finished && it.index > max) {
                    max = it.index;
                }
            }
        }
        return max;
    }

    //上锁的最大剧集index
    public int maxLockedIndex() {
        // Same scan as maxFinishedIndex, but it uses the locked flag.
        int max = 0;
        if (episodes != null) {
            for (Episode it : episodes) {
                if (it.locked && it.index > max) {
                    max = it.index;
                }
            }
        }
        return max;
    }
    //未上锁数量
    public int unlockedCount() {
        int count = 0;
        if (episodes != null) {
            for (DramaProgress.Episode episode: episodes) {
                if (!episode.locked) {
                    count++;
                }
            }
        }
        return count;
    }

    //观看完成数量
    public int finishedCount() {
        // copyOf stores this result in finishedNum.
        int count = 0;
        if (episodes != null) {
            for (DramaProgress.Episode episode: episodes) {
                if (episode.finished) {
                    count++;
                }
            }
        }
        return count;
    }

    //短剧简介
    public String dramaDescription() {
        // Uses the same fallback order as dramaCoverUrl: data-center description, then KS
        // recommendation, then the empty string.
        if (gzdpDrama != null) {
            if (gzdpDrama.description != null) {
                return gzdpDrama.description;
            }
        }
        if (gzKsDrama != null) {
            if (gzKsDrama.tubeInfo != null && gzKsDrama.tubeInfo.recommendation != null) {
                return gzKsDrama.tubeInfo.recommendation;
            }
        }
        return "";
    }

    /**
     * Copied unchanged by copyOf.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder;

    /**
     * Folds a hash into a small number. For example, h = -12345 gives 12345, and 12345 % 10000
     * gives 2345.
     */
    public static long shortHash(int h) {
        int positive = Math.abs(h);
        return positive % 10000;
    }

    public static DramaProgress copyOf(DramaProgress other) {
        DramaProgress copy = new DramaProgress();
        // CoverImage is copied through CoverImage.copy. gzKsDrama and both string lists are
        // assigned by reference, so the copy shares them with other.
        copy.gzdpDrama = other.gzdpDrama == null ? null : CoverImage.copy(other.gzdpDrama);
        if (other.heatNum == 0) {
            // A heat value of 0 is replaced by a value derived from the drama's title. The same
            // title always gives the same number.
            copy.heatNum = shortHash(other.lastViewText().hashCode());
        } else {
            copy.heatNum = other.heatNum;
        }
        copy.heatType = other.heatType;
        copy.lastViewNo = other.lastViewNo;
        copy.lastViewTime = other.lastViewTime;
        copy.unlockedEpisodes = other.unlockedEpisodes;
        copy.finishedEpisodes = other.finishedEpisodes;
        copy.unlockIndex = other.unlockIndex;
        copy.gzType = other.gzType;
        copy.receiveFinishAwardNo = other.receiveFinishAwardNo;
        // Each episode is copied, so changing the lock or finished flags on the copy leaves other
        // unchanged; a null list stays null.
        if (other.episodes != null) {
            List<Episode> episodes = new ArrayList<>();
            for (Episode episode : other.episodes) {
                episodes.add(Episode.copy(episode));
            }
            copy.episodes = episodes;
        }
        // The counters are recomputed from the copied flags instead of copied, so they always
        // match the episodes; with no list both are 0.
        copy.finishedNum = copy.finishedCount();
        copy.finishedMaxNum = copy.maxFinishedIndex();
        copy.viewOrder = other.viewOrder;
        copy.gzKsDrama = other.gzKsDrama;
        copy.dramaSourceType = other.dramaSourceType;
        return copy;
    }

    @Override
    public String toString() {
        // Joins decoded label fragments with the main field values.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + gzdpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockedEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockIndex +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes +
                "}";
    }

    /**
     * Holds one episode's state. index is the 1-based episode number that episodeAt and the max
     * scans rely on.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "episodeIndex")
        public Integer index;
        @JSONField(name = "episode")
        public String episodeLabel;
        @JSONField(name = "isLock")
        public boolean locked;

        //是否看完
        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * Sorts by episode number; both indexes must be non-null, since Integer.compareTo unboxes
         * them.
         */
        @Override
        public int compareTo(Episode episode) {
            return this.index.compareTo(episode.index);
        }

        /**
         * finished keeps its default of false, and the label is built around the episode number.
         */
        public static Episode create(int index, boolean isLock) {
            Episode e = new Episode();
            e.index = index;
            e.episodeLabel = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
            e.locked = isLock;
            return e;
        }

        /**
         * Copies each field; the label string is immutable, so sharing it is enough.
         */
        public static Episode copy(Episode episode) {
            Episode copy = new Episode();
            copy.index = episode.index;
            copy.episodeLabel = episode.episodeLabel;
            copy.locked = episode.locked;
            copy.finished = episode.finished;
            return copy;
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + index +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + locked +
                    "}";
        }
    }
}
