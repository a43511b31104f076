/*
 * A RequestListener subclass that adds nothing and inherits every empty stage hook.
 */
package listener;

public class RequestCallback extends RequestListener {
}
