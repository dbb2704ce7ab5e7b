/*
 * RxJava observer base that sends each emitted value to onSuccess and each error to onFail,
 * optionally showing the error message as a short toast first; the Disposable from onSubscribe is
 * kept so subclasses can cancel later.
 */
package app.net.observer;

import com.blankj.utilcode.util.ToastUtils;

import app.net.error.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * @description 统一处理Api异常的观察者，可选弹出错误提示
 */
public abstract class BaseObserver<E> implements Observer<E> {

    public Disposable disposable;

    public final boolean showError;

    /**
     * Defaults to showing error toasts.
     */
    public BaseObserver() {
        this(true);
    }

    public BaseObserver(boolean showError) {
        this.showError = showError;
    }

    @NotNull
    public final Disposable getDisposable() {
        // Holds null until onSubscribe has run.
        return disposable;
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
        this.disposable = disposable;
    }

    public abstract void onSuccess(E data);

    public abstract void onFail(@NotNull ApiException exception);

    @Override
    public void onNext(E data) {
        //其实就是平时的onSuccess
        onSuccess(data);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        //Api异常统一错误处理
        ApiException exception = (ApiException) e;
        if (showError){
            ToastUtils.showShort(exception.getErrorMessage());
        }
        onFail(exception);
    }

    @Override
    public void onComplete() {
    }
}
