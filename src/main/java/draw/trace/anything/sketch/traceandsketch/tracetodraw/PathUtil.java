/*
 * Passes straight through to AppConstant.getRealPathFromURI_API19, so it gives the same file path
 * or null.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.content.Context;
import android.net.Uri;

import java.net.URISyntaxException;

public class PathUtil {
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        return AppConstant.getRealPathFromURI_API19(context, uri);
    }
}
