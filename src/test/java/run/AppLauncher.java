package run;

import static catalogue.TestServer.idleUntil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.lvdou.vod.ui.MainActivity;
import cn.lvdou.vod.ui.MainActivityTest;

/**
 * Starts the app in its host, Robolectric, against the stand-in catalogue server: launches the
 * launcher, waits for its data, prints the texts on screen and writes target/screens/home.png.
 * Run it with: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3900dp-hdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        long settle = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > settle);
        show("home", activity.getWindow().getDecorView());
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
