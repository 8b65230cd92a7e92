/*
 * Tests the route from the library's gallery tile through the folder list to one folder's images
 * and on to tracing. Before each test, a media provider is registered and pictures are written
 * with increasing modification times: two JPEGs in Trips, JPEG bytes under a gif name in Anim, and
 * a three-byte file in Broken. This setup lets ordering, filtering and unreadable files all be
 * checked.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class GalleryTest extends AppTest {
    File older, newer, broken;

    @Before
    public void pictures() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        older = picture("Pictures/Trips/older.jpg", 2000, 1000);
        // Only the order of these times matters: older, then newer, then the gif, then broken.
        // That order fixes the newest-first lists expected below.
        older.setLastModified(1_000_000_000_000L);
        newer = picture("Pictures/Trips/newer.jpg", 300, 600);
        newer.setLastModified(1_100_000_000_000L);
        File gif = picture("Pictures/Anim/moving.gif", 10, 10);
        gif.setLastModified(1_200_000_000_000L);
        // Two getParentFile calls climb from Anim to Pictures, so this is
        // Pictures/Broken/broken.jpg.
        broken = new File(gif.getParentFile().getParentFile(), "Broken/broken.jpg");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        broken.setLastModified(1_300_000_000_000L);
    }

    static folder_images folder(String name) {
        Intent intent = new Intent(app(), folder_images.class).putExtra("folder_path", name);
        return Robolectric.buildActivity(folder_images.class, intent).setup().get();
    }

    @Test
    public void galleryShowsOneTilePerImageFolderAndOpensIt() {
        main_asets_screen library = library();
        shadowOf(app()).grantPermissions(library.cam_per);
        RecyclerView drawings = library.findViewById(R.id.mRecyclerview);
        ((myadapter.DrawingListHolder) drawings.findViewHolderForAdapterPosition(0)).card_layout2.performClick();
        assertEquals(folder_screen2.class.getName(), started().getComponent().getClassName());

        folder_screen2 folders = Robolectric.buildActivity(folder_screen2.class).setup().get();
        // The expected list has one path per folder, newest image first, and no entry for the
        // gif-named Anim folder.
        assertEquals(Arrays.asList(broken.getPath(), newer.getPath()), folders.getPaths());
        GridView grid = folders.findViewById(R.id.gridView);
        // Position 1 is Trips, because index 0 holds Broken, whose file is the newest.
        View tile = grid.getAdapter().getView(1, null, grid);
        assertEquals("Trips", ((TextView) tile.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.VISIBLE, folders.findViewById(R.id.addlayout).getVisibility());

        // Clicking the Trips tile is expected to hand its folder name, not a full path, to the
        // next screen.
        grid.performItemClick(tile, 1, 1);
        assertEquals("Trips", started().getStringExtra("folder_path"));
        clickButton(folders, "Back");
        assertTrue(folders.isFinishing());
    }

    @Test
    public void folderListsItsImagesNewestFirstAndOpensOneScaled() {
        folder_images folder = folder("Trips");
        assertEquals("Trips", ((TextView) folder.findViewById(R.id.textView)).getText().toString());
        // Only the two Trips files are expected, with newer first by modification time.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), folder.getImagePaths());
        GridView grid = folder.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 1, 1);
        // 2000x1000 is expected to become 1080x540: the long side is set to 1080 and the short
        // side scaled by the same factor, 0.54.
        assertEquals(1080, checks.bitmaps.getWidth());
        assertEquals(540, checks.bitmaps.getHeight());
        assertEquals(older, checks.file);
        assertEquals("bitmap", started().getStringExtra("path"));

        grid.performItemClick(null, 0, 0);
        // The 300x600 picture is enlarged, not only capped: its long side goes from 600 to 1080, a
        // factor of 1.8, so the width becomes 300 x 1.8 = 540.
        assertEquals(540, checks.bitmaps.getWidth());
        assertEquals(1080, checks.bitmaps.getHeight());
    }

    @Test
    public void fileThatIsGoneOrUnreadableGivesNoFileFound() {
        // A sentinel bitmap shows that a failed open leaves checks.bitmaps untouched.
        Bitmap previous = checks.bitmaps = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        ((GridView) folder("Broken").findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        assertEquals("no file found", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        assertSame(previous, checks.bitmaps);

        folder_images trips = folder("Trips");
        // Deleting the file after the activity has listed it leaves the grid pointing at a path
        // that no longer exists.
        newer.delete();
        ((GridView) trips.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        assertNull(started());
        assertSame(previous, checks.bitmaps);
    }
}
