/*
 * Renders the first screen of MainActivity to a PNG file. The activity is started and idled, its
 * decor view is drawn onto a bitmap, and the bitmap is compressed into target/screenshots. Native
 * graphics mode makes the drawing produce real pixels.
 */
package zallenix.smolovjrcalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import zallenix.smolovjrcalculator.Domain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app: launches MainActivity and saves its screen as target/screenshots/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenshotTest {
    @Test
    public void screenshotOfMainActivity() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a decor view that was never laid out
        // fails here with its size in the message.
        assertTrue("decor has size " + root.getWidth() + "x" + root.getHeight(),
                root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the directory the tests run in, and mkdirs does nothing if the
        // directory already exists.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, "main.png");
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        // An image that compresses to 1000 bytes or fewer fails the test.
        assertTrue(out.length() > 1000);
    }
}
