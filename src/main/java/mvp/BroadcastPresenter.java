/*
 * A HandlerPresenter subclass that adds nothing beyond a constructor.
 */
package mvp;

/**
 * Presenter for screens that react to the session broadcasts and do their work on the
 * background handler (see HandlerPresenter).
 */
public class BroadcastPresenter<V> extends HandlerPresenter<V> {
    public BroadcastPresenter(V view) {
        super(view);
    }
}
