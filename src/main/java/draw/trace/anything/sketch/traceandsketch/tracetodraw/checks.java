package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Static state shared between screens. Readers take bitmaps when their "path" extra is "bitmap".
 */
public class checks {
    // the gallery image picked in folder_images, and its file
    public static Bitmap bitmaps;
    public static File file;
}
