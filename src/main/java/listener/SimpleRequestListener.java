/*
 * A RequestListener subclass that adds no behaviour.
 */
package listener;

public class SimpleRequestListener extends RequestListener {
}
