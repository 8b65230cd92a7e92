/*
 * Checks the launch sequence: the splash's progress bar and its delayed hand-off to help, help's
 * choice of whether to continue, and the library grid with its locks and banner. Time is advanced
 * with idle, so the splash's timers can be checked both before and after they fire.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class LaunchTest extends AppTest {

    @Test
    public void splashShowsItsProgressThenOpensHelp() {
        ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
        ProgressBar bar = controller.get().findViewById(R.id.progressBar);
        // With a max of 8, four simulated seconds are expected to show progress of at least 3 but
        // not yet complete, with no activity started so far.
        assertEquals(8, bar.getMax());
        idle(Duration.ofSeconds(4));
        assertTrue(bar.getProgress() >= 3 && bar.getProgress() < 8);
        assertNull(started());
        // Five more seconds, nine in all, are expected to pass the hand-off, which must carry
        // check=true so that help continues to the library.
        idle(Duration.ofSeconds(5));
        Intent help = started();
        assertEquals(help_activity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBooleanExtra("check", false));
        assertTrue(controller.get().isFinishing());

        controller = Robolectric.buildActivity(splash.class).setup();
        idle(Duration.ofSeconds(4));
        // Leaving during the wait, with back and then destroy, must cancel the pending hand-off,
        // so no help screen appears once the time has passed.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idle(Duration.ofSeconds(5));
        assertNull(started());
    }

    @Test
    public void helpGoesOnToTheLibraryOnlyWhenCheckIsSet() {
        Intent fromSplash = new Intent(app(), help_activity.class).putExtra("check", true);
        help_activity help = Robolectric.buildActivity(help_activity.class, fromSplash).setup().get();
        clickButton(help, "Start");
        assertEquals(main_asets_screen.class.getName(), started().getComponent().getClassName());
        assertTrue(help.isFinishing());

        help = Robolectric.buildActivity(help_activity.class).setup().get();
        // Without the extra, check is false and Start only closes help.
        clickButton(help, "Start");
        assertNull(started());
        assertTrue(help.isFinishing());
    }

    @Test
    public void libraryShowsEveryDrawingInThreeColumnsWithLocksAndBanner() throws InterruptedException {
        main_asets_screen library = library();
        waitForImages();
        RecyclerView grid = library.findViewById(R.id.mRecyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // There are 14 items, three per row. Only children that are laid out can be inspected, so
        // the loop covers those.
        assertEquals(14, grid.getAdapter().getItemCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            myadapter.DrawingListHolder holder = (myadapter.DrawingListHolder) grid.getChildViewHolder(grid.getChildAt(i));
            // Asset names start with a number, e.g. "24.png" gives 24; those from 24 to 56
            // inclusive are expected to show a lock.
            int number = Integer.parseInt(library.drawing_names.get(holder.getAdapterPosition()).split("[.]")[0]);
            assertEquals(number >= 24 && number <= 56, holder.lock.getVisibility() == View.VISIBLE);
            Bitmap drawing = ((BitmapDrawable) holder.img_bg.getDrawable()).getBitmap();
            // Each drawing is expected on a white background: white at the corner pixel, some
            // other colour at the centre.
            assertEquals(Color.WHITE, drawing.getPixel(0, 0));
            assertNotEquals(Color.WHITE, drawing.getPixel(drawing.getWidth() / 2, drawing.getHeight() / 2));
        }
        assertEquals(View.VISIBLE, library.findViewById(R.id.add_layout).getVisibility());
        clickButton(library, "Back");
        assertTrue(library.isFinishing());
    }
}
