/*
 * Tests HttpRequester's failure paths. An empty URL for get, a null URL for post, and a request
 * made with no active network each end in failed(). That callback is posted to the main looper
 * rather than run at once, which the tests show by checking the results before and after idling.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.youxiao.ssp.base.listener.RequestCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.plugin.SspSdk;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    final List<String> results = new ArrayList<>();

    final RequestCallback callback = new RequestCallback() {
        @Override
        public void failed(String message) {
            // Records whether failed() ran on the main looper.
            results.add("failed on main " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void success(String message) {
            results.add("success");
        }
    };

    @Before
    public void setUp() {
        SspSdk.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void emptyUrlFailsOnTheMainLooper() {
        new HttpRequester().get("", callback);
        new HttpRequester().post(null, "{}", callback);

        // Nothing has arrived before idling, which shows that the failures are posted instead of
        // being delivered synchronously.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed on main true", "failed on main true"), results);
    }

    @Test
    public void requestWithoutNetworkIsRefused() {
        ConnectivityManager manager = (ConnectivityManager) SspSdk.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device appear offline.
        shadowOf(manager).setActiveNetworkInfo(null);

        new HttpRequester(1).get("http://localhost/never", callback);
        shadowOf(Looper.getMainLooper()).idle();

        // The request is refused without reaching the URL, and exactly one failure arrives on the
        // main looper.
        assertEquals(List.of("failed on main true"), results);
    }
}
