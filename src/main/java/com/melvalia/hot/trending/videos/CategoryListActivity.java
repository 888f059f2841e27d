/*
 * Shows a two-column grid of videos for one category or artist, fetched page by page from the
 * server. onCreate reads catid, type and catname from the intent extras, then sets up the grid,
 * the go-to-top button and an endless-scroll listener, and starts at page 1. getCategory picks the
 * endpoint by type and enqueues the request. Its response parses the paging fields and appends
 * rows to the data list it shares with HomeAdapter. onLoadMore adds a null placeholder before each
 * next-page request, and the response removes it. Pull-to-refresh clears the list and counters and
 * reloads from page 1.
 */
package com.melvalia.hot.trending.videos;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.adapter.HomeAdapter;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.netutils.GlobalElements;
import com.melvalia.hot.trending.videos.netutils.RequestInterface;
import com.melvalia.hot.trending.videos.netutils.RetrofitClient;
import com.melvalia.hot.trending.videos.support.EndlessRecyclerOnScrollListenerForStrageredView;
import com.melvalia.hot.trending.videos.support.NpaGridLayoutManager;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String ARG_SECTION_NUMBER = "section_number";

    @BindView(R.id.progressBar2)
    public ProgressBar progressBar2;
    /**
     * Page to request. onLoadMore increments it, and each response overwrites it with the server's
     * own "page" value.
     */
    public int page = 1;
    /**
     * total_rec and limit come from each response and decide whether another page exists (see
     * onLoadMore).
     */
    public int total_rec = 0;
    public int limit = 0;

    @BindView(R.id.rel_screen_loder)
    public RelativeLayout relScreenLoder;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backs HomeAdapter directly; a null entry marks the loading placeholder at the end of the
     * list.
     */
    public ArrayList<ModelVideoList> data = new ArrayList<>();
    @BindView(R.id.fabGoToTop)
    public FloatingActionButton fabGoToTop;
    @BindView(R.id.fl_adplaceholder)
    public FrameLayout flAdplaceholder;
    public NpaGridLayoutManager mLayoutManager;

    /**
     * type "2" selects the artist endpoint; any other value selects the category endpoint.
     */
    public String catid = "", catname = "", type = "1";

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public HomeAdapter adapter;



    /**
     * Fetches the current page. An empty list means a first load, so the full-screen loader is
     * shown instead of the swipe spinner.
     */
    private void getCategory() {

        if (data.size() == 0) {
            swipeRefreshLayout.setRefreshing(false);
            relScreenLoder.setVisibility(View.VISIBLE);
        }
        RequestInterface request = RetrofitClient.getClient().create(RequestInterface.class);
        Call<ResponseBody> call;
        // Only the exact string "2" selects the artist endpoint. The id and page are sent as
        // strings.
        if (type.equals("2")) {
            call = request.getStatusListFromArtist("statuslist", "" + catid, "" + page);
        } else {
            call = request.getStatusListFromCat("statuslist", "" + catid, "" + page);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                relScreenLoder.setVisibility(View.GONE);
                System.out.print("error" + t.getMessage());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                relScreenLoder.setVisibility(View.GONE);
                try {
                    // On later pages the last list entry is the trailing progress placeholder
                    // that onLoadMore added; it is removed, and the adapter told, before appending.
                    if (data.size() == 0) {
                        swipeRefreshLayout.setRefreshing(false);
                        relScreenLoder.setVisibility(View.GONE);
                        data.clear();
                    } else {
                        data.remove(data.size() - 1);
                        adapter.notifyItemRemoved(data.size());
                    }
                    String s = response.body().string();
                    JSONObject jsonObject = new JSONObject(s);
                    // The paging fields arrive as strings. A missing key or non-numeric value
                    // throws into the catch below, after the placeholder has already been removed.
                    page = Integer.parseInt(jsonObject.getString("page"));
                    total_rec = Integer.parseInt(jsonObject.getString("total_rec"));
                    limit = Integer.parseInt(jsonObject.getString("limit"));
                    // Rows are read only when success is 1, but the paging counters above are
                    // updated either way.
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Rows are appended straight into the list the adapter holds.
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            final ModelVideoList video = new ModelVideoList();
                            // getString throws on a missing key, which ends the loop. Rows added
                            // before it stay in the list.
                            video.setId("" + jsonObject1.getString("id"));
                            video.setName("" + jsonObject1.getString("name"));
                            video.setImgurl("" + jsonObject1.getString("imgurl"));
                            video.setVideourl("" + jsonObject1.getString("videourl"));
                            video.setTag("" + jsonObject1.getString("tag"));
                            video.setDownloads("" + jsonObject1.getString("downloads"));
                            video.setView("" + jsonObject1.getString("view"));
                            video.setShare("" + jsonObject1.getString("share"));
                            video.setStatus("" + jsonObject1.getString("status"));
                            video.setDatetime("" + jsonObject1.getString("datetime"));
                            data.add(video);
                        }
                        adapter.notifyDataSetChanged();
                        // The list can only be empty here when the first page returned no rows.
                        if (data.isEmpty()) {
                            Toast.makeText(CategoryListActivity.this, "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }


            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("catid"))
            catid = getIntent().getExtras().getString("catid");
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("type"))
            type = getIntent().getExtras().getString("type");

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("catname")) {
            catname = getIntent().getExtras().getString("catname");
            getSupportActionBar().setTitle(catname);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        recyclerView.setHasFixedSize(false);

        // NpaGridLayoutManager with two columns.
        mLayoutManager = new NpaGridLayoutManager(this, 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 1;
                }
                // Every seventh position spans both columns. For example, position 6 gives (6+1)%7
                // = 0, so it spans 2; positions 13 and 20 do the same. All other positions span 1.
                if (((position + 1) % 7) == 0) {
                    return 2;
                }
                return 1;

            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new HomeAdapter(CategoryListActivity.this, data);
        // Replaces the animator set above, so item changes are not animated.
        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(adapter);

        // SWIPE REFRESH LAYOUT
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        //Setting the listener
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posted so it runs after the layout is attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Keep the refresh indicator hidden initially
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        // Snaps the target item to the top of the list. The button is hidden as soon as the
        // scroller asks for its snap preference.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public int getVerticalSnapPreference() {
                fabGoToTop.setVisibility(View.GONE);
                return LinearSmoothScroller.SNAP_TO_START;
            }

        };

        fabGoToTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                smoothScroller.setTargetPosition(0);
                mLayoutManager.startSmoothScroll(smoothScroller);

            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListenerForStrageredView(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // More pages exist while total_rec exceeds limit * page. For example, with
                // total_rec 45 and limit 20: page 1 gives 45 > 20, so page 2 loads; page 2 gives
                // 45 > 40, so page 3 loads; page 3 gives 45 > 60, which is false, so loading
                // stops.
                if (total_rec > (limit * page)) {
                    page++;
                    // The null entry shows as the loading row; getCategory's response removes it
                    // before appending.
                    data.add(null);
                    adapter.notifyItemInserted(data.size() - 1);
                    getCategory();
                }

            }

            @Override
            public void onFirstVisibleItem(int pos) {
                // The go-to-top button appears once the first visible item is index 3 or later.
                if (pos >= 3) {
                    fabGoToTop.setVisibility(View.VISIBLE);
                } else {
                    fabGoToTop.setVisibility(View.GONE);
                }

            }
        });

        // Starting empty makes getCategory treat this as a first load and show the full-screen
        // loader.
        data.clear();
        getCategory();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Refreshes only when a connection is present. Resetting the counters keeps onLoadMore
        // from acting on stale values, and the emptied list makes getCategory treat the reload as
        // a first load.
        if (GlobalElements.isConnectingToInternet(CategoryListActivity.this)) {
            data.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            total_rec = 0;
            limit = 0;
            getCategory();
            swipeRefreshLayout.setRefreshing(true);

        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(CategoryListActivity.this, "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        swipeRefreshLayout.setRefreshing(false);

    }
}
