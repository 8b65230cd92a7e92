/*
 * Shows a drawing image, lets the user crop it, and then opens camera_tracing_activity with it.
 * The "path" extra is either the marker "bitmap", meaning the image is already in checks.bitmaps
 * and checks.file, or an asset path that AppConstant loads. A crop sets resultUri and the cropped
 * flag, and the hand-off code in next() and in the interstitial's dismiss callback reads both. On
 * each resume the "name" preference decides the ads: "remove" hides them, and any other value
 * loads a banner and an interstitial. The billing handler writes "remove" once the ad-removal
 * product is owned, and fav saves the current image under Documents.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

public class proceed_screen extends AppCompatActivity {
    ImageView imageView;
    /**
     * Holds either "bitmap" or an asset path. After a crop is handed off it is switched to
     * "bitmap" for the rest of this screen's life.
     */
    String drawingPath;
    /**
     * Set only by a successful crop and cleared by every hand-off and by leaving the screen, so a
     * crop is used at most once.
     */
    boolean cropped=false;
    public AdView mAdView;
    /**
     * Assigned only when the image comes from an asset. crop() encodes it to a temp file.
     */
    Bitmap bitmap;
    String name;
    AdRequest adRequest;
    /**
     * Same preferences file and key as in splash. The value "remove" under "name" means ads are
     * turned off.
     */
    final String MY_PREFS_NAME = "MyPrefsFile";
    RelativeLayout add_layout;

    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID = "removeads";
    private static final String SUBSCRIPTION_ID ="com.anjlab.test.iab.subs1";
    private BillingProcessor bp;
    private boolean readyToPurchase = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceed_screen);
        add_layout=findViewById(R.id.add_layout);
        imageView=findViewById(R.id.imageView11);
        // The starting intent must supply a "path" extra, because drawingPath is compared right
        // below.
        drawingPath = getIntent().getExtras().getString("path");
        if (drawingPath.equals("bitmap")) {

            // checks.bitmaps is a static that the caller fills before it starts this screen.
            imageView.setImageBitmap(checks.bitmaps);


        } else {
            bitmap=   AppConstant.getBitmapFromAsset(this,drawingPath);
            imageView.setImageBitmap(bitmap);


        }



    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Written only on RESULT_OK from the cropper. It is read later through PathUtil to find the
     * cropped file.
     */
    Uri resultUri;
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Results for any other request code are ignored.
        if (reqCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A cancelled crop matches neither branch, so the earlier cropped and resultUri state
            // stays as it was.
            if (resultCode == RESULT_OK) {
                resultUri  = result.getUri();
                cropped=true;
                // Only the preview changes here. The bitmap field and checks.bitmaps still hold
                // the uncropped image until a hand-off decodes resultUri.
                imageView.setImageURI( resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showToast("Cropping failed: " + result.getError());
            }
        }
    }

    private void initbilling() {

        // This only warns. The BillingProcessor is still built in laucnhpurchase right afterwards.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

    }

    public void loadBanner(Context context){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Null until an interstitial loads, and set back to null when loading or showing fails. next()
     * then navigates directly instead.
     */
    private InterstitialAd mInterstitialAd;




    @Override
    protected void onResume() {
        super.onResume();
        // A new BillingProcessor is built on every resume, and its callbacks may rewrite the
        // "name" preference.
        initbilling();
        laucnhpurchase();
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // When the key is missing the default is "No name defined", so ads show until a purchase
        // is recorded.
        name = prefs.getString("name", "No name defined");
        if (!name.equals("remove")){
            adRequest = new AdRequest.Builder().build();
            adload();
            loadBanner(this);
        } else {
            // Only the ad container is hidden, and no ad request is made at all.
            add_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The tracing screen is opened from the dismiss callback below, not from next(), so the user
     * only moves on after closing the ad.
     */
    public void adload(){
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_key), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                if (cropped){
                                    cropped=false;
                                    drawingPath="bitmap";
                                    String paths = null;
                                    try {
                                        paths = PathUtil.getPath(proceed_screen.this, resultUri);
                                    } catch (URISyntaxException e) {
                                        // The callback cannot throw checked exceptions, so a bad
                                        // URI is rethrown unchecked.
                                        throw new RuntimeException(e);
                                    }
                                    checks.bitmaps = BitmapFactory.decodeFile(paths);
                                    Intent intent = new Intent(proceed_screen.this, camera_tracing_activity.class);
                                    intent.putExtra("path", drawingPath);
                                    startActivity(intent);
                                } else {

                                    Intent intent = new Intent(proceed_screen.this, camera_tracing_activity.class);
                                    intent.putExtra("path", drawingPath);
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.

                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error

                        mInterstitialAd = null;
                    }
                });
    }




    private void laucnhpurchase() {
        bp = new BillingProcessor(this, LICENSE_KEY,MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details) {

                // Ads on this screen stay until the "remove" value is read again on the next
                // onResume or app start.
                showToast("onProductPurchased: " + productId);
                SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor.putString("name", "remove");
                editor.apply();
                MyApplication.check = true;
                Toast.makeText(getApplicationContext(), "App purchased successfully.please restart app.", Toast.LENGTH_LONG).show();


            }

            @Override
            public void onPurchaseHistoryRestored() {

                if (bp.isPurchased(PRODUCT_ID)) {
                }
                // Owned managed products and subscriptions are only logged.
                List<String> listOwnedProducts = bp.listOwnedProducts();
                for (String product : listOwnedProducts)
                    Log.d("AsyncHttpClient", "Owned Managed Product: " + product);

                List<String> listOwnedSubscriptions = bp.listOwnedSubscriptions();
                for (String subscription : listOwnedSubscriptions)
                    Log.d("AsyncHttpClient", "Owned Subscription: " + subscription);
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {

            }

            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
                // A purchase that already exists, such as one restored on a reinstall, also writes
                // "remove", so ads drop on the next resume.
                if (bp.isPurchased(PRODUCT_ID)) {


                    SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                    editor.putString("name", "remove");
                    editor.apply();
                    MyApplication.check = true;

                }
            }
        });
    }


    public void back(View view) {
        // The flag is cleared so a crop made on this screen is not carried anywhere.
        cropped=false;
        finish();
    }
    /**
     * On Android 11+ the folder goes under the public Movies directory, and otherwise under the
     * root of external storage. mkdir creates only the last level. The result ends in
     * "/crop_<current millis>.jpg", so names differ between calls made in different milliseconds.
     */
    public String commonDocumentCropPath(String folderName) {
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + folderName);
        } else {

            dir = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        }
        if
        (!dir.exists()) {
            dir.mkdir();
        }


        return dir.getAbsolutePath() + "/crop_" + System.currentTimeMillis() + ".jpg";
    }
    /**
     * This builds the same folder as commonDocumentCropPath but returns only the folder path. fav
     * uses it for cropped images.
     */
    public String commonDocumentDirPath(String folderName) {
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + folderName);
        } else {

            dir = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        }
        if
        (!dir.exists()) {
            dir.mkdir();
        }


        return dir.getAbsolutePath();
    }



    public void crop(View view) {
        // For "bitmap" the source is checks.file, shared through the app's FileProvider. If
        // checks.file is null, tapping does nothing.
        if (drawingPath.equals("bitmap")) {

            if (checks.file != null) {
                try {
                    Uri path = FileProvider.getUriForFile(this, "draw.trace.anything.sketch.traceandsketch.tracetodraw.fileprovider", checks.file);
                    CropImage.activity(path).start(proceed_screen.this);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        } else {
            try {
                // An asset image has no file, so its bitmap is first written to a temp JPEG and
                // the file URI from that is cropped.
                CropImage.activity(getImageUri(this,  bitmap)).start(this);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("Cropping failed: " + e);
            }
        }
    }

    /**
     * Returns a MediaStore content URI for the file. It first searches by the DATA path and reuses
     * the row's _ID if found. Otherwise it inserts a new row when the file exists. It returns null
     * if the file is missing or the copy fails.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
               MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // For example, a found id of 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = context.getContentResolver();
                    // On Android 10+ the bytes are copied into a new MediaStore item under
                    // DCIM/<random UUID> rather than registering the original path.
                    Uri picCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    ContentValues picDetail = new ContentValues();
                    picDetail.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
                    picDetail.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                    picDetail.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + UUID.randomUUID().toString());
                    // IS_PENDING=1 keeps the item hidden from other apps while the copy is still
                    // running.
                    picDetail.put(MediaStore.Images.Media.IS_PENDING, 1);
                    Uri finaluri = resolver.insert(picCollection, picDetail);
                    try (OutputStream out = resolver.openOutputStream(finaluri)) {
                        Files.copy(imageFile.toPath(), out);
                    } catch (IOException e) {
                        // If the copy fails the half-written row is removed, so no empty entry is
                        // left behind.
                        resolver.delete(finaluri, null, null);
                        return null;
                    }
                    // The values are cleared so the update changes only IS_PENDING, which
                    // publishes the item.
                    picDetail.clear();
                    picDetail.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(finaluri, picDetail, null, null);
                    return finaluri;
                } else {
                    ContentValues values = new ContentValues(1);
                    // Below Android 10 only the existing file path is registered, and no bytes are
                    // copied.
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            } else {
                return null;
            }
        }

    }
//Here is my getImageUri function
public Uri getImageUri(Context inContext, Bitmap inImage) throws IOException {


    File localFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

    File dest;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        dest = new File(localFile.getAbsolutePath() + "/.temp/");
    } else {
        dest = new File(localFile.getAbsolutePath() + "/.temp/");
    }
    // The return value is ignored. If .temp cannot be made, createTempFile throws IOException,
    // which crop() shows as a toast.
    dest.mkdir();

    File file;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // createTempFile adds a unique middle part to each name, so repeated crops never overwrite
        // each other.
        file = File.createTempFile("sketch", ".jpg", dest);
    } else {
        file = File.createTempFile("sketch", ".jpg", dest);
    }

    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    // The whole JPEG is encoded in memory before any of it is written to the file.
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            FileOutputStream outStr = new FileOutputStream (file);
            outStr.write(outStream.toByteArray());
            outStr.flush();
            outStr.close();
            return Uri.fromFile(file);
        } else {
            FileOutputStream outStr = new FileOutputStream (file);
            outStr.write(outStream.toByteArray());
            outStr.flush();
            outStr.close();
            return Uri.fromFile(file);
        }

}
    /**
     * There are three outcomes. If ads are on and an interstitial is loaded, the ad is shown and
     * its dismiss callback navigates. If ads are on but none is loaded, or ads are removed, it
     * navigates directly. In every outcome a pending crop is decoded into checks.bitmaps first.
     */
    public void next(View view) throws URISyntaxException {

        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        name = prefs.getString("name", "No name defined");
        if (!name.equals("remove")) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                if (cropped) {
                    cropped = false;
                    drawingPath = "bitmap";
                    // A URISyntaxException from PathUtil is thrown out of this click handler.
                    String path = PathUtil.getPath(proceed_screen.this, resultUri);
                    checks.bitmaps = BitmapFactory.decodeFile(path);
                    Intent intent = new Intent(this, camera_tracing_activity.class);
                    intent.putExtra("path", drawingPath);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(this, camera_tracing_activity.class);
                    intent.putExtra("path", drawingPath);
                    startActivity(intent);
                }
            }
        }else {
            if (cropped) {
                cropped=false;
                drawingPath="bitmap";
                String path = PathUtil.getPath(this, resultUri);
                checks.bitmaps = BitmapFactory.decodeFile(path);
                Intent intent = new Intent(this, camera_tracing_activity.class);
                intent.putExtra("path", drawingPath);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, camera_tracing_activity.class);
                intent.putExtra("path", drawingPath);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity. The flag is reset so no crop state
        // survives.
        cropped=false;
        finish();
    }

    /**
     * Without a crop, the source bytes are copied into Documents/drawingfav. Those bytes come from
     * checks.file for "bitmap", or from the asset otherwise. With a crop, the cropped file goes to
     * the "drawing fav" folder from commonDocumentDirPath instead.
     */
    public void fav(View view) throws URISyntaxException, IOException {
        if (!cropped) {
            File dir2 = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/drawingfav");
            if
            (!dir2.exists()) {
                dir2.mkdir();
            }

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            // This points to the same folder as dir2, built again from the Documents path.
            File dir = new File(path, "/drawingfav");
            // filename
            File myFile = new File(dir, "fav" + ".jpg");
            // Picks the first free name. For example, if fav.jpg and fav1.jpg exist, the loop
            // stops at fav2.jpg.
            int count = 0;
            while (true) {
                // loop until we find an available filename
                if (myFile.exists()) {
                    count++;
                    myFile = new File(dir, "fav" + count +  ".jpg");
                } else {
                    break;
                }
            }

            // After a crop has been handed off, drawingPath is "bitmap" and cropped is false, so
            // this copies checks.file rather than the cropped image.
            try (InputStream is = drawingPath.equals("bitmap") ? new FileInputStream(checks.file) : getAssets().open(drawingPath);
                 FileOutputStream fos = new FileOutputStream(myFile.getAbsolutePath())) {

                // The bytes are copied unchanged in 1 KB chunks, so the saved file keeps the
                // source's encoding.
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            }
        }
        else {
            try {
                // A cropped save is named fav_<current millis>.jpg. Any IOException here becomes a
                // toast, while one from the uncropped branch is thrown to the caller.
                String path = PathUtil.getPath(proceed_screen.this, resultUri);
                String dirHomePath = new File(commonDocumentDirPath("drawing fav")).getAbsolutePath();

                long millis = System.currentTimeMillis();
                try (FileInputStream fis = new FileInputStream(path);
                     FileOutputStream fos = new FileOutputStream(dirHomePath + "/fav_" + millis + ".jpg")) {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = fis.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                showToast("Saving failed: " + e);
            }

        }
    }

}
