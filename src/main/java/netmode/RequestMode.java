/*
 * The ways a request body can be posted, each with its content type.
 */
package netmode;

/** How the command blocks are posted. */
public enum RequestMode {
    FORM("application/x-www-form-urlencoded");

    /**
     * The MIME type string paired with the mode.
     */
    public final String contentType;

    RequestMode(String contentType) {
        this.contentType = contentType;
    }
}
