/*
 * Both factories only wrap the path in an UploadFiles, so image and avatar bodies come out the
 * same.
 */
package upload;

/** Request bodies for uploads; the server tells them apart by cmd (10014 image, 116 avatar). */
public class UploadBodyFactory {
    public static UploadFiles createImageBody(String path) {
        return UploadFiles.of(path);
    }

    public static UploadFiles createAvatarBody(String path) {
        return UploadFiles.of(path);
    }
}
