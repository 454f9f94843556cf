/*
 * Shows the stored user's money detail entries as a paged list, along with an amount and a date,
 * fetched from the server ten rows per request. The first page loads in onCreate. Pull-to-refresh
 * goes back to page one and clears the list once a good response arrives, and load-more asks for
 * the next page. Each good response goes through setInfo, which appends rows to the shared info
 * list that the adapter displays and then advances page, so page holds the next page to request.
 * onFinish closes the refresh indicator and any progress dialog, whether the request succeeded or
 * failed.
 */
package com.drasalin.modules.personal_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.customizedview.CptrRefresh.PtrDefaultHandler;
import com.drasalin.customizedview.CptrRefresh.PtrFrameLayout;
import com.drasalin.customizedview.CptrRefresh.loadmore.OnLoadMoreListener;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.MoneyDetailEntity;
import com.drasalin.modules.personal_center.adapter.DetailedAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DetailedActivity extends BaseActivity implements View.OnClickListener{
    private ImageView titleBack;
    private TextView titleName;

    private TextView detailedTime;
    private TextView detailedMoney;
    private PtrClassicFrameLayout pcfLayout;
    private ListView detailedListview;
    private View headerView;
    private CustomProgressDialog dialog;

    private MoneyDetailEntity pageInfo;
    /**
     * Rows behind the list view: the adapter is built on this same list, so clearing or appending
     * here changes what it shows.
     */
    private List<MoneyDetailEntity.PageBean.ListBean> info;
    private DetailedAdapter adapter;

    private static final String TAG = "DetailedActivity";

    private String userid;

    /**
     * One-based number of the next page to request: setInfo raises it after each good response,
     * and a refresh sets it back to 1.
     */
    private int page = 1;
    private int pagesize = 10;
    private int allPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detailed);
        userid = SharedPreferencesUtils.getUserId(this);

        initView();
        setLisenter();

        // isRefresh is false here, so there is no dialog and no clearing, and page is still 1 for
        // the first request.
        getDetailList(userid,page,pagesize,false);
    }

    private void initView(){
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        detailedTime = (TextView) findViewById(R.id.detailed_time);
        detailedMoney = (TextView) findViewById(R.id.detailed_money);
        detailedListview = (ListView) findViewById(R.id.detailed_listview);

        pcfLayout = (PtrClassicFrameLayout) findViewById(R.id.detailed_ptrlayout);

        headerView = LayoutInflater.from(this).inflate(R.layout.headerview,null);

        titleName.setText("明细");

        pcfLayout.setHeaderView(headerView);

        info = new ArrayList<>();
        adapter = new DetailedAdapter(this,info);
        detailedListview.setAdapter(adapter);
    }

    private void setLisenter(){
        titleBack.setOnClickListener(this);

        pcfLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The page passed here is ignored, because getDetailList resets both the field and
                // the argument to 1 when isRefresh is true.
                getDetailList(userid,page,pagesize,true);
            }
        });

        pcfLayout.setLoadMoreEnable(true);

        pcfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests whatever page setInfo last advanced to; for example, after page 1
                // loads, page is 2 and this asks for page 2.
                getDetailList(userid,page,pagesize,false);
            }
        });
    }

    /**
     * Sends mPage and mPageSize for userid; isRefresh decides whether the progress dialog appears,
     * whether the list is cleared on success, and whether the refresh indicator is completed.
     */
    public void getDetailList(String userid, int mPage, int mPageSize, final boolean isRefresh) {
        if (isRefresh){
            page = 1;
            // The argument must be overwritten as well, since callers pass the old field value and
            // resetting the field alone would still send the stale page.
            mPage = page;
        }

        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("userId",userid);

        params.put("page",mPage);
        params.put("size",mPageSize);

        AsyncHttp.post("http://app.example/calance/toMeCalanListApp.html", params, new BaseJsonHttpResponseHandler<MoneyDetailEntity>(){
            @Override
            public void onStart() {
                if (isRefresh){
                    dialog = CustomProgressDialog.YdShow(DetailedActivity.this,"",false,null);
                }
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MoneyDetailEntity response) {
                Mlog.d(TAG, "getDetailList onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);

                // Only code 1 counts as success; a null result (failed or empty body) or any other
                // code ends the load-more state with false.
                if (response!=null&&response.getCode()==1){
                    if (isRefresh){
                        // Clearing only after a good response keeps the old rows on screen if a
                        // refresh fails.
                        info.clear();
                    }
                    setInfo(response);
                } else {
                    pcfLayout.loadMoreComplete(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MoneyDetailEntity errorResponse) {
                Mlog.d(TAG, "getDetailList onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                throwable.printStackTrace();

                Toast.makeText(DetailedActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                pcfLayout.loadMoreComplete(false);

            }

            @Override
            protected MoneyDetailEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Returns null for failure callbacks and empty bodies, which onSuccess handles
                // like a non-1 code.
                return !isFailure && !TextUtils.isEmpty(rawJsonData)
                        ?
                        JsonParser.json2object(rawJsonData, MoneyDetailEntity.class)
                        : null;
            }

            @Override
            public void onFinish() {
                // The dialog is only created for refreshes, so this check covers load-more
                // requests and the first request made before any refresh.
                if (dialog!=null){
                    dialog.cancel();
                }
                if (isRefresh){
                    pcfLayout.refreshComplete();
                }
                super.onFinish();
            }
        });

    }

    /**
     * Shows the amount, or "0" when it is null, and the date, then appends this page's rows and
     * reports whether more pages remain before moving page forward.
     */
    public void setInfo(MoneyDetailEntity entity){
        if (entity.getMoney()!=null){
            detailedMoney.setText(entity.getMoney());
        }else {
            detailedMoney.setText("0");
        }
        detailedTime.setText(entity.getDate());
        info.addAll(entity.getPage().getPage());
        adapter.setInfo(info);
        // Compares before the increment: with totalPageNum 3 and page 3 just loaded, 3 > 3 is
        // false so load-more stops, and page then becomes 4.
        pcfLayout.loadMoreComplete(entity.getPage().getTotalPageNum()>page);
        page++;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                this.finish();
                break;
        }
    }
}
