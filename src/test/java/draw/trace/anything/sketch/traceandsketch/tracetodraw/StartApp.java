package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way Android does (not part of the test suite: mvn -q test -Dtest=StartApp).
 * It launches the launcher activity, lets its timers run, starts each activity the app asks for,
 * prints each screen's name, saves a PNG of it under target/screens/, and stops where the app waits
 * for the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Registered before the first activity is built, so a media query made during its setup
        // already finds this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), splash.class);
        while (intent != null) {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // Four seconds of main-looper time let posted callbacks and short timers run before
            // the screen is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            System.out.println(screen.getSimpleName());
            save(activity.getWindow().getDecorView(), screen.getSimpleName());
            // Ten more seconds let a delayed start fire; a screen that waits longer ends the run
            // here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Takes the oldest started intent not yet followed; null, when the screen started
            // nothing, ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    static void save(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
