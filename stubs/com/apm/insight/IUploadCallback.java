// Stand-in for APM Insight's IUploadCallback: told whether a report upload succeeded.
package com.apm.insight;

public interface IUploadCallback {
    void afterUpload(boolean success);
}
