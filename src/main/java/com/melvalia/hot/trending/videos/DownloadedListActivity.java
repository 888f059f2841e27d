/*
 * Shows a two-column grid of either downloaded or favourite videos, read once from the local
 * Database in onCreate according to the "from" Intent extra. The activity's list is handed to the
 * inner adapter as the same object, so the adapter and the delete handler share that state:
 * removing an entry from it shrinks what the grid shows. Tapping a card opens VideoViewActivity
 * with the whole list and the tapped position. Tapping the delete icon asks for confirmation, then
 * removes the database record and the row, and in the downloads mode also removes the file from
 * external storage. The empty-state layout is shown or hidden after the load and after every
 * delete.
 */
package com.melvalia.hot.trending.videos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.database.Database;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.melvalia.hot.trending.videos.support.SharingImage;
import com.melvalia.hot.trending.videos.support.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class DownloadedListActivity extends AppCompatActivity {

    public static final String ARG_SECTION_NUMBER = "section_number";


    /**
     * Mode flag compared with "1" in onCreate and in the delete handler, so both pick the same
     * database table.
     */
    public String fromSource =  "1";
    /**
     * Backing list shared with downloadVideoListAdapter; the adapter keeps this same reference, so
     * edits here change what the grid displays.
     */
    public ArrayList<ModelVideoList> modelVideoListList =  new ArrayList<>();
    public DownloadVideoListAdapter downloadVideoListAdapter;

    @BindView(R.id.download_recycler_view) public RecyclerView downloadRecyclerView;
    @BindView(R.id.button2) public Button button2;

    @BindView(R.id.txtMessage) public TextView txtMessage;
    @BindView(R.id.relNoFavouriteRecode) public RelativeLayout relNoFavouriteRecode;


    public GoogleAds googleAds;

    public GridLayoutManager mLayoutManager;
    public Database database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_list);
        // ButterKnife fills the @BindView fields through DownloadedListActivity_ViewBinding, so
        // those fields are usable only after this call and after setContentView.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // "1" shows downloads, anything else shows favorites
        fromSource = getIntent().getStringExtra("from");

        // The launching Intent must carry a "from" string extra; if it is absent, fromSource is
        // null and the equals call below throws NullPointerException.
        googleAds = new GoogleAds(DownloadedListActivity.this);

        database  = new Database(this);
        modelVideoListList.clear();
        if (fromSource.equals("1")){
            getSupportActionBar().setTitle("Downloads");
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            modelVideoListList.addAll(database.getAllDownloadedStatus());
        }else{
            getSupportActionBar().setTitle("Favorites");
            toolbar.setTitle("Favorites");
            modelVideoListList.addAll(database.getAllFavStatus());
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));

        }

        // With zero records the empty-state layout is shown; the delete handler repeats this check
        // after each removal.
        if (modelVideoListList.isEmpty()){
            relNoFavouriteRecode.setVisibility(View.VISIBLE);
        }else{
            relNoFavouriteRecode.setVisibility(View.GONE);
        }

        downloadRecyclerView.setHasFixedSize(false);
        // Span count 2 lays the items out two per row.
        mLayoutManager = new GridLayoutManager(DownloadedListActivity.this, 2);

        downloadRecyclerView.setLayoutManager(mLayoutManager);
        //Create an adapter object and supply the image item arraylist.
        downloadVideoListAdapter = new  DownloadVideoListAdapter(DownloadedListActivity.this ,modelVideoListList);
        downloadRecyclerView.setAdapter( downloadVideoListAdapter);


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Chooses between a video card and a progress row per entry, and wires each card's open and
     * delete actions back to the activity's fields.
     */
    public class DownloadVideoListAdapter extends RecyclerView.Adapter<DownloadVideoListAdapter.MainViewHolder> {
        public Context mContext;
        public final int VIEW_ITEM = 1;
        public final int VIEW_PROG = 0;
        public ArrayList<ModelVideoList> modelVideoLists;

        public DownloadVideoListAdapter(Context context, ArrayList<ModelVideoList> items) {
            this.mContext = context;
            // Keeps the caller's list by reference rather than copying it, which is what lets
            // removals in the activity reach getItemCount.
            this.modelVideoLists = items;
            new SharingImage(mContext);
        }

        public String getFileName(String url)
        {
            if (url.length() > 4) {
                try {

                    return url.substring(url.lastIndexOf('/') + 1);
                } catch (Exception e) {


                }
            }
            return "";
        }
        /**
         * Same split as getFileName without the length check; a null URL makes substring throw,
         * and the catch leaves the result as "".
         */
        public String getFileNameOrEmpty(String url)
        {

            String fileName="";
            try {
                fileName= url.substring(url.lastIndexOf('/') + 1);
            } catch (Exception e) {


            }

            return fileName;
        }
        public String getParentPath(String url)
        {
            String parentPath="";
            try {
                parentPath= url.substring(0, url.lastIndexOf('/') + 1);
            } catch (Exception e) {

                e.printStackTrace();
            }

            return parentPath;

        }

        @Override
        public int getItemCount() {
            return modelVideoLists.size();
        }


        @Override
        public int getItemViewType(int position) {
            // A null entry is drawn as a progress row instead of a video card.
            return modelVideoLists.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        }


        public class MainViewHolder extends RecyclerView.ViewHolder {
            public MainViewHolder(View itemView){
                super(itemView);
            }
        }


        public class ItemViewHeader extends MainViewHolder {

            // Access Views and manipulate them here

            public TextView txtVideoTitle;
            public ImageView thumbImage, deleteImage;

            public CardView cardView;

            public ItemViewHeader(View parent) {

                super(parent);
                txtVideoTitle = parent.findViewById(R.id.txtVideoTitle);
                thumbImage =  parent.findViewById(R.id.imgThumbVideo);
                deleteImage =  parent.findViewById(R.id.imgDeleteVideo);
                cardView =  parent.findViewById(R.id.layoutItemClicked);
                // The delete icon is made visible on every card built by this holder.
                deleteImage.setVisibility(View.VISIBLE);
            }
        }

        public class ProgressViewHolder extends MainViewHolder {
            public ProgressBar progressBar;

            public ProgressViewHolder(View v) {
                super(v);
                progressBar = v.findViewById(R.id.progressBar);
            }
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_ITEM) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_video, parent, false);
                return new ItemViewHeader(v);
            } else if (viewType == VIEW_PROG) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.spical_screen_progress, parent, false);
                return new ProgressViewHolder(v);
            }
            return null;
        }


        @Override
        public void onBindViewHolder(MainViewHolder holder, final int position) {

            // Progress rows need no binding, so only video cards are filled in.
            if (holder.getItemViewType() == VIEW_ITEM) {
                final ModelVideoList currentItem = modelVideoLists.get(position);
                final ItemViewHeader itemViewHeader = (ItemViewHeader) holder;

                itemViewHeader.txtVideoTitle.setText(currentItem.getName());

                // Spaces are encoded as %20 before the URL is split and sent to Picasso.
                String imgUrl = currentItem.getImgurl().replace(" ","%20");
                Picasso.with(mContext)
                        .load(getParentPath(imgUrl) + "200x200_" + getFileNameOrEmpty(imgUrl))
                        .placeholder(R.drawable.bg_default_album_art_empity)
                        .error(R.drawable.bg_default_album_art_empity)
                        .into(itemViewHeader.thumbImage);


                itemViewHeader.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        googleAds.caclulateIntersialAds();
                        Intent intent = new Intent(mContext, VideoViewActivity.class);
                        // Passes the whole list plus the index, so the viewer can open the tapped
                        // item.
                        intent.putExtra("data", modelVideoLists);
                        // position is the final value captured when this row was bound.
                        intent.putExtra("position",  position);
                        mContext.startActivity(intent);
                    }
                });

                itemViewHeader.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        googleAds.caclulateIntersialAds();
                        AlertDialog.Builder builder = new AlertDialog.Builder(DownloadedListActivity.this);
                        builder.setTitle("Confirm Delete...");
                        builder.setMessage("Are you sure you want delete this?");
                        builder.setIcon(R.mipmap.ic_delete);

                        builder.setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Reads the shared list at the position captured at bind
                                        // time. Each delete ends with notifyDataSetChanged, which
                                        // rebinds the visible rows so their listeners capture the
                                        // shifted positions.
                                        final ModelVideoList dataPosition = modelVideoListList.get(position);
                                        // The record of the list on screen is deleted.
                                        if (fromSource.equals("1")) {
                                            database.deleteDownloadStatus(dataPosition.getId());
                                        } else {
                                            database.deleteFavouriteStatus(dataPosition.getId());
                                        }
                                        // Removing the entry from the shared list updates the
                                        // adapter's count as well, because both hold the same
                                        // ArrayList.
                                        modelVideoListList.remove(position);

                                        downloadVideoListAdapter.notifyDataSetChanged();
                                        notifyItemRemoved(position);

                                        getFileName(dataPosition.getVideourl());
                                        String name = "";
                                        try {
                                            // Builds the on-disk name from the video URL and the
                                            // display name; if this throws, name stays "".
                                            name = Utils.getFilenameWithExtension(dataPosition.getVideourl(), dataPosition.getName());
                                        } catch (Exception e) {


                                        }
                                        // The file on disk is found by the item's display name
                                        // plus the video URL's extension, under
                                        // Video/VideoStatus/. If the name could not be built, this
                                        // points at the folder itself. Only the downloads list
                                        // deletes it; removing a favourite keeps the file.
                                        File photo = new File(Environment.getExternalStorageDirectory(), "Video/VideoStatus/" + name);

                                        if (fromSource.equals("1") && photo.exists()) {
                                            photo.delete();
                                        }
                                        // Rechecks the empty state after the removal, so deleting
                                        // the last item shows the empty-state layout.
                                        if (modelVideoListList.size() == 0) {
                                            relNoFavouriteRecode.setVisibility(View.VISIBLE);

                                        } else {
                                            relNoFavouriteRecode.setVisibility(View.GONE);
                                        }

                                        notifyDataSetChanged();

                                    }
                                });

                        builder.setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Closes the dialog without touching the list, the
                                        // database or the file.
                                        dialog.cancel();
                                    }
                                });


                        final AlertDialog alert11 = builder.create();
                        alert11.show();//showing the dialog
                    }
                });



            }
        }


    }
}
