/*
 * Adds no members to ResultCallback, so subclasses implement its methods directly.
 */
package app.callback;

import callback.ResultCallback;

public abstract class HttpCallback<T> extends ResultCallback<T> {
}
