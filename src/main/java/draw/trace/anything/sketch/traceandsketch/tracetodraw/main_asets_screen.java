/*
 * Shows the drawing images packaged in the app's "data" assets folder in a three-column grid and
 * opens proceed_screen with the tapped image's asset path once the runtime permissions are
 * granted. Images whose file number is 24 to 56 are locked while the stored "name" preference is
 * not "remove"; tapping one opens a dialog whose pager auto-cycles the locked images three per
 * page and offers the "removeads" purchase. The BillingProcessor callbacks write "remove" to the
 * shared preferences, and onProductPurchased also copies it into the static name field that
 * myadapter reads while binding. addAssetsImages must run before the adapter is built, because it
 * fills drawing_names and locked_drawings, which the adapter and the dialog read.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class main_asets_screen extends AppCompatActivity {
    /**
     * Grid position of the locked image tapped last; onProductPurchased opens this drawing once
     * the purchase succeeds.
     */
    int pd=0;
    /**
     * Permissions requested on API 33 (TIRAMISU) and later, where image access is asked for as
     * READ_MEDIA_IMAGES.
     */
    String[] cam_per = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.CAMERA
    };
    /**
     * Permissions requested below API 33, using the older external storage permissions instead.
     */
    String[] cam_per1 = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    myadapter mAdapter;
    ArrayList<String> drawing_list = new ArrayList<>();
    ArrayList<String> drawing_names = new ArrayList<>();
    /**
     * Asset paths of the images numbered 24 to 56 only, in the order the asset listing returned
     * them; the pro dialog builds its pages from these.
     */
    ArrayList<String> locked_drawings = new ArrayList<>();

    /**
     * Pages of the pro dialog's slider; cleared and rebuilt each time the dialog opens.
     */
    ArrayList<slider_image> slider_pages = new ArrayList<>(); RecyclerView rv_drawing;
    public static Bitmap bitmaps;
    String SelectedImagePath;
    public AdView mAdView;

    RelativeLayout add_layout;
    public static File files;


    final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Static copy of the "name" preference; the value "remove" marks the purchase as owned, and
     * myadapter reads it through the class when binding cells.
     */
    public static String name;
    myadapter adapterCopy;
    private BillingProcessor bp;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    /**
     * Becomes true only in onBillingInitialized; until then the dialog's purchase button shows a
     * toast instead of buying.
     */
    private boolean readyToPurchase = false;
    /**
     * The pending auto-slide task, kept in a field so dismiss and onDestroy can remove it from the
     * handler.
     */
    private Runnable runnable = null;
    private Handler handler = new Handler();

    private static final String PRODUCT_ID = "removeads";
    private static final String SUBSCRIPTION_ID = "com.anjlab.test.iab.subs1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_asets_screen);
        add_layout = findViewById(R.id.add_layout);

        initbilling();
        // Creates the BillingProcessor whose callbacks may later set the purchase flag.
        laucnhpurchase();

        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // A missing key yields "No name defined", which counts as not purchased, so the banner
        // loads and locks apply.
        name = prefs.getString("name", "No name defined");

        if (!name.equals("remove")) {
            loadBanner(this);

        } else {
            add_layout.setVisibility(View.GONE);
        }


        rv_drawing = findViewById(R.id.mRecyclerview);
        // Must run before the adapter below is created, since it also fills drawing_names and
        // locked_drawings.
        drawing_list = addAssetsImages("data");
        rv_drawing.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        rv_drawing.setHasFixedSize(true);
        rv_drawing.setLayoutManager(gridLayoutManager);
        // The anonymous subclass supplies the click handlers that myadapter declares abstract.
        mAdapter = new myadapter(main_asets_screen.this, drawing_list, drawing_names) {

            @Override
            public void onDrawingListClickItem(int position, View view) {
                // Below API 33 the older storage permission set is requested; the handler runs
                // only when all are granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Permissions.check(main_asets_screen.this, cam_per1, null, null, new PermissionHandler() {
                        @Override
                        public void onGranted() {

                            // The lock test takes the text before the first dot as the image
                            // number: "30.png" gives 30, which is in range and opens the dialog,
                            // while "5.png" opens the drawing directly; a name not starting with
                            // digits makes parseInt throw.
                            if (!name.equals("remove")) {
                                String[] a = drawing_names.get(position).split("[.]");

                                int number = Integer.parseInt(a[0]);
                                if (number >= 24 && number <= 56) {
                                    // Stored so the purchase callback can open this same drawing
                                    // afterwards.
                                    pd = position;

                                    showProDialog();
                                } else {
                                    // Passes the asset-relative path, for example "data/5.png",
                                    // not a file system path.
                                    Intent i = new Intent(main_asets_screen.this, proceed_screen.class);
                                    i.putExtra("path", drawing_list.get(position));
                                    startActivity(i);
                                }
                            } else {
                                Intent i = new Intent(main_asets_screen.this, proceed_screen.class);
                                i.putExtra("path", drawing_list.get(position));
                                startActivity(i);
                            }
                        }
                    });
                }
                else{
                    // Same flow as above, but with the API 33+ permission set.
                    Permissions.check(main_asets_screen.this, cam_per, null, null, new PermissionHandler() {
                        @Override
                        public void onGranted() {

                            if (!name.equals("remove")) {
                                String[] a = drawing_names.get(position).split("[.]");

                                int number = Integer.parseInt(a[0]);
                                if (number >= 24 && number <= 56) {
                                    pd = position;

                                    showProDialog();
                                } else {
                                    Intent i = new Intent(main_asets_screen.this, proceed_screen.class);
                                    i.putExtra("path", drawing_list.get(position));
                                    startActivity(i);
                                }
                            } else {
                                Intent i = new Intent(main_asets_screen.this, proceed_screen.class);
                                i.putExtra("path", drawing_list.get(position));
                                startActivity(i);
                            }
                        }
                    });

                }

            }

            @Override
            public void onGalleryClickItem(int position, View view) {
                // The gallery card opens folder_screen2 after the same version-dependent
                // permission check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Permissions.check(main_asets_screen.this, cam_per1, null, null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            Intent i = new Intent(main_asets_screen.this, folder_screen2.class);
                            startActivity(i);
                        }
                    });
                }
                else {
                    Permissions.check(main_asets_screen.this, cam_per, null, null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            Intent i = new Intent(main_asets_screen.this, folder_screen2.class);
                            startActivity(i);
                        }
                    });
                }

            }
        };
        // Same adapter object; onProductPurchased refreshes the grid through this field.
        adapterCopy = mAdapter;

        rv_drawing.setAdapter(mAdapter);

    }
    LinearLayout layout_dots;
    ViewPager viewPager;
    AdapterImageSlider adapterImageSlider;

    /**
     * Builds and shows the pro dialog: a slider of locked images with dots, a three-second auto
     * advance and a button that starts the purchase.
     */
    private void showProDialog() {
        final Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pro);

        dialog.setCancelable(true);
        // Stops the auto-slide task when the dialog goes away, so it no longer moves this dialog's
        // pager.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(runnable);
            }
        });
        layout_dots = dialog.findViewById(R.id.layout_dots);
        viewPager = dialog.findViewById(R.id.pager);
        adapterImageSlider = new AdapterImageSlider(main_asets_screen.this, new ArrayList<>());
        // Clearing first keeps pages from an earlier opening from piling up.
        slider_pages.clear();
        // each slide shows three of the locked images
        for (int k = 0; k < locked_drawings.size() - 2; ) {
            {
                // The loop runs while k < size - 2 so k + 2 stays in range: with 33 locked paths k
                // takes 0, 3, …, 30, giving 11 pages; one or two leftover paths get no page.
                if (k >= locked_drawings.size())
                    break;
                else
                    slider_pages.add(new slider_image(locked_drawings.get(k), locked_drawings.get(k + 1), locked_drawings.get(k + 2)));
            }
            k = k + 3;

        }
        // setItems swaps the list in and notifies the pager, replacing the empty list passed to
        // the constructor.
        adapterImageSlider.setItems(slider_pages);
        viewPager.setAdapter(adapterImageSlider);

        viewPager.setCurrentItem(0);
        // Draws one dot per page with the first one filled.
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Redraws every dot so that the selected page's dot is the filled one.
                addBottomDots(layout_dots, adapterImageSlider.getCount(), i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        startAutoSlider(adapterImageSlider.getCount());

        AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Purchase needs both connectivity and an initialized processor; the dialog is
                // dismissed in every case.
                if (IsInternetConnected()) {
                    if (!readyToPurchase) {
                        showToast("Billing not initialized.");
                    } else
                        bp.purchase(main_asets_screen.this, PRODUCT_ID);
                } else {
                    showToast("No Internet Connection");
                }
                dialog.dismiss();
            }
        });
        // This view only closes the dialog without buying.
        dialog.findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reports whether Wi-Fi, then mobile, then the active network is connected; the first
     * connected one returns true.
     */
    private boolean IsInternetConnected() {
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = conManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Pager adapter for the pro dialog; each page inflates items_121 and loads a slider_image's
     * three asset paths into its three image views.
     */
    private static class AdapterImageSlider extends PagerAdapter {

        private Activity act;
        private List<slider_image> items;

        private interface OnItemClickListener {
            void onItemClick(View view, String viewModel);
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        // constructor
        private AdapterImageSlider(Activity activity, List<slider_image> items) {
            this.act = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        /**
         * Returns only the page's first image path.
         */
        public String getItem(int pos) {
            return items.get(pos).getImg1();
        }

        public void setItems(List<slider_image> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final slider_image s = items.get(position);
            final String img1 = s.getImg1();
            LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.items_121, container, false);

            ImageView image = view.findViewById(R.id.image);
            ImageView image2 = view.findViewById(R.id.image2);
            ImageView image3 = view.findViewById(R.id.image3);

            try {
                Glide.with(act).load("file:///android_asset/" + items.get(position).getImg1())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_img_loader).error(R.drawable.ic_img_loader)).into(image);
            } catch (Exception e) {
            }

            try {
                Glide.with(act).load("file:///android_asset/" + items.get(position).getImg2())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_img_loader).error(R.drawable.ic_img_loader)).into(image2);
            } catch (Exception e) {
            }

            try {
                Glide.with(act).load("file:///android_asset/" + items.get(position).getImg3())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_img_loader).error(R.drawable.ic_img_loader)).into(image3);
            } catch (Exception e) {
            }

            // The view must be added to the container before returning it as the page key.
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires items_121's root to be a ConstraintLayout, or a ClassCastException
            // is thrown when a page is removed.
            container.removeView((ConstraintLayout) object);
        }

    }


    /**
     * Every 3000 ms moves the pager one page forward and wraps after the last: with 11 pages, page
     * 10 becomes 11, which is ≥ 11, so it resets to 0. The task reposts itself until removed from
     * the handler.
     */
    private void startAutoSlider(final int count) {
        runnable = new Runnable() {
            @Override
            public void run() {
                int pos = viewPager.getCurrentItem();
                pos = pos + 1;
                if (pos >= count) pos = 0;
                viewPager.setCurrentItem(pos);
                handler.postDelayed(runnable, 3000);
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Rebuilds all dots on each call as 15×15 px outlines with 10 px margins, then fills the one
     * at current; current must be below size, and for size 0 nothing is filled.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle_outline);
            layout_dots.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[current].setImageResource(R.drawable.shape_circle);
        }
    }

    /**
     * On RESULT_OK, for any request code, the picked image URI is decoded into checks.bitmaps, and
     * camera_tracing_activity is started with the literal "bitmap" as its path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            checks.bitmaps = AppConstant.getBitmap(AppConstant.getRealPathFromURI_API19(this, uri));
            Intent i = new Intent(main_asets_screen.this, camera_tracing_activity.class);
            i.putExtra("path", "bitmap");
            startActivity(i);

        }
    }

    /**
     * Returns "folder/file" paths for each asset in the folder and also appends to drawing_names
     * and locked_drawings; on IOException the paths gathered so far are returned, but a
     * non-numeric name throws from parseInt.
     */
    public ArrayList<String> addAssetsImages(String str_folder) {
        ArrayList<String> str_folder_pathlist = new ArrayList();
        try {
            for (String asset : getAssets().list(str_folder)) {
                String[] a = asset.split("[.]");
                int number = Integer.parseInt(a[0]);
                // images numbered 24 to 56 are the locked ones
                if (number >= 24 && number <= 56) {
                    locked_drawings.add(str_folder + File.separator + asset);
                }
                drawing_names.add(asset);
                str_folder_pathlist.add(str_folder + File.separator + asset);
                Log.e("pathList item", str_folder + File.separator + asset);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str_folder_pathlist;
    }

    /**
     * Loads a banner into the layout's adView with a default request; the view is kept for pause
     * and destroy.
     */
    public void loadBanner(Context context) {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        // The banner exists only when loadBanner ran, hence the null check.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    private void initbilling() {

        BillingProcessor.isIabServiceAvailable(this);
    }

    private void laucnhpurchase() {
        // The callbacks here run after the processor connects or a purchase completes, and they
        // switch the app to the unlocked state.
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override

            public void onProductPurchased(String productId, PurchaseInfo details) {
                showToast("onProductPurchased: " + productId);


                // apply writes asynchronously, but the in-memory preferences update at once, so
                // the read below already returns "remove".
                SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor.putString("name", "remove");
                editor.apply();
                name = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getString("name", "No name defined");
                // Rebinds every grid cell against the new name value.
                adapterCopy.chang();
                Intent i = new Intent(main_asets_screen.this, proceed_screen.class);
                // pd is the locked drawing that opened the dialog, so the user lands on the image
                // they tapped.
                i.putExtra("path", drawing_list.get(pd).toString());
                startActivity(i);

                MyApplication.check = true;
                Toast t3 = Toast.makeText(getApplicationContext(), "App purchased successfully.please restart app.", Toast.LENGTH_LONG);
                t3.show();


            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {

            }

            @Override
            public void onBillingInitialized() {
                // Marks the processor usable; if the product is already owned, "remove" is stored,
                // but the static name is not changed here, so it takes effect when onCreate next
                // reads the preference.
                readyToPurchase = true;
                if (bp.isPurchased(PRODUCT_ID)) {


                    SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                    editor.putString("name", "remove");
                    editor.apply();

                    MyApplication.check = true;
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                bp.isPurchased(PRODUCT_ID);

                // Only logs the owned products and subscriptions.
                List owned = bp.listOwnedProducts();
                for (Object owneds : owned) {
                    Log.d("AsyncHttpClient", "Owned Managed Product: " + owneds);
                }
                List ownedSubscriptiones = bp.listOwnedSubscriptions();
                for (Object ownedSubscription : ownedSubscriptiones) {
                    Log.d("AsyncHttpClient", "Owned Subscription: " + ownedSubscription);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Removes a pending auto-slide so the handler does not run it after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    public void back(View view) {
        finish();
    }
}
