package unnamed;

import java.util.List;

/**
 * 动画内容节点
 */
public interface Content {
    String getName();

    void addContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
