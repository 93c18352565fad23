/*
 * Holds the string keys and integer codes used to read billing service response bundles, plus
 * SkuDetails, an immutable holder for one product's details. Fields declared in an interface are
 * implicitly public static final, and the nested class is implicitly public and static, so callers
 * use them without an instance.
 */
package ru.priradex.guessimage.util;

public interface IabHelper {

    // Billing response codes
    int BILLING_RESPONSE_RESULT_OK = 0;
    int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;


    // Keys for the responses from InAppBillingService
    String RESPONSE_CODE = "RESPONSE_CODE";
    String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    String RESPONSE_BUY_INTENT = "BUY_INTENT";
    String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";

    // Item types
    String ITEM_TYPE_INAPP = "inapp";



    // some fields on the getSkuDetails response bundle
    String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";
    String ITEM_DETAILS_PRODUCT_ID = "productId";
    String ITEM_DETAILS_TITLE = "title";
    String ITEM_DETAILS_TYPE = "type";
    String ITEM_DETAILS_DESCRIPTION = "description";
    String ITEM_DETAILS_PURCHASE_TOKEN = "purchaseToken";
    String ITEM_DETAILS_PRICE = "price";
    /**
     * Key read from a purchases response to request the next page of results.
     */
    String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";


    /**
     * Value object for one product; every field is public final and set once in the constructor.
     */
    class SkuDetails {
        public final String m_productId;
        public final String m_type;
        public final String m_price;
        public final String m_title;
        public final String m_description;

        public SkuDetails(String productId,
                          String type,
                          String price,
                          String title,
                          String description) {
            m_productId = productId;
            m_type = type;
            m_price = price;
            // Keeps the text before the last " (", so a title "Hint pack (Game)" becomes "Hint
            // pack". A title without " (" makes lastIndexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException; a null title throws NullPointerException.
            m_title = title.substring(0, title.lastIndexOf(" ("));
            m_description = description;
        }

        @Override
        public String toString() {
            return "SkuDetails{" +
                    "m_productId='" + m_productId + '\'' +
                    ", m_type='" + m_type + '\'' +
                    ", m_price='" + m_price + '\'' +
                    ", m_title='" + m_title + '\'' +
                    ", m_description='" + m_description + '\'' +
                    '}';
        }
    }
}
