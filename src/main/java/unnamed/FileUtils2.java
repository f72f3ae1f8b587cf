package unnamed;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

public final class FileUtils2 {
  private FileUtils2() {
  }

  /**
   * 删除文件
   *
   * @param localeFileName 文件名
   * @param locator 文件定位器
   * @return 是否删除成功
   */
  public static boolean deleteFile(String localeFileName, DiskCache locator) {
    File file = locator.get(localeFileName);
    return file != null && file.exists() && file.delete();
  }

  /**
   * 检测文件是否存在
   *
   * @param localeFileName 文件名
   * @param locator 文件定位器
   * @return 存在则返回文件，否则返回null
   */
  public static File findExistingFile(String localeFileName, DiskCache locator) {
    File localeFile = locator.get(localeFileName);
    return localeFile != null && localeFile.exists() ? localeFile : null;
  }
}
