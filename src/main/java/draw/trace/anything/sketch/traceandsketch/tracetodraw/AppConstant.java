/*
 * Static helpers turn an asset path, a file path or a uri into something the screens can use: a
 * decoded Bitmap, or the file path behind a uri. Failures to open or decode mostly come back as
 * null rather than as an exception.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class AppConstant {

    public static Bitmap getBitmapFromAsset(Context context, String path) {
        // try-with-resources closes the asset stream even when decoding fails; a missing asset
        // lands in the catch and yields null.
        try (InputStream is = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap getBitmap(String path) {
        // BitmapFactory gives null when the file is absent or is not a decodable image.
        return BitmapFactory.decodeFile(path);
    }

    // The file path behind a file uri, or behind a media store content uri (its _data column).
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and copes with a null one; a null cursor or an
        // empty result falls through to the final null.
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
