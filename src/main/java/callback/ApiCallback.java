/*
 * Adds no members; it is ResultCallback under another name.
 */
package callback;

public abstract class ApiCallback<T> extends ResultCallback<T> {
}
