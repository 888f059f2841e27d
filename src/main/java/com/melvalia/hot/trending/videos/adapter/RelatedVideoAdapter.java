/*
 * Lists videos as tappable rows, each with a title and a Picasso-loaded thumbnail; a tap opens
 * VideoViewActivity with the whole list and the tapped index. The adapter keeps a reference to the
 * caller's list rather than a copy. One GoogleAds instance, built from the same context, is shared
 * by every row's click handler.
 */
package com.melvalia.hot.trending.videos.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.VideoViewActivity;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.melvalia.hot.trending.videos.support.RoundRectCornerImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.MyViewHolder> {
    public Context mContext;
    public ArrayList<ModelVideoList> videoList;
    public GoogleAds googleAds;

    public RelatedVideoAdapter(Context mContext, ArrayList<ModelVideoList> videoList) {
        this.videoList = videoList;
        this.mContext = mContext;
        googleAds = new GoogleAds(mContext);
    }

    /**
     * Holds the title and thumbnail views, found once for each inflated row so that binding does
     * not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textVideoTitle, textCountWallpaper;
        public RoundRectCornerImageView imageThumb;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view) {
            super(view);
            textVideoTitle = view.findViewById(R.id.txtVideoTitle);
            imageThumb = view.findViewById(R.id.imgThumbVideo);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_grid_video, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Position must be within videoList; an empty list gives zero rows and this is never
        // reached.
        ModelVideoList video = videoList.get(position);
        holder.textVideoTitle.setText(video.getName());


        String imageUrl = videoList.get(position).getImgurl();
        // Only spaces are escaped: "my clip.jpg" becomes "my%20clip.jpg", and other characters
        // pass through unchanged; a null URL throws here.
        imageUrl = imageUrl.replace(" ", "%20");

        // The same drawable shows while the image loads and when loading fails, so a bad URL still
        // leaves a filled tile.
        Picasso.with(mContext).load(imageUrl).placeholder(R.drawable.bg_default_album_art_empity)
                .error(R.drawable.bg_default_album_art_empity)
                .into(holder.imageThumb);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoViewActivity.class);
                // The ArrayList goes as a Serializable extra, so every item must serialize;
                // position is the index captured when this row was bound.
                intent.putExtra("data", videoList);
                intent.putExtra("position", position);
                // Here the GoogleAds call comes before startActivity; TrendingAdapter makes the
                // two calls in the opposite order.
                googleAds.caclulateIntersialAds();
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }
}
