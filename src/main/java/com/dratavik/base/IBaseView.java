/*
 * Callbacks for switching a view among loading, content, empty and failure states.
 */
package com.dratavik.base;

public interface IBaseView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showFailure(String error);
}
