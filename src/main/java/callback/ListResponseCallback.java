/*
 * Empty generic subclass of ListCallback that adds no behaviour of its own.
 */
package callback;

public abstract class ListResponseCallback<T> extends ListCallback<T> {
}
