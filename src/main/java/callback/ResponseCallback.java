/*
 * Empty ResultCallback subclass that inherits reply handling unchanged, with data parsed into its
 * type argument.
 */
package callback;

public abstract class ResponseCallback<T> extends ResultCallback<T> {
}
