package unnamed;

/**
 * 检查更新和文件下载时的工厂类
 */

public interface UpdateFactory {

    /**
     * 使用请求网址，创建一个检查更新的Checker
     *
     * @param url 检查更新的url
     */
    ContentModel createChecker(final String url);

    /**
     * 使用下载链接 创建一个更新文件的Downloader
     *
     * @param md5 md5值
     */
    ContentSource createDownloader(final String md5);
	
}
