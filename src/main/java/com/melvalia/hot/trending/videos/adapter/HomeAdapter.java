/*
 * Shows a paged grid of videos. Non-null entries get a title and a Picasso thumbnail, and null
 * entries get a progress view; getItemViewType makes this choice. A card tap counts toward an
 * interstitial through this adapter's own GoogleAds, then opens VideoDescActivity with the entire
 * list and the tapped index.
 */
package com.melvalia.hot.trending.videos.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.VideoDescActivity;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The video grid of a category or an artist. A null entry is the progress row at the end of the
 * list while the next page loads.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns VIEW_ITEM for non-null entries and VIEW_PROG for null ones.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;
    public Context mContext;
    /**
     * Held by reference, not copied, so changes made by the list's owner appear after a notify
     * call.
     */
    public ArrayList<ModelVideoList> data;
    /**
     * One counter per adapter, so every fifth card tap within this grid asks for an interstitial.
     */
    public GoogleAds googleAds;

    public HomeAdapter(Context context, ArrayList<ModelVideoList> data) {
        this.mContext = context;
        this.data = data;
        googleAds = new GoogleAds(mContext);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView txtVideoTitle;
        public ImageView thumbImage;
        public CardView cardView;

        public ItemViewHolder(View view) {
            super(view);
            txtVideoTitle = view.findViewById(R.id.txtVideoTitle);
            thumbImage = view.findViewById(R.id.imgThumbVideo);
            cardView = view.findViewById(R.id.layoutItemClicked);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_video, parent, false));
        }
        // The progress row has no views to bind, so an anonymous ViewHolder over the spinner
        // layout is enough.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.spical_screen_progress, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() != VIEW_ITEM) {
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        ModelVideoList video = data.get(position);
        itemViewHolder.txtVideoTitle.setText(video.getName());
        // Spaces in the image URL are percent-encoded before loading, so "a b.jpg" becomes
        // "a%20b.jpg". The same drawable shows while loading and on error.
        Picasso.with(mContext).load(video.getImgurl().replace(" ", "%20"))
                .placeholder(R.drawable.bg_default_album_art_empity)
                .error(R.drawable.bg_default_album_art_empity)
                .into(itemViewHolder.thumbImage);
        itemViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googleAds.caclulateIntersialAds();
                Intent intent = new Intent(mContext, VideoDescActivity.class);
                // The whole list goes into the intent as a Serializable ArrayList, with the tapped
                // position beside it.
                intent.putExtra("data", data);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }
}
