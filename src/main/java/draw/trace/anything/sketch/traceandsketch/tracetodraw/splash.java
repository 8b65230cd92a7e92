/*
 * A splash screen that runs an 8-second countdown on a progress bar and then opens help_activity.
 * While it runs it starts a billing check, sets up Mobile Ads only when ads are not removed, and
 * requests a Firebase Messaging token. When the countdown ends, ads still enabled and
 * MyApplication as the Application, MyApplication gets to show an ad first. The "name" = "remove"
 * preference and its billing handling match proceed_screen.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

public class splash extends AppCompatActivity {
    ProgressBar progressBar;
    MyCountDownTimer myCountDownTimer;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID = "removeads";
    String name;
    final String MY_PREFS_NAME = "MyPrefsFile";
    private BillingProcessor bp;
    private boolean readyToPurchase = false;
    public static List<String> list = new ArrayList<>();
    public static boolean check=false;
    public static boolean check1=false;
    public static int ads=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initbilling();
        laucnhpurchase();
        MyApplication.mad="false";
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // The value is read once here, and onFinish uses this copy. A purchase recognised during
        // the countdown does not change this launch's ad decision.
        name = prefs.getString("name", "No name defined");
        if (!name.equals("remove")){
            // Ad SDK setup is skipped entirely when ads have been removed.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
        // The token is requested, but nothing is done with it, even on success.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String >task) {
                if(!task.isSuccessful()){
                    return;
                }
            }
        });
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // initialize a new instance of
        // MyCountDownTimer class
        myCountDownTimer = new MyCountDownTimer(8000, 1000);
        myCountDownTimer.start();
    }
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down. For example, with 5400 ms left, progress is 5 and
            // the bar is set to its max minus 5, so it fills as time runs out.
            int progress = (int) (millisUntilFinished / 1000);
            progressBar.setProgress(progressBar.getMax() - progress);
        }
        @Override
        public void onFinish() {
            if (!name.equals("remove")){
                Application application = getApplication();
                progressBar.setVisibility(View.INVISIBLE);
                // Without MyApplication there is no ad helper, so the screen moves on at once.
                if (!(application instanceof MyApplication)) {
                    startMainActivity();
                    return;
                }

                // Show the ad (if available) when the splash screen has finished.
                ((MyApplication) application).showAdIfAvailable(splash.this, new MyApplication.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        startMainActivity();
                    }
                });
            } else {
                startMainActivity();
            }

        }
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from starting an activity after this screen has been
        // destroyed.
        myCountDownTimer.cancel();
        super.onDestroy();
    }
    public void startMainActivity() {
        Intent intent=new Intent(splash.this,help_activity.class);
        // The "check" extra is always true from here. finish() removes the splash from the back
        // stack.
        intent.putExtra("check",true);
        startActivity(intent);
        finish();
    }
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    private void initbilling() {
        // The availability result is ignored, and billing setup goes ahead regardless.
        BillingProcessor.isIabServiceAvailable(this);
    }
    private void laucnhpurchase() {
        bp = new BillingProcessor(this, LICENSE_KEY,MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details) {

                showToast("onProductPurchased: " + productId);
                SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor.putString("name", "remove");
                editor.apply();
                // The preference change takes effect on the next launch, as the toast says. This
                // launch keeps the "name" it read in onCreate.
                MyApplication.check=true;
                Toast.makeText(getApplicationContext(), "App purchased successfully.please restart app.", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onPurchaseHistoryRestored() {
                if (bp.isPurchased(PRODUCT_ID)) {
                }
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
                // An owned ad-removal product found at start-up is saved as "remove", so ads are
                // skipped from the next launch on.
                if (bp.isPurchased(PRODUCT_ID)) {
                    SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                    editor.putString("name", "remove");
                    editor.apply();
                    MyApplication.check=true;
                }
            }
        });
    }
}
