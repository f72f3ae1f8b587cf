package unnamed;

/** 内容页事件 */
public class ContentEvent {
}
