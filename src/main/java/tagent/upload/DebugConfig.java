/*
 * Holds one global, mutable debug flag for the uploader, off by default.
 */
package tagent.upload;

/** Switch for the uploader's debug log (request URL, payload, response). */
public final class DebugConfig {

    public static boolean enabled = false;

    private DebugConfig() {
    }
}
