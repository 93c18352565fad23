// Stand-in for the store app's billing service. It answers unpaid: it sells nothing (no buy
// intent, billing unavailable) and owns only the purchases that a test's own call gives it.
package com.android.vending.billing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class UnpaidBillingService extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Context m_context;
    private final Map<String, String> m_ownedPurchases = new LinkedHashMap<>();

    public UnpaidBillingService(final Context context) {
        m_context = context;
    }

    /**
     * For tests only: makes the service own a purchase of the product and gives its purchase data.
     */
    public synchronized String addOwnedPurchase(final String productId) throws JSONException {
        final String token = UUID.randomUUID().toString();
        final String purchaseData = new JSONObject().put("productId", productId)
                .put("purchaseToken", token).toString();
        m_ownedPurchases.put(token, purchaseData);
        return purchaseData;
    }

    @Override
    public Bundle getSkuDetails(final int apiVersion, final String packageName, final String type, final Bundle skusBundle) {
        final ArrayList<String> details = new ArrayList<>();
        final ArrayList<String> productIds = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (productIds != null) {
            for (final String productId : productIds) {
                try {
                    // Each requested id gets a listing with price "-" and its own id as the
                    // description, where the real service returns the product's store details.
                    details.add(new JSONObject().put("productId", productId).put("type", type)
                            .put("price", "-").put("description", productId)
                            .put("title", productId + " (" + appLabel(packageName) + ")").toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        final Bundle result = response(RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle getBuyIntent(final int apiVersion, final String packageName, final String sku, final String type, final String developerPayload) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    @Override
    public synchronized Bundle getPurchases(final int apiVersion, final String packageName, final String type, final String continuationToken) {
        final Bundle result = response(RESULT_OK);
        // Only the data list is returned, whereas the real service also returns item and signature
        // lists; type and continuationToken are ignored here.
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(m_ownedPurchases.values()));
        return result;
    }

    @Override
    public synchronized int consumePurchase(final int apiVersion, final String packageName, final String purchaseToken) {
        return m_ownedPurchases.remove(purchaseToken) == null ? RESULT_ITEM_NOT_OWNED : RESULT_OK;
    }

    private CharSequence appLabel(final String packageName) {
        final PackageManager pm = m_context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    private static Bundle response(final int responseCode) {
        final Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }
}
