/*
 * Holds the path of one local file; because the constructor is private, of is the only way to make
 * one.
 */
package upload;

/** A local file sent as the request body (base64 text, encoded when the request is sent). */
public class UploadFiles {
    public final String path;

    private UploadFiles(String path) {
        this.path = path;
    }

    public static UploadFiles of(String path) {
        return new UploadFiles(path);
    }
}
