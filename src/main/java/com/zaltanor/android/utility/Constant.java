package com.zaltanor.android.utility;

/**
 * App-wide constants. MAIN_NODE must match the node name OfferListFragment reads from Firebase.
 */
public class Constant {
    public static final Boolean IS_ADMIN_VERSION = false; // Make this value false for production apk

    // Google Ad Mob App Id
    public static final String AD_MOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

    public static final String MAIN_NODE = "offerDetails"; // Firebase database main node

    public static final String OFFER_PROVIDER_AMAZON = "Amazon";
    public static final String OFFER_PROVIDER_FLIPKART = "Flipkart";

    public static final String OfferLink = "https://www.sample-vendor.example/";

}
