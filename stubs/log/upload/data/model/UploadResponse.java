// Stand-in for the log-upload SDK's UploadResponse model: a Response.
package log.upload.data.model;

public class UploadResponse extends Response {
}
