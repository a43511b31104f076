/*
 * A RequestListener subclass with no hooks of its own.
 */
package listener;

public class RequestStateListener extends RequestListener {
}
