// Stand-in for the log-upload SDK's Response model (the app collects these in a list).
package log.upload.data.model;

public class Response {
}
