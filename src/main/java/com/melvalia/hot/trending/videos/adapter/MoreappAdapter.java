/*
 * Lists GSMoreapp entries inside an AlertDialog and, on a tap, closes that dialog and opens the
 * entry's URL with an ACTION_VIEW intent. Rows show a marquee-scrolling title and a Picasso-loaded
 * icon, and binding falls back to the launcher icon when the load call throws. The click path
 * calls the GoogleAds helper, dismisses the dialog passed to the constructor and then starts the
 * intent. So a dialog must be supplied, and the context must be able to start activities.
 */
package com.melvalia.hot.trending.videos.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.model.GSMoreapp;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreappAdapter extends RecyclerView.Adapter<MoreappAdapter.MyViewHolder> {

    public List<GSMoreapp> moreappList;
    /**
     * The dialog hosting this list; every row's click dismisses it.
     */
    public AlertDialog dialog;

    public Context context;

    public GoogleAds googleAds;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView logoImage;
        public LinearLayout clickLayout;

        public MyViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txtmoreapptitle);
            clickLayout = view.findViewById(R.id.LLcatclick);
            logoImage = view.findViewById(R.id.imgmoreapplogo);
            // Marquee scrolling runs only on a selected view, so selection is turned on together
            // with single-line mode and MARQUEE ellipsizing.
            titleText.setSelected(true);
            titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleText.setSingleLine(true);
        }
    }

    /**
     * moreappdialog1 is the dialog showing this list; it is stored and later dismissed on any item
     * tap.
     */
    public MoreappAdapter(Context context, List<GSMoreapp> moreappList, AlertDialog moreappdialog1) {
        this.moreappList = moreappList;
        this.context = context;
        this.dialog = moreappdialog1;

        googleAds = new GoogleAds(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_more_app, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GSMoreapp moreapp = moreappList.get(position);
        // An icon that can't be loaded (such as "") shows the launcher icon rather than a recycled
        // row's previous logo; the click handler is still attached.
        try {
            holder.titleText.setText(moreapp.getName());
            Picasso.with(context).load(moreapp.getIcon()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.logoImage);

        } catch (Exception e) {
            // Cancelling first stops an earlier Picasso request on this recycled ImageView from
            // overwriting the fallback icon when it completes.
            Picasso.with(context).cancelRequest(holder.logoImage);
            holder.logoImage.setImageResource(R.mipmap.ic_launcher);
        }


        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order on tap: ad helper, then dismissal, then launch, so the dialog is already
                // closed when the user comes back.
                googleAds.caclulateIntersialAds();
                dialog.dismiss();
                String url = moreapp.getUrl();
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The URL string becomes the intent's data; startActivity throws
                // ActivityNotFoundException if no installed app handles the parsed URI.
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per GSMoreapp entry; an empty list leaves the dialog's list blank.
        return moreappList.size();
    }
}
