package unnamed;

/** 一个命名的值，带上限（如某广告渠道的并发加载数） */
public interface StringValue {
    /**
     * Sets the upper bound for this named value.
     */
    void setLimit(int limit);
}
