package unnamed;

/** 按配置加载信息流（即 InfoLoader） */
public interface ContentInfoLoader extends InfoLoader {
}
