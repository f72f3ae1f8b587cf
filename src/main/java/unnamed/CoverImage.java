/*
 * Data holder for a drama entry that is mapped to and from JSON, with each field bound to its key
 * by an annotation. copy builds a new entry with the same values but restarts it at the first
 * episode. toString joins the fields with decoded labels.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class CoverImage {

    /**
     * Allowed values for status; a new object starts as ongoing until the JSON sets another value.
     */
    public static final int STATUS_ONGOING = 0;
    public static final int STATUS_COMPLETED = 1;

    @JSONField(name = "id")
    public long dramaId;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "coverImage")
    public String coverImage;

    @JSONField(name = "status")
    public int status = STATUS_ONGOING;

    @JSONField(name = "total")
    public int totalEpisodes;

    /**
     * Starts at episode 1 when the JSON omits the key, and copy always resets it to 1.
     */
    @JSONField(name = "current")
    public int currentEpisode = 1;

    @JSONField(name = "type")
    public String type;

    /**
     * Defaults to an empty string rather than null. copy does not transfer this field, so every
     * copy keeps the empty default.
     */
    @JSONField(name = "label")
    public String label = "";

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    @JSONField(name = "csjDPDrama")
    public Object csjDramaInfo;


    /**
     * Shallow copy: the strings and csjDramaInfo are shared references. For example, a source at
     * currentEpisode 5 yields a copy at 1 with the same dramaId. A null argument throws
     * NullPointerException.
     */
    public static CoverImage copy(CoverImage cloned) {
        CoverImage coverImage = new CoverImage();
        coverImage.dramaId = cloned.dramaId;
        coverImage.title = cloned.title;
        coverImage.coverImage = cloned.coverImage;
        coverImage.status = cloned.status;
        coverImage.totalEpisodes = cloned.totalEpisodes;
        coverImage.currentEpisode = 1;
        coverImage.type = cloned.type;
        coverImage.description = cloned.description;
        coverImage.scriptName = cloned.scriptName;
        coverImage.scriptAuthor = cloned.scriptAuthor;
        coverImage.csjDramaInfo = cloned.csjDramaInfo;
        return coverImage;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' + '}';
    }
}
