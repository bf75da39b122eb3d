package com.solsabex.freemanga.base;

/**
 * Holds the view between attachView() and detachView(); getView() is null outside that span.
 */
public class BasePresenter<V extends MvpContract.View2> implements MvpContract.Presenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
