package unnamed;

/** 内容页结果数据 */
public class ResultData {
}
