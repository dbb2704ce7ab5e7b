package run;

import static catalogue.TestServer.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import catalogue.TestServer;

import cn.lvdou.vod.ui.FilterActivity;
import cn.lvdou.vod.ui.GameActivity;
import cn.lvdou.vod.ui.LiveActivity;
import cn.lvdou.vod.ui.MainActivity;
import cn.lvdou.vod.ui.TopicActivity;
import cn.lvdou.vod.ui.play.CacheActivity;
import cn.lvdou.vod.ui.play.PlayActivity;
import cn.lvdou.vod.ui.MainActivityTest;

/**
 * Starts the app in its host, Robolectric, against the stand-in catalogue server: launches the
 * launcher (or the screen that -Dscreen names), waits for its data, prints the texts on screen and
 * writes target/screens/NAME.png.
 * Run it with: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=filter]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3900dp-hdpi")
public class AppLauncher {

    /**
     * The screens that -Dscreen=... opens; "home" (the default) is the launcher, "play" the play
     * screen of the banner's first video and "cache" its cache screen, reached by their clicks.
     */
    public static final Map<String, Class<? extends Activity>> SCREENS = Map.of(
            "filter", FilterActivity.class, "topics", TopicActivity.class,
            "games", GameActivity.class, "lives", LiveActivity.class);

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("screen", "home");
        Activity activity;
        if (SCREENS.containsKey(name)) {
            TestServer.start();
            activity = Robolectric.buildActivity(SCREENS.get(name)).setup().get();
        } else {
            MainActivity home = MainActivityTest.launch();
            activity = home;
            if (name.equals("play") || name.equals("cache")) {
                // a click on the banner's video opens its play screen; its cache action opens the cache screen
                home.onBannerAction(0, home.banner.getBannerList().get(0));
                PlayActivity play = Robolectric.buildActivity(PlayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
                activity = play;
                if (name.equals("cache")) {
                    idleUntil(() -> play.vod != null);
                    shadowOf(play).clickMenuItem(1);
                    activity = Robolectric.buildActivity(CacheActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
                }
            }
        }
        long settle = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > settle);
        show(name, activity.getWindow().getDecorView());
    }

    public static void show(String name, View screen) throws Exception {
        System.out.println("== " + name + " screen texts: " + MainActivityTest.texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " screen drawn to " + file.getAbsolutePath());
    }
}
