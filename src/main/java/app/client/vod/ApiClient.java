/*
 * Builds Retrofit service implementations whose Observable calls pass through a custom adapter.
 * The adapter subscribes on the IO scheduler, converts any error with toApiException and delivers
 * results through MAIN_THREAD. Each create call builds a new Retrofit instance against the base
 * URL read at that moment, with Gson converting bodies.
 */
package app.client.vod;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.banner.AppConfig;
import app.net.error.ApiException;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API client: the interfaces of app.network.api against AppConfig.getBaseUrl(). Calls run
 * on an IO thread and answer on the main thread; a failure arrives as an ApiException.
 */
public class ApiClient {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Uses the main Handler's post as the Executor, so observeOn(MAIN_THREAD) runs callbacks on
     * the main looper.
     */
    public static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    public static <T> T create(Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    /** An HTTP failure carries its status and the server's message; any other its own message. */
    public static ApiException toApiException(Throwable e) {
        // An ApiException passes through unchanged, so converting the same error twice is
        // harmless.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            String message = http.message();
            try {
                // A null error body, non-JSON text or absent msg field throws into the catch,
                // keeping the status line's message; the body is consumed by this read.
                message = new Gson().fromJson(http.response().errorBody().string(), JsonObject.class).get("msg").getAsString();
            } catch (Exception ignored) {
                // not the server's JSON: keep the status line's message
            }
            return new ApiException(e, http.code(), message);
        }
        // Failures without an HTTP response, such as network errors, get code -1.
        return new ApiException(e, -1, e.getMessage());
    }

    static class ApiCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Every adapted call is subscribed on the IO scheduler.
         */
        final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rx.get(returnType, annotations, retrofit);
            // Returning null lets Retrofit try the next factory for return types the Rx factory
            // does not adapt.
            if (delegate == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // The cast requires API methods to return Observable. Errors are mapped before
                    // observeOn, so an ApiException also arrives on the main thread.
                    return ((Observable<?>) delegate.adapt(call))
                            .onErrorResumeNext((Throwable e) -> Observable.error(toApiException(e)))
                            .observeOn(MAIN_THREAD);
                }
            };
        }
    }
}
