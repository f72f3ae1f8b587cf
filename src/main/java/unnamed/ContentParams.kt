package unnamed

/**
 * 资讯页的内容位参数：内容位 id 与名称、频道、会话 id
 */
class ContentParams {
    /**
     * All fields stay null until set, so readers must handle null.
     */
    var posId: String? = null
    var posName: String? = null
    var channelIds: MutableList<String>? = null
    var sessionId: String? = null
}
