/*
 * Tests the steps after a drawing is picked: the permission request, the proceed screen with an
 * asset or a handed-over bitmap, cropping, favourites, media store insertion, the camera overlay
 * and picker results. Drawings travel between screens in a "path" extra. It holds either an asset
 * path such as data/1.png or the word "bitmap", which means checks.bitmaps holds the image and
 * checks.file names its source.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class ProceedTest extends AppTest {
    File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

    @Before
    public void publicFolders() {
        documents.mkdirs();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).mkdirs();
    }

    static proceed_screen proceed(String path) {
        Intent intent = new Intent(app(), proceed_screen.class).putExtra("path", path);
        // Builds proceed_screen through its full start-up with the given path extra, so the screen
        // can be inspected at once.
        return Robolectric.buildActivity(proceed_screen.class, intent).setup().get();
    }

    static Bitmap shown(Activity activity, int id) {
        // Reads the Bitmap behind an ImageView; a drawable of any other type throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void freeDrawingAsksForThePermissionsThenOpensProceed() {
        main_asets_screen library = library();
        tapDrawing(library, "1.png");
        Intent ask = started();
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        // The permission screen must be asked for exactly the library's cam_per array, in the same
        // order.
        assertArrayEquals(library.cam_per, asked);
        // Drops the permission screen's own intent, so later started() calls see only what follows
        // it.
        shadowOf(app()).clearNextStartedActivities();

        // One denied entry among three results must keep proceed_screen from starting.
        permissions.onRequestPermissionsResult(1, asked, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        assertNull(started());

        shadowOf(app()).grantPermissions(asked);
        // new int[3] holds three zeros, each equal to PERMISSION_GRANTED, matching the grants made
        // just before.
        permissions.onRequestPermissionsResult(1, asked, new int[3]);
        Intent next = started();
        assertEquals(proceed_screen.class.getName(), next.getComponent().getClassName());
        assertEquals("data/1.png", next.getStringExtra("path"));
    }

    @Test
    public void proceedShowsTheDrawingAndNextTracesIt() {
        proceed_screen proceed = proceed("data/1.png");
        // data/1.png is expected to be 200 pixels wide, which is the reference width for the crops
        // below.
        assertEquals(200, shown(proceed, R.id.imageView11).getWidth());
        clickButton(proceed, "Next");
        Intent trace = started();
        assertEquals(camera_tracing_activity.class.getName(), trace.getComponent().getClassName());
        assertEquals("data/1.png", trace.getStringExtra("path"));
        clickButton(proceed, "Back");
        assertTrue(proceed.isFinishing());

        checks.bitmaps = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // With "bitmap", the screen is expected to show checks.bitmaps instead of an asset.
        assertEquals(checks.bitmaps, shown(proceed("bitmap"), R.id.imageView11));
    }

    @Test
    public void croppedDrawingIsShownSavedAndTraced() throws Exception {
        proceed_screen proceed = proceed("data/1.png");
        clickButton(proceed, "Crop");
        ShadowActivity.IntentForResult crop = shadowOf(proceed).getNextStartedActivityForResult();
        // Cropping is started for a result with the cropper's own request code.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The default crop is expected to keep 160 of 200 pixels, 80 percent of the width, just as
        // the gallery test below keeps 80 of 100.
        clickButton(cropper, "Crop");
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        File cropped = new File(result.getData().getPath());
        assertEquals(160, BitmapFactory.decodeFile(cropped.getPath()).getWidth());

        // Feeding the cropper's result back is expected to replace the shown image with the
        // 160-pixel crop.
        shadowOf(proceed).receiveResult(crop.intent, Activity.RESULT_OK, result);
        assertEquals(160, shown(proceed, R.id.imageView11).getWidth());

        clickButton(proceed, "Favourite");
        // A favourite saved after a crop is expected in Movies/drawing fav, which is not the
        // Documents/drawingfav folder used for uncropped favourites.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "drawing fav").listFiles();
        assertEquals(1, saved.length);
        // The name is fav_ followed by digits, and the saved bytes must match the cropped file
        // byte for byte.
        assertTrue(saved[0].getName().matches("fav_\\d+\\.jpg"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(saved[0].toPath()));

        clickButton(proceed, "Next");
        // Next after a crop is expected to pass the crop on as "bitmap" through checks.bitmaps.
        assertEquals("bitmap", started().getStringExtra("path"));
        assertEquals(160, checks.bitmaps.getWidth());
    }

    @Test
    public void galleryPictureIsCroppedThroughTheFileProvider() throws Exception {
        checks.file = picture("Pictures/Trips/a.jpg", 100, 50);
        checks.bitmaps = BitmapFactory.decodeFile(checks.file.getPath());
        proceed_screen proceed = proceed("bitmap");
        clickButton(proceed, "Crop");
        Intent crop = shadowOf(proceed).getNextStartedActivityForResult().intent;
        // For a gallery picture, the crop input is expected to be a content uri rather than a file
        // uri.
        assertEquals("content", crop.getData().getScheme());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        clickButton(cropper, "Crop");
        assertEquals(80, BitmapFactory.decodeFile(shadowOf(cropper).getResultIntent().getData().getPath()).getWidth());

        // A file uri to a file that was never written makes the cropper finish with its error
        // result code.
        Intent gone = new Intent().setData(Uri.fromFile(new File(documents, "gone.jpg")));
        cropper = Robolectric.buildActivity(CropImageActivity.class, gone).setup().get();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(cropper).getResultCode());
        assertNotNull(CropImage.getActivityResult(shadowOf(cropper).getResultIntent()).getError());
        shadowOf(proceed).receiveResult(crop, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(cropper).getResultIntent());
        // An error result must leave proceed_screen's cropped flag false.
        assertFalse(proceed.cropped);
    }

    @Test
    public void pictureMissingFromTheMediaStoreIsAddedWithItsBytes() throws Exception {
        // the phone's media store takes the type the app names; Robolectric's knows only image/jpeg
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpg");
        File file = picture("Pictures/Trips/a.jpg", 100, 50);
        // The picture is not yet in the media store, so getImageContentUri is expected to insert
        // it, and the returned uri must read back the file's exact bytes.
        Uri added = proceed_screen.getImageContentUri(app(), file);
        try (InputStream in = app().getContentResolver().openInputStream(added)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void favouriteWritesANewFileEachTime() throws Exception {
        proceed_screen proceed = proceed("data/1.png");
        clickButton(proceed, "Favourite");
        clickButton(proceed, "Favourite");
        checks.file = picture("Pictures/Trips/a.jpg", 100, 50);
        // A third save, from a gallery picture, is expected to copy the bytes of checks.file
        // rather than those of the asset.
        clickButton(proceed("bitmap"), "Favourite");

        File favourites = new File(documents, "drawingfav");
        byte[] drawing;
        try (InputStream in = app().getAssets().open("data/1.png")) {
            drawing = in.readAllBytes();
        }
        // Names are expected to count up within Documents/drawingfav: fav.jpg, then fav1.jpg, then
        // fav2.jpg, each an exact copy of its source.
        assertArrayEquals(drawing, Files.readAllBytes(new File(favourites, "fav.jpg").toPath()));
        assertArrayEquals(drawing, Files.readAllBytes(new File(favourites, "fav1.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(checks.file.toPath()), Files.readAllBytes(new File(favourites, "fav2.jpg").toPath()));
    }

    @Test
    public void tracingLaysTheDrawingOverTheCameraWithItsOpacity() {
        Intent intent = new Intent(app(), camera_tracing_activity.class).putExtra("path", "data/1.png");
        ActivityController<camera_tracing_activity> controller = Robolectric.buildActivity(camera_tracing_activity.class, intent).setup();
        camera_tracing_activity tracing = controller.get();
        assertEquals(200, shown(tracing, R.id.overly).getWidth());
        // Alpha is progress over max, so 0.5 at start and 0.2 after setProgress(20) point to a
        // seek bar starting at 50 of 100.
        assertEquals(0.5f, tracing.overly.getAlpha(), 0.01f);
        tracing.<android.widget.SeekBar>findViewById(R.id.seek).setProgress(20);
        assertEquals(0.2f, tracing.overly.getAlpha(), 0.01f);

        // surfaceCreated is called directly to open the camera; pausing must then release it and
        // null the field.
        tracing.surfaceCreated(tracing.holder);
        assertNotNull(tracing.camera);
        controller.pause();
        assertNull(tracing.camera);
    }

    @Test
    public void pickedImageOpensTheTracingScreen() throws Exception {
        Robolectric.setupContentProvider(com.android.providers.media.MediaProvider.class, "media");
        File picked = picture("DCIM/b.jpg", 40, 30);
        main_asets_screen library = library();
        // Request code 1 with a file uri is expected to decode the picked file into checks.bitmaps
        // and open tracing.
        library.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(camera_tracing_activity.class.getName(), started().getComponent().getClassName());
        assertEquals(40, checks.bitmaps.getWidth());

        checks.bitmaps = null;
        // checks.bitmaps is reset first, so the 40-pixel width afterwards shows that the
        // content-uri route filled it again.
        library.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals("bitmap", started().getStringExtra("path"));
        assertEquals(40, checks.bitmaps.getWidth());
    }
}
