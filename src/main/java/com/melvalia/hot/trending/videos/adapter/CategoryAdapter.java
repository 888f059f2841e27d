/*
 * Displays GSCategory entries as rows with a rounded-corner image and launches
 * CategoryListActivity when a row is tapped. Binding sets the category name and has Picasso load
 * the image, with one drawable used as both placeholder and error image. It then installs a click
 * listener that calls the GoogleAds helper and starts the activity with the name, the id and a
 * type extra of "1". Apart from the row layout, image view class and that type value, it matches
 * ArtistAdapter.
 */
package com.melvalia.hot.trending.videos.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.CategoryListActivity;
import com.melvalia.hot.trending.videos.model.GSCategory;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.melvalia.hot.trending.videos.support.RoundRectCornerImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Held by reference rather than copied; changes made by the caller show up after the adapter
     * is notified.
     */
    public ArrayList<GSCategory> categoryList;
    public Context mContext;

    public GoogleAds googleAds;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textCategoryName, textCountWallpaper;
        public RoundRectCornerImageView categoryImage;
        public RelativeLayout categoryClickLayout;

        public MyViewHolder(View view) {
            super(view);
            textCategoryName = view.findViewById(R.id.textCategoryName);
            textCountWallpaper = view.findViewById(R.id.textCountWallpaper);
            categoryClickLayout = view.findViewById(R.id.LLcatclick);
            categoryImage = view.findViewById(R.id.imgcategory);
        }
    }

    /**
     * The context must be able to start activities directly, since the click handler launches with
     * no new-task flag; it is also handed to GoogleAds.
     */
    public CategoryAdapter(Context context,ArrayList<GSCategory> categoryList) {
        this.categoryList = categoryList;
        this.mContext = context;

        googleAds = new GoogleAds(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GSCategory category = categoryList.get(position);
        holder.textCategoryName.setText(category.getCategory_name());
        // Picasso fetches asynchronously; the placeholder covers the row until the image arrives,
        // and the same drawable remains if the load fails.
        Picasso.with(mContext).load(category.getCategory_image()).placeholder(R.drawable.bg_default_album_art_empity).error(R.drawable.bg_default_album_art_empity).into(holder.categoryImage);

        holder.categoryClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The GoogleAds helper is called on every tap, before the intent is built.
                googleAds.caclulateIntersialAds();

                // The position captured when the row was bound selects the category whose name and
                // id go into the extras.
                GSCategory category = categoryList.get(position);
                Intent intent = new Intent(mContext, CategoryListActivity.class);
                intent.putExtra("catname", category.getCategory_name());
                intent.putExtra("catid", category.getCategory_id());
                // The type value "1" tells CategoryListActivity this is a category launch, as
                // opposed to ArtistAdapter's "2".
                intent.putExtra("type","1");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is read live from the list; a null list would throw here.
        return categoryList.size();
    }
}
