/*
 * Shows GSCategory entries as rows with a round image and opens CategoryListActivity for the
 * tapped row. Each bind fills in the name and loads the image through Picasso, with a fallback
 * drawable. It then attaches a click listener that calls the GoogleAds helper before starting the
 * activity with the category's name, id and a type extra of "2". The list is kept by reference, so
 * the row count is whatever the list holds when RecyclerView asks.
 */
package com.melvalia.hot.trending.videos.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.CategoryListActivity;
import com.melvalia.hot.trending.videos.model.GSCategory;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.MyViewHolder> {

    public ArrayList<GSCategory> categoryList;
    public Context mContext;
    public GoogleAds googleAds;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textCategoryName, textCountWallpaper;
        public CircleImageView categoryImage;
        public LinearLayout categoryClickLayout;

        public MyViewHolder(View view) {
            super(view);
            textCategoryName = view.findViewById(R.id.textCategoryName);
            textCountWallpaper = view.findViewById(R.id.textCountWallpaper);
            categoryClickLayout = view.findViewById(R.id.LLcatclick);
            categoryImage = view.findViewById(R.id.imgcategory);
        }
    }

    /**
     * context builds the GoogleAds helper and starts activities; startActivity is called without
     * FLAG_ACTIVITY_NEW_TASK, so it is expected to be an Activity.
     */
    public ArtistAdapter(Context context,ArrayList<GSCategory> categoryList) {
        this.categoryList = categoryList;
        this.mContext = context;

        googleAds = new GoogleAds(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_artist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GSCategory category = categoryList.get(position);
        holder.textCategoryName.setText(category.getCategory_name());
        // The same drawable is the placeholder while loading and the error image, so a recycled
        // row shows it instead of its previous picture once the new load begins.
        Picasso.with(mContext).load(category.getCategory_image()).placeholder(R.drawable.bg_default_album_art_empity).error(R.drawable.bg_default_album_art_empity).into(holder.categoryImage);

        holder.categoryClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                googleAds.caclulateIntersialAds();

                // The category is looked up again by the position captured at bind time, not by
                // the holder's current adapter position.
                GSCategory category = categoryList.get(position);
                Intent intent = new Intent(mContext, CategoryListActivity.class);
                intent.putExtra("catname", category.getCategory_name());
                intent.putExtra("catid", category.getCategory_id());
                // The type value "2" marks an artist launch; CategoryAdapter sends "1" to the same
                // activity.
                intent.putExtra("type", "2");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // categoryList must be non-null; an empty list simply shows no rows.
        return categoryList.size();
    }
}
