package unnamed;

/**
 * Mutable holder of update details with plain getters and setters and no validation. Strings start
 * null, versionCode 0, and both flags false until set.
 */
public class UpdateInfo {
    private boolean forced;
    private String updateContent;
    private String updateUrl;
    /**
     * Integer code kept alongside the string versionName. Each is set separately, so nothing ties
     * the two together.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private boolean ignore;

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isForced() {
        return forced;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * The parameter is named force but stored in forced, which isForced returns.
     */
    public void setForced(boolean force) {
        forced = force;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isIgnore() {
        return ignore;
    }

    @Override
    public String toString() {
        // Builds text by plain concatenation, so unset string fields print as null, e.g.
        // updateUrl='null'.
        return  "Update{, forced=" + forced + ", updateContent='" + updateContent + '\'' + ", updateUrl='" + updateUrl + '\'' + ", versionCode=" + versionCode + ", versionName='" + versionName + '\'' + ", ignore=" + ignore + '}';
    }
}
