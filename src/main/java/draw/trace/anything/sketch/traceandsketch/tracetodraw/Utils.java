/*
 * Holds static values shared by any code in the app, plus screen-size helpers; the static block
 * fills the font path list once, when the class first loads.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

public class Utils {
    public static Bitmap txtimage = null;


    public static String[] fontArray = null;
    public static Context c;
    public static Boolean appflg = false;

    public static String scaryMovieName;
    public static String videoPath;

    /*----------------------------------------------------
     * * Device
     *----------------------------------------------------*/

    /**
     * Method to get screen width
     */
    public static int getScreenWidth() {
        // Reads the system-wide Resources, so no Context is needed and the result is the display
        // width in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Method to get screen height
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    static {


        // Each entry is a font path string, in this fixed order.
        fontArray = new String[]{"font/myriad_pro.ttf", "font/curlz.ttf", "font/chiller.ttf",
                "font/forte.ttf", "font/gigi.ttf", "font/harington.ttf"};


    }
}
