/*
 * Builds the home screen. onCreate creates the three tab adapters over three lists first, gives
 * the ViewPager one RecyclerView per tab, and then starts three asynchronous requests through
 * loadList. Each response is parsed row by row by parseRow and appended to the list that its
 * adapter already holds, so a single notifyDataSetChanged redraws the page. Drawer items either
 * start DownloadedListActivity with a "from" extra or open the more-apps dialog, which reuses
 * loadList with its own list and adapter.
 */
package com.melvalia.hot.trending.videos;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.melvalia.R;
import com.melvalia.hot.trending.videos.adapter.ArtistAdapter;
import com.melvalia.hot.trending.videos.adapter.CategoryAdapter;
import com.melvalia.hot.trending.videos.adapter.MoreappAdapter;
import com.melvalia.hot.trending.videos.adapter.TrendingAdapter;
import com.melvalia.hot.trending.videos.model.GSCategory;
import com.melvalia.hot.trending.videos.model.GSMoreapp;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.netutils.RequestInterface;
import com.melvalia.hot.trending.videos.netutils.RetrofitClient;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.melvalia.hot.trending.videos.support.RoundRectCornerImageView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: trending videos, artists and categories in three tabs, and a drawer that opens
 * the downloads, the favourites and the more-apps dialog.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tab order matters: indexes 0, 1 and 2 match pageAdapters and the three loadList calls, and
     * instantiateItem gives two columns only to index 2.
     */
    public static final String[] PAGE_TITLES = {"Trending", "Artists", "Categories"};

    /**
     * Static so that TrendingAdapter's ViewMore row can move it to the categories page.
     */
    public static ViewPager viewPager;

    public View appIntsallView;
    public RoundRectCornerImageView appInstallIcon;
    public TextView app_name_header;
    public TextView app_name_description;
    public Button installappbutton;
    public NavigationView navigationView;
    public DrawerLayout drawer;
    public Toolbar toolbar;
    public LinearLayout spacerToBottom;
    public TextView versionTxt;
    public TabLayout tabLayout;
    public AdView adView;
    public SearchView searchview;
    public NativeAdLayout native_banner_ad_container;

    /**
     * Each list is shared by reference with its adapter. loadList appends into it from Retrofit's
     * callback on the main thread, so the adapter sees the new rows without being handed a new
     * list.
     */
    public ArrayList<ModelVideoList> trendingList = new ArrayList<>();
    public ArrayList<GSCategory> artistList = new ArrayList<>();
    public ArrayList<GSCategory> categoryList = new ArrayList<>();
    /**
     * Indexed by page position. It is filled before the pager adapter is set, so instantiateItem
     * and loadList both reach the same adapter objects.
     */
    public RecyclerView.Adapter[] pageAdapters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, so that the layout's views exist to bind.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Calling syncState after the listener is added makes the toolbar icon match the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // The adapters are made once and reused. A page that the pager rebuilds gets a new
        // RecyclerView but keeps the same adapter and data.
        pageAdapters = new RecyclerView.Adapter[]{new TrendingAdapter(this, trendingList),
                new ArtistAdapter(this, artistList), new CategoryAdapter(this, categoryList)};
        viewPager = findViewById(R.id.viewpager);
        // A limit of two keeps all three pages attached, so none is rebuilt while swiping between
        // them.
        viewPager.setOffscreenPageLimit(PAGE_TITLES.length - 1);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the RecyclerView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return PAGE_TITLES[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(MainActivity.this);
                // Categories (position 2) use two columns; trending and artists use three.
                recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, position == 2 ? 2 : 3));
                recyclerView.setAdapter(pageAdapters[position]);
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The tab labels come from getPageTitle, that is, from PAGE_TITLES.
        tabLayout.setupWithViewPager(viewPager);

        // The three requests run at the same time and may finish in any order. Each one touches
        // only its own list and adapter.
        loadList("trending", trendingList, pageAdapters[0]);
        loadList("artistlist", artistList, pageAdapters[1]);
        loadList("categorylist", categoryList, pageAdapters[2]);

        new GoogleAds(this).bannerAds(adView);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, including ids that the switch does not handle.
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_downloads:
                // The "from" extra tells DownloadedListActivity which list to show: "1" for the
                // downloads item, "2" for favourites.
                startActivity(new Intent(this, DownloadedListActivity.class).putExtra("from", "1"));
                break;
            case R.id.nav_favorites:
                startActivity(new Intent(this, DownloadedListActivity.class).putExtra("from", "2"));
                break;
            case R.id.nav_more_apps:
                showMoreApps();
                break;
        }
        // Returning true marks the tapped item as selected.
        return true;
    }

    /**
     * The dialog is shown empty. It fills in when the "moreapps" response arrives through the same
     * loadList path, and the adapter receives the dialog itself.
     */
    public void showMoreApps() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("More Apps").setView(recyclerView).create();
        ArrayList<GSMoreapp> moreappList = new ArrayList<>();
        MoreappAdapter moreappAdapter = new MoreappAdapter(this, moreappList, dialog);
        recyclerView.setAdapter(moreappAdapter);
        dialog.show();
        loadList("moreapps", moreappList, moreappAdapter);
    }

    /**
     * Fills the list with the server's rows for the action. The trending list ends with the
     * ViewMore row, which TrendingAdapter turns into a link to the categories page.
     */
    private void loadList(final String action, final ArrayList list, final RecyclerView.Adapter adapter) {
        // A new service proxy is created per call. getClient reuses its Retrofit unless the server
        // property has changed.
        RequestInterface request = RetrofitClient.getClient().create(RequestInterface.class);
        request.getList(action).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the list stays as it was and nothing is redrawn; the
                // message goes only to standard output.
                System.out.print("error" + t.getMessage());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The whole body is read as text. A null body, which Retrofit gives for an
                    // error status, or malformed JSON jumps to the catch before any row is added.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Rows are added only when success is 1. Any other value skips them, but the
                    // ViewMore step and the notify still run.
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            list.add(parseRow(action, jsonArray.getJSONObject(i)));
                        }
                    }
                    // The marker is appended whenever the body parsed, even with no data rows, so
                    // the trending page ends with it. Its fixed name and empty image URL set it
                    // apart.
                    if (action.equals("trending")) {
                        ModelVideoList viewMore = new ModelVideoList();
                        viewMore.setName("ViewMore");
                        viewMore.setImgurl("");
                        list.add(viewMore);
                    }
                    // One notify covers the whole batch of rows appended to the list the adapter
                    // already holds.
                    adapter.notifyDataSetChanged();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses the row type by action. "trending" gives a ModelVideoList, "moreapps" a GSMoreapp,
     * and anything else ("artistlist", "categorylist") a GSCategory. getString throws on a missing
     * key, which ends that response's processing in loadList's catch.
     */
    private Object parseRow(String action, JSONObject row) throws Exception {
        if (action.equals("trending")) {
            ModelVideoList video = new ModelVideoList();
            video.setId("" + row.getString("id"));
            video.setName("" + row.getString("name"));
            video.setImgurl("" + row.getString("imgurl"));
            video.setVideourl("" + row.getString("videourl"));
            video.setTag("" + row.getString("tag"));
            video.setDownloads("" + row.getString("downloads"));
            video.setView("" + row.getString("view"));
            video.setShare("" + row.getString("share"));
            video.setStatus("" + row.getString("status"));
            video.setDatetime("" + row.getString("datetime"));
            return video;
        }
        if (action.equals("moreapps")) {
            GSMoreapp moreapp = new GSMoreapp();
            moreapp.setName(row.getString("name"));
            moreapp.setIcon(row.getString("icon"));
            moreapp.setUrl(row.getString("url"));
            return moreapp;
        }
        GSCategory category = new GSCategory();
        category.setCategory_id(row.getString("category_id"));
        category.setCategory_name(row.getString("category_name"));
        category.setCategory_image(row.getString("category_image"));
        return category;
    }
}
