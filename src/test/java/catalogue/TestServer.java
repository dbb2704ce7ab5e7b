package catalogue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;

import app.banner.AppConfig;
import app.net.error.ApiException;
import app.net.observer.BaseObserver;
import io.reactivex.Observable;

/** The stand-in catalogue server for tests, and a wait for an API call's answer on the main looper. */
public class TestServer {
    public static CatalogueServer server;

    /** Starts the server once (per Robolectric sandbox) and points the app at it. */
    public static CatalogueServer start() throws Exception {
        if (server == null) {
            server = CatalogueServer.start(0, Paths.get("stubs/server/catalogue.json"));
        }
        AppConfig.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Lets the main looper run until the condition holds (at most 10 s). */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Subscribes through BaseObserver and gives the answer, or throws the ApiException it failed with. */
    public static <T> T await(Observable<T> call) throws Exception {
        Object[] result = new Object[1];
        call.subscribe(new BaseObserver<T>(false) {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
            }

            @Override
            public void onFail(ApiException exception) {
                result[0] = exception;
            }
        });
        idleUntil(() -> result[0] != null);
        if (result[0] instanceof ApiException) {
            throw (ApiException) result[0];
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }
}
