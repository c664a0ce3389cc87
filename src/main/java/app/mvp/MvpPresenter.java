/*
 * Presenter contract: attachView binds a view of type T, and detachView releases it.
 */
package app.mvp;

public interface MvpPresenter<T> {
    void attachView(T t);

    void detachView();
}
