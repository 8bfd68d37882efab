/*
 * Drives AddOfferActivity under Robolectric against the in-memory database in three modes: adding,
 * editing an offer picked by its WEB_LINK extra, and the Fetch button that reads a page over HTTP.
 * Each test starts from an empty tree and acts only through the form's views and button clicks. It
 * then idles the main looper, so that posted listener calls and toasts run, before checking the
 * stored offers, the latest toast and whether the activity is finishing.
 */
package com.zaltanor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sun.net.httpserver.HttpServer;
import com.zaltanor.android.R;
import com.zaltanor.android.model.OfferDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddOfferActivityTest {

    /**
     * Offers sit under offerDetails; put and storedOffers both go through this one reference.
     */
    private final DatabaseReference offers = FirebaseDatabase.getInstance().getReference("offerDetails");

    @Before
    public void clearDatabase() {
        // Writing null at the root empties the whole tree, which otherwise lives for the whole
        // process and would carry offers over from earlier tests.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    @Test
    public void addsOfferUnderNewKeyWithNormalisedProvider() {
        AddOfferActivity activity = Robolectric.buildActivity(AddOfferActivity.class).setup().get();
        assertEquals("Add Offer", button(activity, R.id.btnSaveOffer).getText().toString());
        // Add mode prefills the date, and later the same text is expected as the stored dateTime.
        assertFalse(text(activity, R.id.edtDateTime).isEmpty());

        field(activity, R.id.edtTitle).setText("Phone");
        // A provider typed as a link is expected to be stored as a provider name: this short link
        // must come back as "Amazon".
        field(activity, R.id.edtOfferProvider).setText("https://amzn.to/abc");
        field(activity, R.id.edtWebLink1).setText("https://shop.example/phone");
        button(activity, R.id.btnSaveOffer).performClick();
        // Lets the work posted to the main looper by the save, such as listener calls and the
        // toast, run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        List<OfferDetails> stored = storedOffers();
        // One offer means the add created a new key rather than matching anything.
        assertEquals(1, stored.size());
        assertEquals("Phone", stored.get(0).getTitle());
        assertEquals("Amazon", stored.get(0).getOfferProvider());
        assertEquals(text(activity, R.id.edtDateTime), stored.get(0).getDateTime());
        assertEquals("Offer added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editUpdatesOnlyTheOfferWithTheSameLink() {
        put("Old phone", "https://shop.example/phone");
        put("Laptop", "https://shop.example/laptop");
        Intent intent = new Intent()
                .putExtra("TITLE", "Old phone")
                .putExtra("WEB_LINK", "https://shop.example/phone")
                .putExtra("OFFER_PROVIDER", "ckaro.example");
        // The provider extra here differs from the stored name expected below, so edit mode
        // normalises it too.
        AddOfferActivity activity = edit(intent);
        assertEquals("Update Offer", button(activity, R.id.btnSaveOffer).getText().toString());
        assertEquals("Old phone", text(activity, R.id.edtTitle));

        field(activity, R.id.edtTitle).setText("New phone");
        button(activity, R.id.btnSaveOffer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<OfferDetails> stored = storedOffers();
        assertEquals(2, stored.size());
        // Push keys sort by push time, so index 0 is "Old phone"; "Laptop" staying unchanged at
        // index 1 shows only the offer with the matching link was touched.
        assertEquals("New phone", stored.get(0).getTitle());
        assertEquals("Flipkart", stored.get(0).getOfferProvider());
        assertEquals("Laptop", stored.get(1).getTitle());
        assertEquals("Offer Updated", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editOfTheLinkUpdatesTheOpenedOfferAndAMissingLinkFails() {
        put("Phone", "https://shop.example/phone");
        AddOfferActivity activity = edit(new Intent().putExtra("WEB_LINK", "https://shop.example/phone"));
        // The link itself changes, so the stored offer must be found by the link that came in the
        // extra, not by the new one.
        field(activity, R.id.edtWebLink1).setText("https://shop.example/phone-2");
        button(activity, R.id.btnSaveOffer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Offer Updated", ShadowToast.getTextOfLatestToast());

        // Without a WEB_LINK extra, no offer can be matched; the expected result is an error toast
        // and an open activity.
        AddOfferActivity withoutLink = edit(new Intent().putExtra("TITLE", "Phone"));
        field(withoutLink, R.id.edtWebLink1).setText("https://shop.example/phone-2");
        button(withoutLink, R.id.btnSaveOffer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error!!!, Offer can't update", ShadowToast.getTextOfLatestToast());
        assertFalse(withoutLink.isFinishing());

        List<OfferDetails> stored = storedOffers();
        assertEquals(1, stored.size());
        assertEquals("https://shop.example/phone-2", stored.get(0).getWebLink());
        // The first edit's intent had no TITLE extra, so its empty title field was saved over
        // "Phone".
        assertEquals("", stored.get(0).getTitle());
    }

    @Test
    public void fetchFillsFormAndLeavesOutMissingParts() throws Exception {
        // Port 0 lets the system choose a free port; the page has only a title, so every other
        // part the fetch looks for is missing.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html><head><title>Only a title</title></head></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/deal";
            AddOfferActivity activity = fetch(url);
            // This toast is what the activity is expected to show once a fetch succeeds.
            assertEquals("status >> true", ShadowToast.getTextOfLatestToast());
            assertEquals("Only a title", text(activity, R.id.edtTitle));
            assertEquals("", text(activity, R.id.edtTitleShortDesc));
            // With no provider on the page, the provider field is expected to take the fetched
            // link itself.
            assertEquals(url, text(activity, R.id.edtOfferProvider));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedFetchLeavesFormAsTyped() throws Exception {
        int port;
        // Binds a free port and then releases it, so nothing is listening there when the fetch
        // connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AddOfferActivity activity = fetch("http://127.0.0.1:" + port + "/");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception >> "));
        // A failed fetch must not overwrite what was already typed.
        assertEquals("typed", text(activity, R.id.edtTitle));
    }

    /** Types a title and the link, taps Fetch and waits for the preview's toast. */
    private AddOfferActivity fetch(String url) throws InterruptedException {
        AddOfferActivity activity = Robolectric.buildActivity(AddOfferActivity.class).setup().get();
        field(activity, R.id.edtTitle).setText("typed");
        field(activity, R.id.edtWebLink1).setText(url);
        button(activity, R.id.btnFetch).performClick();
        // The fetch finishes in real time, not looper time, so this sleeps and idles by turns, up
        // to 500 × 20 ms, about 10 seconds, until a toast appears.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static AddOfferActivity edit(Intent extras) {
        // The class name is set on the intent so the activity is launched with these extras as its
        // starting intent.
        return Robolectric.buildActivity(AddOfferActivity.class,
                extras.setClassName("com.zaltanor.android", AddOfferActivity.class.getName())).setup().get();
    }

    private void put(String title, String webLink) {
        OfferDetails offer = new OfferDetails();
        offer.setTitle(title);
        offer.setWebLink(webLink);
        // Each push gets a key that sorts after the ones before it, so offers read back in the
        // order they were put.
        offers.push().setValue(offer);
    }

    private List<OfferDetails> storedOffers() {
        final List<OfferDetails> stored = new ArrayList<>();
        offers.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    stored.add(child.getValue(OfferDetails.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is posted to the main looper, so the list stays empty until this idle runs
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return stored;
    }

    private static EditText field(AddOfferActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static Button button(AddOfferActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(AddOfferActivity activity, int id) {
        return field(activity, id).getText().toString();
    }
}
