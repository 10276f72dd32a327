/*
 * Holds the view a presenter reports to; view stays null until attachView, so presenter calls made
 * before it fail.
 */
package com.wrq.library.base;

public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
