/*
 * Shows videos as circular thumbnails; a tap opens VideoViewActivity with the list and the index,
 * except on a row named "ViewMore", whose tap switches MainActivity's pager instead. Binding sets
 * the click listener twice in sequence, so on the marker row the later listener wins. ButterKnife
 * attaches views to each holder through TrendingAdapter$ViewHolder_ViewBinding.
 */
package com.melvalia.hot.trending.videos.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAdsManager;
import com.melvalia.R;
import com.melvalia.hot.trending.videos.MainActivity;
import com.melvalia.hot.trending.videos.VideoViewActivity;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.melvalia.hot.trending.videos.support.Utils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.ViewHolder> {
    public int AD_TYPE = 1;
    public int CONTENT_TYPE = 2;
    public int CUSTOM_AD = 3;
    public String TAG = "HomeAdapter";
    public NativeAdsManager mNativeAdsManager;
    public Context mContext;
    public ArrayList<ModelVideoList> data;
    public static final int LIST_AD_DELTA = 7;
    public GoogleAds googleAds;

    public TrendingAdapter(FragmentActivity activity, ArrayList<ModelVideoList> data) {
        mContext = activity;
        this.data = data;
        googleAds = new GoogleAds(mContext);
    }

    @Override
    public int getItemCount() {
        // This always equals data.size(), so an empty list yields zero rows; a null list would
        // throw.
        return data.size() > 0 ? data.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trendingadapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ModelVideoList modelVideoList = data.get(position);

        // Utils escapes the spaces in the image URL.
        String imgUri = Utils.getImageUriFromPath(data.get(position).getImgurl());
        // fit() scales the image to the ImageView's measured size, so the load waits until the
        // view has been laid out.
        Picasso.with(mContext).load(imgUri).placeholder(R.drawable.bg_default_album_art_empity)
                .fit()
                .error(R.drawable.bg_default_album_art_empity)
                .into(holder.imgTrending);


        // Every row gets this listener first and the "ViewMore" branch below replaces it, so the
        // two assignments must keep this order.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoViewActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
                googleAds.caclulateIntersialAds();

            }
        });

        // A null name throws here. Both branches set tvTitle's visibility because holders are
        // recycled: a holder that last showed the marker would otherwise keep its title visible on
        // an ordinary row.
        if (modelVideoList.getName().equals("ViewMore")) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(modelVideoList.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The interstitial counter steps on a tap of the marker, as on other rows.
                    googleAds.caclulateIntersialAds();
                    // Moves MainActivity's static viewPager to page index 2, the third page,
                    // instead of opening a video.
                    MainActivity.viewPager.setCurrentItem(2);
                }
            });

        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail)
        public CircleImageView imgTrending;
        @BindView(R.id.tv_title_trending)
        public TextView tvTitle;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Fills the two @BindView fields through TrendingAdapter$ViewHolder_ViewBinding; a
            // layout that lacks either id fails here, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
