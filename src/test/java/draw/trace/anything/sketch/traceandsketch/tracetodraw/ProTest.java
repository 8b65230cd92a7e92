/*
 * Tests the paid unlock. Tapping the locked drawing 24.png opens a pro dialog with a two-page,
 * self-advancing slider, and its buy button is checked against connectivity and billing readiness.
 * Owning "removeads" is expected to remove locks, banners and the ad gate across the screens. Each
 * test begins with the library open and its camera permissions granted.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class ProTest extends AppTest {
    main_asets_screen library;

    @Before
    public void permissionsGranted() {
        library = library();
        shadowOf(app()).grantPermissions(library.cam_per);
    }

    Dialog pro() {
        // 24.png is the first locked drawing, by the 24-to-56 range checked in LaunchTest.
        tapDrawing(library, "24.png");
        return ShadowDialog.getLatestDialog();
    }

    static int dot(LinearLayout dots, int i) {
        // Reads which drawable resource an indicator dot was created from, to tell the filled
        // current-page dot from the outlined ones.
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void lockedDrawingOpensTheProDialogWithItsSlider() {
        Dialog dialog = pro();
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        LinearLayout dots = dialog.findViewById(R.id.layout_dots);
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.shape_circle, dot(dots, 0));
        assertEquals(R.drawable.shape_circle_outline, dot(dots, 1));

        // The pager is expected to move on one page every 3 simulated seconds, wrapping from the
        // last page back to 0.
        idle(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.shape_circle, dot(dots, 1));
        idle(Duration.ofSeconds(3));
        assertEquals(0, pager.getCurrentItem());

        // Closing must start nothing and also stop the slider, so after 3 more seconds the page is
        // still 0.
        dialog.findViewById(R.id.imageView7).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());
        idle(Duration.ofSeconds(3));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void buyingAsksTheStoreOnlyWhenOnlineAndReadyAndUnlocksNothingUnpaid() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network and both the wifi and mobile infos are cleared, so the app sees no
        // connection whichever of them it queries.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Dialog dialog = pro();
        dialog.findViewById(R.id.bt_close).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // readyToPurchase is set by reflection to force each branch of the buy button.
        ReflectionHelpers.setField(library, "readyToPurchase", false);
        pro().findViewById(R.id.bt_close).performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());

        ReflectionHelpers.setField(library, "readyToPurchase", true);
        ShadowToast.reset();
        // With a network and billing ready, buying is expected to show no toast and close the
        // dialog. The "name" preference stays at its default because nothing was paid.
        dialog = pro();
        dialog.findViewById(R.id.bt_close).performClick();
        idle(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("No name defined", app().getSharedPreferences("MyPrefsFile", 0).getString("name", "No name defined"));
        assertNull(started());
    }

    @Test
    public void onceBoughtThereAreNoLocksNorBanners() {
        // Marks "removeads" as owned; the @After in AppTest clears it again.
        BillingProcessor.setOwned("removeads");
        // The first library start is expected to store the purchase as "remove" in MyPrefsFile, so
        // the second start begins with it in place.
        library();
        assertEquals("remove", app().getSharedPreferences("MyPrefsFile", 0).getString("name", null));

        library = library();
        RecyclerView grid = library.findViewById(R.id.mRecyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.GONE, ((myadapter.DrawingListHolder) grid.getChildViewHolder(grid.getChildAt(i))).lock.getVisibility());
        }
        assertEquals(View.GONE, library.findViewById(R.id.add_layout).getVisibility());
        tapDrawing(library, "24.png");
        // With the purchase owned, 24.png opens directly and passes its asset path.
        assertEquals("data/24.png", started().getStringExtra("path"));

        assertEquals(View.GONE, ProceedTest.proceed("data/1.png").findViewById(R.id.add_layout).getVisibility());
        assertEquals(View.GONE, GalleryTest.folder("Trips").findViewById(R.id.add_layout).getVisibility());
        folder_screen2 folders = Robolectric.buildActivity(folder_screen2.class).setup().get();
        assertEquals(View.GONE, folders.findViewById(R.id.addlayout).getVisibility());

        // With ads removed, the splash is still expected to reach help within 9 seconds.
        Robolectric.buildActivity(splash.class).setup();
        idle(Duration.ofSeconds(9));
        assertEquals(help_activity.class.getName(), started().getComponent().getClassName());
    }
}
