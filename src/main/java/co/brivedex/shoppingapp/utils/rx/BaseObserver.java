/*
 * Maps RxJava's four Observer callbacks onto request hooks, so subclasses implement only onSuccess
 * and onFailure and may override the start and finish hooks.
 */
package co.brivedex.shoppingapp.utils.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: onStarted when it starts, then onSuccess or onFailure, then onFinished.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStarted();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
        // Because onFinished is called here too, it runs after an error as well as after
        // completion.
        onFinished();
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    protected void onStarted() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(Throwable e);

    protected void onFinished() {
    }
}
