/*
 * Shows a scrolling list of offers read from the "offerDetails" node of a Firebase Realtime
 * Database, with a banner ad and an interstitial ad. Each time the view is created, onCreateView
 * binds the views, starts both ads, registers a value listener on the node and attaches an adapter
 * to the RecyclerView. The listener and the adapter share one ArrayList, which the listener
 * refills in place on every data change before telling the adapter to redraw. onDestroyView
 * unregisters the listener so a destroyed view gets no more updates.
 */
package com.zaltanor.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zaltanor.android.R;
import com.zaltanor.android.activity.MainActivity;
import com.zaltanor.android.adapter.OfferListAdapter;
import com.zaltanor.android.model.OfferDetails;

import java.util.ArrayList;
import java.util.Collections;

public class OfferListFragment extends Fragment {
    private static final String TAG = "OfferListFragment";
    OfferListAdapter offerListAdapter;
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    private RecyclerView rvOfferList;
    private ArrayList<OfferDetails> offerList;
    private DatabaseReference mFirebaseDatabase;
    private ValueEventListener offerChangeListener;

    public static Fragment newInstance() {
        return new OfferListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_list, container, false);

        // The calls run in a fixed order: idFinder must come first because loadBannerAd uses
        // mAdView, and loadInterstitialAd must precede setupAdapter because the adapter is given
        // mInterstitialAd. The listener is added before setupAdapter creates offerList, which
        // works because Firebase delivers onDataChange later on the main thread, after this method
        // returns.
        idFinder(view);
        loadBannerAd();
        loadInterstitialAd();
        setupFirebaseDb();
        addOfferChangeListener();
        setupAdapter();

        return view;
    }

    private void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setupAdapter() {
        offerList = new ArrayList<>();
        // The adapter keeps this same list object, so onDataChange must change offerList in place
        // rather than assign a new list, or the adapter would keep showing stale data.
        offerListAdapter = new OfferListAdapter(getContext(), offerList, mInterstitialAd);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvOfferList.setLayoutManager(mLayoutManager);
        rvOfferList.setItemAnimator(new DefaultItemAnimator());
        rvOfferList.setAdapter(offerListAdapter);
    }

    private void idFinder(View view) {
        rvOfferList = view.findViewById(R.id.rvOfferList);
        mAdView = view.findViewById(R.id.adViewBanner);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView adds a new listener for the new view.
        mFirebaseDatabase.removeEventListener(offerChangeListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void setupFirebaseDb() {
        //Get Firebase instance
        FirebaseDatabase.getInstance().getReference();
        //Get Firebase reference
        mFirebaseDatabase = MainActivity.mFirebaseInstance.getReference("offerDetails");
    }

    private void addOfferChangeListener() {
        // Offer Objects change listener
        offerChangeListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Check for null
                if (offerList != null && offerList.size() > 0)
                    offerList.clear();

                // Looping on every offer childrens
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    OfferDetails offerDetails = postSnapshot.getValue(OfferDetails.class);
                    Log.d(TAG, "offerDetails.getImageLink() >> " + offerDetails.getImageLink());
                    offerList.add(offerDetails);

                }
                Log.d(TAG, "offerList.size() >> " + offerList.size());
                //Reverse the array list to show the recent post on top.
                Collections.reverse(offerList);
                offerListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Reports the failure, such as a permission denial, as a long toast, and the list
                // keeps its last contents.
                Toast.makeText(getActivity(), "Error >> " + error, Toast.LENGTH_LONG).show();
            }
        });

    }
}
