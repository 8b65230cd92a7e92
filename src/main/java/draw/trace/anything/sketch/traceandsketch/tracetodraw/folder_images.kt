/*
 * Shows, newest first, every MediaStore image whose path contains a folder with the name passed in
 * the folder_path extra. A tap decodes the chosen file, scales it, stores it in checks, and opens
 * proceed_screen. A billing processor writes name=remove to MyPrefsFile and sets
 * MyApplication.check when the removeads product is owned or bought. onCreate reads that
 * preference to decide between loading the banner and hiding add_layout.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.io.File

class folder_images : AppCompatActivity(), AdapterView.OnItemClickListener {

    /**
     * getImages fills this list and hands it to the adapter. onItemClick indexes it by grid
     * position, so list order must match grid order.
     */
    val imagePaths = ArrayList<String>()
    var add_layout: RelativeLayout? = null
    lateinit var adapter: MyGridAdapter2
    val MY_PREFS_NAME = "MyPrefsFile"
    var name: String? = null
    private var bp: BillingProcessor? = null
    private var readyToPurchase = false
    private val PRODUCT_ID = "removeads"

    private val SUBSCRIPTION_ID = "com.anjlab.test.iab.subs1"
    private val LICENSE_KEY = "YOUR_LICENSE_KEY"
    private val MERCHANT_ID = "YOUR_MERCHANT_ID"
    var mAdView: AdView? = null
    var adRequest: AdRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_images)

        add_layout = findViewById(R.id.add_layout)
        initbilling()
        laucnhpurchase()

        val prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE)
        // Any value except remove, including this default when the key is absent, leads to a
        // banner being loaded.
        name = prefs.getString("name", "No name defined")

        if (name != "remove")
            loadBanner(this)
        else {
            add_layout!!.visibility = View.GONE
        }

        val path = intent.getStringExtra("folder_path")
        var textview = findViewById<TextView>(R.id.textView)
        textview!!.setText(path)
        // Without the extra, no adapter is attached and the grid stays empty.
        if (path != null) {
            getImages(path)
        }
    }

    private fun initbilling() {

        BillingProcessor.isIabServiceAvailable(this)
    }


    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }


    private fun laucnhpurchase() {

        bp = BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, object : BillingProcessor.IBillingHandler {
            override fun onBillingInitialized() {
                /*
             * Called when BillingProcessor was initialized and it's ready to purchase
             */
                readyToPurchase = true

                // An owned product is saved in preferences, so later onCreate calls hide the ads.
                if (bp!!.isPurchased(PRODUCT_ID)) {
                    val prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putString("name", "remove")
                    editor.apply()
                    MyApplication.check = true
                }
            }

            // The banner on the current screen is not removed here, which is why the message asks
            // for a restart.
            override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                showToast("onProductPurchased: $productId")
                val prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE)
                val editor = prefs.edit()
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
                /*
                * Called when purchase history was restored and the list of all owned PRODUCT ID's
                * was loaded from Google Play
                */
                bp!!.isPurchased(PRODUCT_ID)
                // These loops only log the owned items. Preferences are left unchanged.
                for (sku in bp!!.listOwnedProducts())
                    Log.d("AsyncHttpClient", "Owned Managed Product: $sku")
                for (sku in bp!!.listOwnedSubscriptions())
                    Log.d("AsyncHttpClient", "Owned Subscription: $sku")
            }

            override fun onBillingError(errorCode: Int, error: Throwable?) {
            }
        })


    }

    fun loadBanner(context: Context) {


        // adView sits inside add_layout, which is hidden instead when ads are removed.
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)



    }

    fun getImages(foldername: String) {


        var cursor: Cursor? = null
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // LIKE with wildcards matches any path segment equal to the folder name. For example,
        // Camera becomes %/Camera/%, which matches /sdcard/DCIM/Camera/a.jpg and also
        // /x/Camera/sub/b.jpg.
        val selection = MediaStore.Images.Media.DATA + " like?"
        val selectionArgs = arrayOf("%/" + foldername + "/%")
        val projection =
            arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DATE_MODIFIED)
        // Sorting by DATE_MODIFIED DESC puts the newest images first in the grid.
        cursor =
            contentResolver.query(
                uri, projection, selection, selectionArgs,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )

        if (cursor != null) {
            // moveToFirst returns false for an empty result, leaving imagePaths unchanged and the
            // grid empty.
            if (cursor.moveToFirst()) {
                do {

                    val path =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    imagePaths.add(path)


                } while (cursor.moveToNext())
            }
            // The paths have already been copied out as strings, so the cursor can be closed
            // before the adapter is built.
            cursor.close()
        }

        adapter = MyGridAdapter2(this, imagePaths)
        val grid = findViewById<GridView>(R.id.gridView)
        grid.adapter = adapter
        grid.onItemClickListener = this


    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

        var file = File(imagePaths[i])
        // decodeFile returns null for an unreadable file; that file counts as gone, like a missing one.
        var bitmap = BitmapFactory.decodeFile(file.absolutePath)
        // A null decode fails the non-null parameter check of getResizedBitmap. The empty catch
        // absorbs the exception, and the branch below then declines to navigate.
        try {
            checks.bitmaps = getResizedBitmap(bitmap, 1080)
        } catch (e: Exception) {
        }
        // The check only decides whether to navigate; checks.file is set first either way.
        checks.file = File(imagePaths[i])
        if (checks.file.exists() && bitmap != null) {
            var intent = Intent(this, proceed_screen::class.java)
            // Only the constant bitmap is sent as path. The scaled image itself is passed on
            // through checks.bitmaps.
            intent.putExtra("path", "bitmap")
            startActivity(intent)
        } else {
            Toast.makeText(this, "no file found", Toast.LENGTH_LONG).show()

        }

    }


    /**
     * Takes a View so it can be bound as an onClick handler from a layout.
     */
    fun back(view: View) {
        finish()
    }

    /**
     * Scales the longer side to maxSize and keeps the aspect ratio. For example, 4000x3000 gives a
     * ratio of 1.333 and becomes 1080x810, and 3000x4000 becomes 810x1080. Smaller images are
     * scaled up.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height

        val bitmapRatio = width.toFloat() / height.toFloat()
        // A square image, with a ratio of exactly 1, takes the else branch and becomes maxSize by
        // maxSize.
        if (bitmapRatio > 1) {
            width = maxSize
            // toInt truncates, so the short side may be up to one pixel below the exact
            // proportion.
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }
}
