/*
 * Shows the device's image folders in a grid, one tile per folder, using the newest non-GIF image
 * found in each folder. Tapping a tile opens folder_images with that folder's name. It also sets
 * up a BillingProcessor. When the product is found owned or is bought, the handler stores "remove"
 * under the "name" preference and sets MyApplication.check. Each onCreate reads that preference to
 * either hide the ad layout or load a banner. The paths field is filled by getImageDirectories and
 * handed to the grid adapter, so a grid position indexes the same entry in paths when a tile is
 * clicked.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.io.File

class folder_screen2 : AppCompatActivity(), AdapterView.OnItemClickListener {
    var mAdView: AdView? = null
    var adRequest: AdRequest? = null

    /**
     * Absolute path of the newest image in each folder, newest folders first; onItemClick reads it
     * by grid position, so its order must match the adapter's.
     */
    val paths = ArrayList<String>()
    var add_layout: RelativeLayout? = null
    /**
     * Product whose ownership is checked once billing initializes.
     */
    private val PRODUCT_ID = "removeads"

    private val SUBSCRIPTION_ID = "com.anjlab.test.iab.subs1"
    private val LICENSE_KEY =
        "YOUR_LICENSE_KEY"
    private val MERCHANT_ID = "YOUR_MERCHANT_ID"
    private var bp: BillingProcessor? = null
    /**
     * Set to true in onBillingInitialized.
     */
    private var readyToPurchase = false


    var name: String? = null
    val MY_PREFS_NAME = "MyPrefsFile"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_screen2)



        add_layout = findViewById(R.id.addlayout)


        // The handler created next can write the preference at any later time, so the value read
        // below reflects what was stored before this read.
        initbilling()

        laucnhpurchase()

        val prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE)
        name = prefs.getString("name", "No name defined")//"No name defined" is the default value.

        // A missing preference yields the default text, which is not "remove", so the banner
        // loads.
        if (name.equals("remove")) {
            add_layout!!.visibility = View.GONE
        } else {
            loadBanner(this)
        }
        var adapt: MyGridAdapter? = null
        var imgDirs = getImageDirectories(this)

        if (imgDirs != null) {
            adapt = MyGridAdapter(this, imgDirs)
        }

        var grid = findViewById<GridView>(R.id.gridView);
        grid.adapter = adapt
        grid.onItemClickListener = this


    }


    private fun initbilling() {
        BillingProcessor.isIabServiceAvailable(this)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun laucnhpurchase() {
        bp = BillingProcessor(
            this,
            LICENSE_KEY,
            MERCHANT_ID,
            object : BillingProcessor.IBillingHandler {
                // Stores the same "remove" marker as onBillingInitialized; onCreate reads the
                // marker only at startup, so the ad layout stays until the screen is created
                // again.
                override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                    showToast("onProductPurchased: $productId")
                    val editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit()
                    editor.putString("name", "remove")
                    editor.apply()
                    MyApplication.check = true
                    Toast.makeText(
                        applicationContext,
                        "App purchased successfully.please restart app.",
                        Toast.LENGTH_LONG
                    ).show()

                }

                override fun onPurchaseHistoryRestored() {
                    bp!!.isPurchased(PRODUCT_ID)
                    for (sku in bp!!.listOwnedProducts())
                        Log.d("AsyncHttpClient", "Owned Managed Product: $sku")
                    for (sku in bp!!.listOwnedSubscriptions())
                        Log.d("AsyncHttpClient", "Owned Subscription: $sku")
                }


                override fun onBillingError(errorCode: Int, error: Throwable?) {
                }

                // Re-applies the ad-free marker whenever the store reports the product as owned,
                // for example after the app's data was cleared.
                override fun onBillingInitialized() {
                    readyToPurchase = true
                    if (bp!!.isPurchased(PRODUCT_ID)) {
                        val editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit()
                        editor.putString("name", "remove")
                        editor.apply()
                        MyApplication.check = true
                    }

                }
            })
    }


    fun loadBanner(context: Context) {
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)
    }


    /**
     * Queries MediaStore for path and modification time of non-GIF images, newest first, and keeps
     * the first image seen per parent directory. For example, newest-first rows /a/1.jpg, /b/2.jpg
     * and /a/3.jpg give the folders [/a, /b] and the paths [/a/1.jpg, /b/2.jpg]. Results are
     * appended to the paths field, which is also what is returned.
     */
    fun getImageDirectories(mContext: Context): ArrayList<String> {
        var list = ArrayList<String>()
        val imageColumns = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED)
        // Non-GIF images only
        var whereCondition = MediaStore.MediaColumns.MIME_TYPE + " LIKE 'image/%' " +
                " AND " + MediaStore.MediaColumns.MIME_TYPE + " != 'image/gif' " +
                " AND " + MediaStore.MediaColumns.MIME_TYPE + " != 'image/giff' "
        val imageOrderBy = MediaStore.Images.Media.DATE_MODIFIED+" DESC"
        val imageCursor = mContext.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
            whereCondition, null, imageOrderBy
        )


        // Keep the first (newest) image of each folder
        if (imageCursor != null && imageCursor.moveToFirst()) {
            // do-while because moveToFirst already placed the cursor on the first row.
            do {
                val path = imageCursor.getString(imageCursor.getColumnIndex(imageColumns[0]))
                // list holds parent directories already taken, so later (older) images of the same
                // folder are skipped.
                if (!list.contains(File(path).parent)) {
                    list.add(File(path).parent)
                    paths.add(File(path).absolutePath)
                }
            } while (imageCursor.moveToNext())
        }
        // Closes the cursor even when it had no rows; the safe call covers a null query result.
        imageCursor?.close()

        return paths

    }

    /**
     * Passes only the folder's own name, e.g. /storage/DCIM/Camera/x.jpg gives "Camera", not its
     * full path.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        var intent = Intent(this, folder_images::class.java)
        intent.putExtra("folder_path", File(paths.get(position)).parentFile.name)
        startActivity(intent)
    }

    /**
     * Takes a View so it can serve as a click handler; it closes this screen.
     */
    fun back(view: View) {
        finish()
    }

    class data {
        var Url: String = ""
        val bitmap: Bitmap? = null

    }


}
