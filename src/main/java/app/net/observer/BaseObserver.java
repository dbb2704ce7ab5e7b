package app.net.observer;

import com.blankj.utilcode.util.ToastUtils;

import app.net.error.ApiException;

import j.a.i0;
import j.a.u0.c;

import s.e.a.d_2;

/**
 * @description 统一处理Api异常的观察者，可选弹出错误提示
 */
public abstract class BaseObserver<E> implements i0<E> {

    public c disposable;

    public final boolean showError;

    public BaseObserver() {
        this(true);
    }

    public BaseObserver(boolean showError) {
        this.showError = showError;
    }

    @d_2
    public final c getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(@d_2 c disposable) {
        this.disposable = disposable;
    }

    public abstract void onSuccess(E data);

    public abstract void onFail(@d_2 ApiException exception);

    @Override
    public void onNext(E data) {
        //其实就是平时的onSuccess
        onSuccess(data);
    }

    @Override
    public void onError(@d_2 Throwable e) {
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
