/*
 * A presenter with no members beyond its constructor, bound to an empty view interface.
 */
package app.presenter;

import mvp.BasePresenter;

/**
 * 描述: 占位Presenter
 */
public class PlaceholderPresenter extends BasePresenter<PlaceholderPresenter.PlaceholderView> {

    public PlaceholderPresenter(PlaceholderView view) {
        super(view);
    }

    public interface PlaceholderView {
    }
}
