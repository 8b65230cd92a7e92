// Stand-in for the in-app billing library: there is no store here, so it answers unpaid. Nothing is
// owned unless a test's own call to setOwned says so, and a purchase ends in a billing error.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingProcessor {
    public static final int BILLING_ERROR_NOT_PAID = 1;

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private static final List<String> owned = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        main.post(handler::onBillingInitialized);
    }

    // for tests only: the products that count as bought
    public static void setOwned(String... productIds) {
        owned.clear();
        owned.addAll(Arrays.asList(productIds));
    }

    /**
     * Always true in this stub, unlike the library, which checks that the Play Store billing
     * service exists.
     */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(owned);
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>();
    }

    public boolean purchase(Activity activity, String productId) {
        main.post(() -> handler.onBillingError(BILLING_ERROR_NOT_PAID, null));
        return false;
    }
}
