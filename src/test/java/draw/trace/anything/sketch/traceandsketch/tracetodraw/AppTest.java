/*
 * Base for the Robolectric tests, run in native graphics mode so bitmaps are really decoded and
 * drawn. Its static helpers advance the main looper by simulated time, write pictures to emulated
 * storage, read the next started activity, and click views found by text or by adapter position.
 * Tests chain them, e.g. library() and then tapDrawing().
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** What the tests share: the app, its looper, the activities it started, and taps on its views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @After
    public void notBought() {
        // Runs after every test with no products, so ownership set in one test, such as ProTest's
        // setOwned("removeads"), does not carry into the next.
        BillingProcessor.setOwned();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(Duration duration) {
        // Advances the paused main looper's clock, running posted tasks and delayed messages that
        // fall due within the duration.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    // Glide decodes on its own threads and hands the image over on the main looper
    static void waitForImages() throws InterruptedException {
        // Thirty rounds of 100 ms real sleep plus 100 ms looper time, about three seconds of each,
        // give off-thread decodes time to finish and post back.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            idle(Duration.ofMillis(100));
        }
    }

    // a picture of w x h pixels, written under external storage
    static File picture(String path, int w, int h) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap of the given size is compressed as JPEG at quality 90, whatever
            // extension the path has.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static void clickButton(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first matching view; an empty result makes get(0) throw.
        found.get(0).performClick();
        idle(Duration.ofMillis(100));
    }

    static main_asets_screen library() {
        main_asets_screen library = Robolectric.buildActivity(main_asets_screen.class).setup().get();
        // One simulated second lets work posted during the library's start-up run before tests
        // inspect the grid.
        idle(Duration.ofSeconds(1));
        return library;
    }

    static void tapDrawing(main_asets_screen library, String asset) {
        RecyclerView grid = library.findViewById(R.id.mRecyclerview);
        int position = library.drawing_names.indexOf(asset);
        // Scrolling first gives the position a laid-out holder, because
        // findViewHolderForAdapterPosition returns null for items not laid out.
        grid.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        ((myadapter.DrawingListHolder) grid.findViewHolderForAdapterPosition(position)).card_layout.performClick();
        idle(Duration.ofMillis(100));
    }
}
