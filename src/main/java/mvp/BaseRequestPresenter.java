/*
 * A BasePresenter subclass that adds nothing beyond a constructor.
 */
package mvp;

/**
 * Presenter that only sends requests under its tag and listens for broadcasts (see BasePresenter).
 */
public class BaseRequestPresenter<V> extends BasePresenter<V> {
    public BaseRequestPresenter(V view) {
        super(view);
    }
}
