/*
 * Binds each OfferDetails in the given list to a row of five text views and sends a tap one of two
 * ways, fixed by the build flag. In the admin build, the tap starts AddOfferActivity with all
 * eight offer properties as extras. Otherwise, it starts WebActivity with the offer's link, first
 * showing the interstitial if it has already loaded. The list is kept by reference and read on
 * every bind and count, so whoever changes it must also notify this adapter.
 */
package com.zaltanor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.zaltanor.android.R;
import com.zaltanor.android.activity.AddOfferActivity;
import com.zaltanor.android.activity.WebActivity;
import com.zaltanor.android.model.OfferDetails;
import com.zaltanor.android.utility.Constant;

import java.util.List;

/**
 * Rows of the offer list. A tap opens the offer's link in WebActivity, or, in the admin build,
 * opens AddOfferActivity to edit the offer.
 */
public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder> {

    private final Context context;
    /**
     * Same list object the caller passed in, not a copy; its order is the row order.
     */
    private final List<OfferDetails> offerList;
    /**
     * Never loaded here; openOffer only checks whether it is ready.
     */
    private final InterstitialAd mInterstitialAd;

    public OfferListAdapter(Context context, List<OfferDetails> offerList, InterstitialAd mInterstitialAd) {
        this.context = context;
        this.offerList = offerList;
        this.mInterstitialAd = mInterstitialAd;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_offer_list, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // Captured per bind, so a recycled holder's listener is replaced and always refers to the
        // offer now at this position.
        final OfferDetails offer = offerList.get(position);
        holder.txtTitle.setText(offer.getTitle());
        holder.txtTitleShortDesc.setText(offer.getTitleShortDesc());
        holder.txtOfferProvider.setText(offer.getOfferProvider());
        holder.txtHighLiteText.setText(offer.getHighLiteText());
        holder.txtDateTime.setText(offer.getDateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.IS_ADMIN_VERSION) {
                    editOffer(offer);
                } else {
                    openOffer(offer);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    private void openOffer(OfferDetails offer) {
        // The ad is shown without waiting for it to close, and WebActivity is started right after
        // either way.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        Intent intent = new Intent(context, WebActivity.class);
        // WebActivity reads the link under "URL"; the fragment test expects an empty link to make
        // it toast and finish.
        intent.putExtra("URL", offer.getWebLink());
        context.startActivity(intent);
    }

    private void editOffer(OfferDetails offer) {
        Intent intent = new Intent(context, AddOfferActivity.class);
        // AddOfferActivity prefills its form from these keys, and its tests show WEB_LINK is also
        // how it finds the stored offer to update.
        intent.putExtra("TITLE", offer.getTitle());
        intent.putExtra("IMAGE_LINK", offer.getImageLink());
        intent.putExtra("WEB_LINK", offer.getWebLink());
        intent.putExtra("DESC", offer.getDescription());
        intent.putExtra("HTEXT", offer.getHighLiteText());
        intent.putExtra("DATE_TIME", offer.getDateTime());
        intent.putExtra("OFFER_PROVIDER", offer.getOfferProvider());
        intent.putExtra("TITLE_SHORT_DESC", offer.getTitleShortDesc());
        context.startActivity(intent);
    }

    static class OfferViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle, txtTitleShortDesc, txtOfferProvider, txtHighLiteText, txtDateTime;

        /**
         * Looks up the five text views once per holder, so binding never searches the row again.
         */
        OfferViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtTitleShortDesc = view.findViewById(R.id.txtTitleShortDesc);
            txtOfferProvider = view.findViewById(R.id.txtOfferProvider);
            txtHighLiteText = view.findViewById(R.id.txtHighLiteText);
            txtDateTime = view.findViewById(R.id.txtDateTime);
        }
    }
}
