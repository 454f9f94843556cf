/*
 * Builds the app's main screen as four tab pages switched by hand. Each tab TextView is paired by
 * index with a page view, and selectTab shows one page and hides the rest. onCreate wires the home
 * lists, the booking grid and the tab clicks, then fetches the home data and all place sets at
 * once. loadPlaceSets refills placeSets in place and tells the booking adapter to redraw. The
 * community and personal-centre pages are fragments added on first selection; a log-out result
 * replaces the personal-centre fragment and returns to home.
 */
package com.drasalin.modules.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.HomeEntity;
import com.drasalin.entity.ReserveFieldEntity;
import com.drasalin.modules.homepage.adapter.HomeRecyclerAdapter;
import com.drasalin.modules.homepage.adapter.HomepageAdapter;
import com.drasalin.modules.motion.MotionFragment;
import com.drasalin.modules.motion.ReleaseDetailsActivity;
import com.drasalin.modules.personal_center.UserCenterFragment;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.modules.reserve_field.ReserveFieldDetails2Activity;
import com.drasalin.modules.reserve_field.adapter.ReserveRecyclerAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The start: a tab host. Tab 0 home (the venue's places and recommended posts), tab 1 venue
 * booking (all place sets; a place tapped on the home tab shows its own), tab 2 the community
 * (MotionFragment, added when first shown), tab 3 the personal centre (UserCenterFragment,
 * likewise, once a user is logged in; a log out in its settings renews it).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String MTAG = "MainActivity";
    /**
     * Both loaders call this one endpoint and differ only by their action parameter.
     */
    private static final String PLACE_API = "http://venue-app.example/place/api.html";

    /**
     * tabs[i] and pages[i] must stay in the same order (0 home, 1 booking, 2 community, 3 personal
     * centre), because selectTab and onClick rely on the shared index.
     */
    private TextView[] tabs;
    private View[] pages;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private HomepageAdapter homepageAdapter;
    private ReserveRecyclerAdapter reserveAdapter;
    /**
     * Handed to reserveAdapter at construction, then only ever cleared and refilled here, each
     * time followed by notifyDataSetChanged.
     */
    private final List<ReserveFieldEntity.PlaceListBean> placeSets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home), (TextView) findViewById(R.id.main_tab_reserve),
                (TextView) findViewById(R.id.main_tab_motion), (TextView) findViewById(R.id.main_tab_user)};
        pages = new View[]{findViewById(R.id.main_home), findViewById(R.id.main_reserve), findViewById(R.id.main_motion),
                findViewById(R.id.main_user)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        RecyclerView placeRecycler = (RecyclerView) findViewById(R.id.home_recycler);
        // Places scroll sideways in a single row.
        placeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        homeRecyclerAdapter = new HomeRecyclerAdapter(this);
        homeRecyclerAdapter.setOnLisenter(new HomeRecyclerAdapter.OnItemLisenter() {
            @Override
            public void lisenter(int position) {
                // A tapped place narrows the booking list to its own place sets and switches to
                // tab 1. The list is filled only when the request answers, after the tab is
                // already showing.
                loadPlaceSets(homeRecyclerAdapter.getItem(position).getPlaceID());
                selectTab(1);
            }
        });
        placeRecycler.setAdapter(homeRecyclerAdapter);
        homepageAdapter = new HomepageAdapter(this);
        ListView homeList = (ListView) findViewById(R.id.home_listview);
        homeList.setAdapter(homepageAdapter);
        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is cast to a post, and only its ID is passed on, under the
                // key postID.
                HomeEntity.BbsListBean post = (HomeEntity.BbsListBean) homepageAdapter.getItem(position);
                Intent intent = new Intent(MainActivity.this, ReleaseDetailsActivity.class);
                intent.putExtra("postID", post.getPostID());
                startActivity(intent);
            }
        });

        RecyclerView reserveRecycler = (RecyclerView) findViewById(R.id.reserve_recycler);
        // Place sets are laid out two per row.
        reserveRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        reserveAdapter = new ReserveRecyclerAdapter(this, getWindowManager(), placeSets);
        reserveAdapter.setChoiceLisenter(new ReserveRecyclerAdapter.ChoiceLisenter() {
            @Override
            public void lisenter(int i) {
                Intent intent = new Intent(MainActivity.this, ReserveFieldDetails2Activity.class);
                // Both IDs go as strings under venueid and placesetid. The index i comes from the
                // adapter and is read against placeSets, the list that adapter was built with.
                intent.putExtra("venueid", String.valueOf(placeSets.get(i).getVenueID()));
                intent.putExtra("placesetid", String.valueOf(placeSets.get(i).getPlaceSetID()));
                startActivity(intent);
            }
        });
        reserveRecycler.setAdapter(reserveAdapter);

        // Tab 0 shows before any data arrives. Both requests then run together, and the booking
        // list starts with every place set because placeId is null.
        selectTab(0);
        loadHome();
        loadPlaceSets(null);
    }

    public void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        // A fragment is added only when its container holds none, so later visits to the tab reuse
        // the first instance instead of stacking new ones.
        if (index == 2 && getSupportFragmentManager().findFragmentById(R.id.main_motion) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_motion, new MotionFragment()).commit();
        }
        if (index == 3 && getSupportFragmentManager().findFragmentById(R.id.main_user) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_user, new UserCenterFragment()).commit();
        }
    }

    /** SettingActivity (started by the personal centre with request code 2) answers RESULT_OK on log out; 首页 shows then. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Uses replace rather than add, so the logged-in fragment is dropped and a fresh one
            // starts; selecting tab 0 then hides it.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_user, new UserCenterFragment()).commit();
            selectTab(0);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Tapping tab 3 with no stored user ID opens login instead of the page, and the
            // current tab stays selected.
            if (v == tabs[i] && i == 3 && TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
            } else if (v == tabs[i]) {
                if (i == 1) {
                    // Tapping the booking tab always reloads the full list, which undoes any
                    // narrowing left by a place tapped on the home page.
                    loadPlaceSets(null);
                }
                selectTab(i);
            }
        }
    }

    private void loadHome() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "gethome");
        AsyncHttp.get(PLACE_API, params, new BaseJsonHttpResponseHandler<HomeEntity>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, HomeEntity response) {
                // Only code 1 counts as success. Any other code, or a null parse, passes the
                // server's message to faildToast, or null when nothing was parsed.
                if (response != null && response.getCode() == 1) {
                    homeRecyclerAdapter.update(response.getPlaceList());
                    homepageAdapter.update(response.getBbsList());
                } else {
                    HttpUtils.faildToast(response == null ? null : response.getMsg(), MainActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, HomeEntity errorResponse) {
                Mlog.d(MTAG, "gethome onFailure statusCode:" + statusCode);
                HttpUtils.faildToast("获取首页信息失败", MainActivity.this);
            }

            @Override
            protected HomeEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // A failed response is not parsed, so errorResponse in onFailure is null.
                return isFailure ? null : JsonParser.json2object(rawJsonData, HomeEntity.class);
            }
        });
    }

    /** The place sets of one place, or of all places when placeId is null. */
    private void loadPlaceSets(String placeId) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "getplaceset");
        // A null or empty placeId sends no placeid parameter, which asks for all place sets.
        if (!TextUtils.isEmpty(placeId)) {
            params.put("placeid", placeId);
        }
        AsyncHttp.get(PLACE_API, params, new BaseJsonHttpResponseHandler<ReserveFieldEntity>() {
            // One dialog per request, held by this handler: it is opened in onStart and cancelled
            // in onFinish.
            private CustomProgressDialog dialog;

            @Override
            public void onStart() {
                super.onStart();
                dialog = CustomProgressDialog.YdShow(MainActivity.this, "", false, null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ReserveFieldEntity response) {
                if (response != null && response.getCode() == 1) {
                    // Clearing before adding replaces the whole list, so a narrowed result never
                    // mixes with an earlier full one.
                    placeSets.clear();
                    placeSets.addAll(response.getPlaceList());
                    reserveAdapter.notifyDataSetChanged();
                } else {
                    HttpUtils.faildToast(response == null ? null : response.getMsg(), MainActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ReserveFieldEntity errorResponse) {
                Mlog.d(MTAG, "getplaceset onFailure statusCode:" + statusCode);
                HttpUtils.faildToast("获取场地列表失败", MainActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.cancel();
            }

            @Override
            protected ReserveFieldEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return isFailure ? null : JsonParser.json2object(rawJsonData, ReserveFieldEntity.class);
            }
        });
    }
}
