/*
 * Empty ResultCallback subclass; the type argument given to it decides how reply data is parsed.
 */
package callback;

public abstract class RequestCallback<T> extends ResultCallback<T> {
}
