/*
 * Gives a screen a BasePresenter with an empty view interface, adding no requests or actions of
 * its own.
 */
package app.presenter;

import mvp.BasePresenter;

public class SimplePresenter extends BasePresenter<SimplePresenter.SimpleView> {
    public SimplePresenter(SimpleView view) {
        super(view);
    }

    public interface SimpleView {
    }
}
