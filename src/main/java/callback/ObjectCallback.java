/*
 * Empty ResultCallback subclass; its type argument picks what onReply parses data into.
 */
package callback;

public abstract class ObjectCallback<T> extends ResultCallback<T> {
}
