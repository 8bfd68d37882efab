/*
 * Lets the user create or edit an offer record stored under the offerDetails node of a Firebase
 * Realtime Database. onCreate binds the views, gets the database reference and picks a mode. If
 * intent extras are present, they fill the form and the button becomes an update button; otherwise
 * the form starts empty apart from the current time. The save button copies the trimmed fields
 * into an OfferDetails and either writes a new child or overwrites the children that match the
 * original web link. The fetch button loads page metadata from the link and fills the form from
 * it.
 */
package com.zaltanor.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zaltanor.android.R;
import com.zaltanor.android.model.OfferDetails;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.RichLinkView;
import io.github.ponnamkarthik.richlinkpreview.ViewListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddOfferActivity extends AppCompatActivity {

    private static final String TAG = "AddOfferActivity";
    private EditText edtTitle, edtImageLink, edtDescription, edtOfferProvider, edtHighLiteText, edtDateTime, edtWebLink1, edtTitleShortDesc;
    private Button btnSaveOffer, btnFetch;
    private DatabaseReference mFirebaseDatabase;
    /**
     * Key of the child written by addOffer. It starts null, gets a pushed key on the first save
     * and is then kept, so a save retried after a failure writes the same child instead of pushing
     * another one.
     */
    String offerKey;
    /**
     * Intent extras. A non-null value means update mode, and it also holds the WEB_LINK used to
     * find the record to overwrite, so it is read again at click time and in updateOffer.
     */
    Bundle bundle = null;
    RichLinkView richLinkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_offer);

        // Views must be bound before the extras are copied into them and before listeners are
        // attached, or those calls hit null fields.
        idFinder();
        setupFirebaseDb();

        bundle = this.getIntent().getExtras();


        // Any extras at all select update mode. A key that is absent yields null, which leaves
        // that field empty.
        if (bundle != null) {
            edtTitle.setText(bundle.getString("TITLE"));
            edtImageLink.setText(bundle.getString("IMAGE_LINK"));
            edtWebLink1.setText(bundle.getString("WEB_LINK"));
            edtDescription.setText(bundle.getString("DESC"));
            edtHighLiteText.setText(bundle.getString("HTEXT"));
            edtDateTime.setText(bundle.getString("DATE_TIME"));
            edtOfferProvider.setText(bundle.getString("OFFER_PROVIDER"));
            edtTitleShortDesc.setText(bundle.getString("TITLE_SHORT_DESC"));
            btnSaveOffer.setText("Update Offer");

        } else {
            // New offers default to the current local time in the getDateTime pattern, and the
            // user can still edit it.
            edtDateTime.setText(getDateTime());
            btnSaveOffer.setText("Add Offer");
        }

        btnSaveOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read when the button is pressed, so both manual edits and fetched
                // metadata are included.
                String title = edtTitle.getText().toString().trim();
                String imgLink = edtImageLink.getText().toString().trim();
                String desc = edtDescription.getText().toString().trim();
                String offerProvider = edtOfferProvider.getText().toString().trim();
                String hLiteText = edtHighLiteText.getText().toString().trim();
                String webLink = edtWebLink1.getText().toString().trim();
                String dateTime = edtDateTime.getText().toString().trim();
                String titleShortDescription = edtTitleShortDesc.getText().toString().trim();

                OfferDetails offerDetails = new OfferDetails();
                offerDetails.setTitle(title);
                offerDetails.setDateTime(dateTime);
                offerDetails.setImageLink(imgLink);
                // The provider text is normalised here, so a page URL put in the field by a fetch
                // can become a display name on save.
                offerDetails.setOfferProvider(setupOfferProvider(offerProvider));
                offerDetails.setDescription(desc);
                offerDetails.setHighLiteText(hLiteText);
                offerDetails.setWebLink(webLink);
                offerDetails.setTitleShortDesc(titleShortDescription);

                if (bundle != null) {
                    btnSaveOffer.setText("Update Offer");
                    updateOffer(offerDetails);
                } else {
                    addOffer(offerDetails);
                }
            }
        });

        btnFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchDataFromLink(edtWebLink1.getText().toString().trim());
            }
        });
    }

    /**
     * Returns a fixed display name when the text contains one of two substrings. They are checked
     * in order, so text containing both gets the first name. Any other text, including empty text,
     * is returned unchanged, and contains is case-sensitive.
     */
    private String setupOfferProvider(String offerProvider) {
        if (offerProvider.contains("amzn")) {
            offerProvider = "Amazon";
        } else if (offerProvider.contains("ckaro")) {
            offerProvider = "Flipkart";
        }
        return offerProvider;
    }

    /**
     * RichLinkView loads the page metadata asynchronously. The form is filled only in onSuccess;
     * onError only shows a toast with the exception and leaves the fields as they were.
     */
    private void fetchDataFromLink(String webLink) {

        richLinkView.setLink(webLink, new ViewListener() {
            @Override
            public void onSuccess(boolean status) {
                Toast.makeText(AddOfferActivity.this, "status >> " + status, Toast.LENGTH_LONG).show();
                MetaData metaData = richLinkView.getMetaData();
                Log.d(TAG, "metaData.getTitle() >> " + metaData.getTitle());
                Log.d(TAG, "metaData.getDescription() >> " + metaData.getDescription());
                Log.d(TAG, "metaData.getFavicon() >> " + metaData.getFavicon());
                Log.d(TAG, "metaData.getImageurl() >> " + metaData.getImageurl());
                Log.d(TAG, "metaData.getMediatype() >> " + metaData.getMediatype());
                Log.d(TAG, "metaData.getSitename() >> " + metaData.getSitename());
                Log.d(TAG, "metaData.getUrl() >> " + metaData.getUrl());

                // A missing title or description is left out rather than shown as "null".
                String titleText = metaData.getTitle() == null ? "" : metaData.getTitle();
                // For example, title "Sale" and description "50% off" give "Sale\n50% off", while
                // a null title with that description gives just "50% off".
                if (metaData.getDescription() != null)
                    titleText += (titleText.isEmpty() ? "" : "\n") + metaData.getDescription();
                edtTitle.setText(titleText);
                edtImageLink.setText(metaData.getImageurl());
                // The page URL goes into the provider field, and setupOfferProvider maps it to a
                // name when the offer is saved.
                edtOfferProvider.setText(metaData.getUrl());
                edtTitleShortDesc.setText(metaData.getDescription());
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddOfferActivity.this, "Exception >> " + e, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The FirebaseDatabase instance is held in a static field of MainActivity and shared with it.
     * It is created here if this screen is reached before that field is set.
     */
    private void setupFirebaseDb() {
        if (MainActivity.mFirebaseInstance != null) {
            mFirebaseDatabase = MainActivity.mFirebaseInstance.getReference("offerDetails");
        } else {
            MainActivity.mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = MainActivity.mFirebaseInstance.getReference("offerDetails");
        }
    }

    private void idFinder() {
        edtTitle = findViewById(R.id.edtTitle);
        edtImageLink = findViewById(R.id.edtImageLink);
        edtDescription = findViewById(R.id.edtDescription);
        edtOfferProvider = findViewById(R.id.edtOfferProvider);
        edtHighLiteText = findViewById(R.id.edtHighLiteText);
        edtDateTime = findViewById(R.id.edtDateTime);
        edtWebLink1 = findViewById(R.id.edtWebLink1);
        edtTitleShortDesc = findViewById(R.id.edtTitleShortDesc);
        btnSaveOffer = findViewById(R.id.btnSaveOffer);
        btnFetch = findViewById(R.id.btnFetch);
        richLinkView = findViewById(R.id.richLinkView);
    }

    /**
     * Formats the current time in the default locale as abbreviated weekday, day of month,
     * abbreviated month and 24-hour time. Returns an empty string if formatting throws.
     */
    private String getDateTime() {
        String dateTime = "";
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM, HH:mm");
            dateTime = df.format(c.getTime());

            Log.d("Date", "DATE : " + dateTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Existing entries are matched by the webLink the screen was opened with rather than by key, so
     * the link acts as the offer's identity and may itself be edited. Every matching child is
     * overwritten. If no child matches, or a write fails, an error is shown and the screen stays.
     */
    private void updateOffer(final OfferDetails offerDetails) {
        // The query is built from FirebaseDatabase.getInstance() rather than mFirebaseDatabase. It
        // uses the link from the extras, not the possibly edited field, so an edited link still
        // finds the old record.
        Query offerQuery = FirebaseDatabase.getInstance().getReference()
                .child("offerDetails").orderByChild("webLink").equalTo(bundle.getString("WEB_LINK"));

        offerQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.hasChildren())
                    Toast.makeText(AddOfferActivity.this, "Error!!!, Offer can't update", Toast.LENGTH_SHORT).show();
                for (DataSnapshot offerSnapshot : dataSnapshot.getChildren()) {
                    // Each matching child gets its own write and its own completion toast, and the
                    // first successful write finishes the activity.
                    offerSnapshot.getRef().setValue(offerDetails).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            Toast.makeText(AddOfferActivity.this, task.isSuccessful() ? "Offer Updated"
                                    : "Error!!!, Offer can't update", Toast.LENGTH_SHORT).show();
                            if (task.isSuccessful())
                                finish();
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("TAG", "onCancelled", databaseError.toException());
                Toast.makeText(AddOfferActivity.this, "Error!!!, Offer can't delete", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addOffer(OfferDetails details) {
        if (TextUtils.isEmpty(offerKey))
            offerKey = mFirebaseDatabase.push().getKey();

        // setValue replaces the whole child with the fields of details. On success the screen
        // closes; on failure it logs, shows a toast and stays open so the user can save again.
        mFirebaseDatabase.child(offerKey).setValue(details)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(AddOfferActivity.this, "Offer added successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "Data save or update exception \n" + e);
                        Toast.makeText(AddOfferActivity.this, "There is some issue so, Offer can't added",
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

}
