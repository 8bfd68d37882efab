/*
 * Checks the offer list in MainActivity and the WebActivity that a tap opens, using the in-memory
 * database and Robolectric's control of the main looper. Each offer gets a link built from its
 * title, so a row and the URL it loads can be matched to each other. idleFor lets posted listener
 * calls and the row layout happen before the RecyclerView's children are read.
 */
package com.zaltanor.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.zaltanor.android.R;
import com.zaltanor.android.activity.MainActivity;
import com.zaltanor.android.activity.WebActivity;
import com.zaltanor.android.model.OfferDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OfferListFragmentTest {

    @Before
    public void clearDatabase() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    @Test
    public void listsOffersNewestFirstAndFollowsWrites() {
        put("First");
        put("Second");
        put("Third");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.findViewById(R.id.adViewBanner));
        // Push keys sort oldest first, so this order means the list shows offers newest first.
        assertEquals("Third Second First", titles(activity));

        put("Fourth");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Fourth Third Second First", titles(activity));

        // After a rotation only the new list follows writes.
        OfferListFragment rotated = (OfferListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // Recreating builds a new fragment; the old one is kept above to check what it still
        // receives.
        controller.recreate();
        put("Fifth");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Fifth Fourth Third Second First", titles(controller.get()));
        // The old adapter is left at four items, so its listener no longer gets writes once the
        // activity is recreated.
        assertEquals(4, rotated.offerListAdapter.getItemCount());
    }

    @Test
    public void tapOpensOfferLinkInWebActivity() {
        put("Phone");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.rvOfferList);
        list.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        // The link put() built from the title is expected to load directly.
        assertEquals("https://shop.example/Phone", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // With history to go back to, the back key is expected to step back in the page rather
        // than close the activity.
        shadowOf(webView).setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // A page that starts loading goes on to finish, and is not loaded again.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl("https://shop.example/Phone/more");
        // Runs at most 20 tasks one at a time; if each finish started the load again, the looper
        // would not be idle afterwards.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("Finish", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void emptyLinkClosesWebActivity() {
        // An empty link should never reach the WebView.
        Intent intent = new Intent().putExtra("URL", "");
        intent.setClassName("com.zaltanor.android", WebActivity.class.getName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Sorry!!, Link can't open", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    private static void put(String title) {
        OfferDetails offer = new OfferDetails();
        offer.setTitle(title);
        offer.setWebLink("https://shop.example/" + title);
        FirebaseDatabase.getInstance().getReference("offerDetails").push().setValue(offer);
    }

    private static String titles(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvOfferList);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txtTitle);
            titles.append(i == 0 ? "" : " ").append(title.getText());
        }
        return titles.toString();
    }
}
