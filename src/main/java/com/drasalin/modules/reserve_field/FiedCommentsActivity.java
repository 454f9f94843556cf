/*
 * Shows a place's comments in a list loaded one page at a time over HTTP, and lets the user share
 * the place, open its details screen, or go back with RESULT_OK to book. onCreate requests page 1.
 * Each time the list comes to rest on its last row, the next page is requested while page is below
 * PageCount, and a successful response with rows is appended to list and advances page. The first
 * page with rows creates the adapter, and later pages add to that adapter's list. Comment images
 * open in an overlay run by PhotoPagerManager, which the back key closes before it leaves the
 * screen.
 */
package com.drasalin.modules.reserve_field;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.FiedCommentsEntity;
import com.drasalin.modules.reserve_field.adapter.CommentsAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.PhotoPagerManager;
import com.drasalin.widget.DotIndicator;
import com.drasalin.widget.HackyViewPager;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 详情评价界面
 */
public class FiedCommentsActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private static final String MTAG = "FiedCommentsActivity";

    private TextView title2Context1;
    private TextView title2Context2;
    private ImageView title2Back;
    private ListView detailsList;
    private CommentsAdapter adapter;


    /**
     * page is the last page loaded. It advances only when a next page arrives with rows, so after
     * a failed or empty request the next stop at the end asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    private FiedCommentsEntity entity;
    private CustomProgressDialog dialog;
    /**
     * Recomputed from the server's total count on each successful response; it stays 0 until the
     * first response, and until then a stop at the end only shows the no-more toast.
     */
    private int PageCount;
    /**
     * The rows the adapter displays: the first page's list object is used directly, and later
     * pages are added to it in place.
     */
    private List<FiedCommentsEntity.CommentListBean> list;

    private TextView dAndCFengxiang;
    private TextView dAndCLiji;
    private View bottomview;
    private TextView detailsZanwu;

    /**
     * These three intent extras are passed unchanged to FiedDetailsActivity and also fill in the
     * share content.
     */
    private String PlaceSetID;
    private String Text;
    private String ImageUrl;

    //大图预览相关类
    private PhotoPagerManager mCommPhotoPagerManager;
    //界面控件
    private RelativeLayout photoContainer;
    private HackyViewPager photoPager;
    private DotIndicator dotIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fied_details);
        // ShareSDK is initialised here so that setShare can run later from a click.
        ShareSDK.initSDK(this);
        PlaceSetID = getIntent().getStringExtra("PlaceSetID");
        Text = getIntent().getStringExtra("Text");
        ImageUrl = getIntent().getStringExtra("ImageUrl");
        initView();
        setLisenter();
        getInfo(page, pageSize, false);
    }

    private void initView() {
        title2Context1 = (TextView) findViewById(R.id.title_2_context1);
        title2Context2 = (TextView) findViewById(R.id.title_2_context2);
        title2Back = (ImageView) findViewById(R.id.title_2_back);
        detailsList = (ListView) findViewById(R.id.details_list);
        dAndCFengxiang = (TextView) findViewById(R.id.d_and_c__fengxiang);
        dAndCLiji = (TextView) findViewById(R.id.d_and_c__liji);
        detailsZanwu = (TextView) findViewById(R.id.details_zanwu);
        photoContainer = (RelativeLayout) findViewById(R.id.photo_container);
        photoPager = (HackyViewPager) findViewById(R.id.photo_pager);
        dotIndicator = (DotIndicator) findViewById(R.id.dot_indicator);

        bottomview = LayoutInflater.from(this).inflate(R.layout.reserve_field_dtails_item, null);
        title2Context1.setText("详情");
        title2Context2.setText("用户评价");
        // This screen is the comments tab, so its title takes the highlight colour; in setLisenter
        // only the details title gets a click listener.
        title2Context2.setTextColor(getResources().getColor(R.color.yellow_3));

        //创建大图预览管理类
        mCommPhotoPagerManager = new PhotoPagerManager(this, photoPager, photoContainer, dotIndicator);
    }

    private void setLisenter() {
        title2Back.setOnClickListener(this);
        detailsList.setOnScrollListener(this);
        title2Context1.setOnClickListener(this);
        dAndCLiji.setOnClickListener(this);
        dAndCFengxiang.setOnClickListener(this);
    }

    /**
     * 网络请求
     */
    private void getInfo(int mPage, int mPageSize, final boolean isLoadNextPage) {
        RequestParams params = new RequestParams();
        params.put("action", "getComment");
        params.put("pageIndex", mPage);
        params.put("pageSize", mPageSize);
        // The id is read from the static field on ReserveFieldDetails2Activity, not from the
        // PlaceSetID extra read in onCreate.
        params.put("id", ReserveFieldDetails2Activity.PlaceSetID);
        Mlog.d(MTAG, "url:   http://venue-app.example/place/api.html?" + params.toString());

        AsyncHttp.get("http://venue-app.example/place/api.html?", params, new BaseJsonHttpResponseHandler<FiedCommentsEntity>() {
            @Override
            public void onStart() {
                // A progress dialog is shown for every request, for the first page and for each
                // later page, and onFinish cancels it.
                dialog = CustomProgressDialog.YdShow(FiedCommentsActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FiedCommentsEntity fiedCommentsEntity) {
                Mlog.d(MTAG, "getVerificationCode onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if (fiedCommentsEntity != null) {
                    entity = fiedCommentsEntity;
                    // 向上取整，最后不满一页的数据也算一页
                    PageCount = (fiedCommentsEntity.getAllCount() + pageSize - 1) / pageSize;
                    // A first page with no rows hides the list and shows the empty-state text. A
                    // next page with no rows keeps the comments already shown.
                    if (fiedCommentsEntity.getCommentList() != null && fiedCommentsEntity.getCommentList().size() > 0) {
                        if (isLoadNextPage) {
                            page++;
                            list.addAll(fiedCommentsEntity.getCommentList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The response's list becomes the shared list and the adapter is built
                            // around it, so later addAll calls change what the adapter shows once
                            // notified.
                            list = fiedCommentsEntity.getCommentList();
                            adapter = new CommentsAdapter(FiedCommentsActivity.this, list, mCommPhotoPagerManager);
                            detailsList.setAdapter(adapter);
                        }
                    } else if (!isLoadNextPage) {
                        detailsList.setVisibility(View.GONE);
                        detailsZanwu.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FiedCommentsEntity fiedCommentsEntity) {
                // On failure, page and list stay unchanged and only a toast is shown.
                Mlog.d(MTAG, "getVerificationCode onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                Toast.makeText(FiedCommentsActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null) {
                    // onFinish runs after both success and failure, so the dialog is closed in
                    // either case.
                    dialog.cancel();
                }
            }

            @Override
            protected FiedCommentsEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // An empty body parses to null, which onSuccess skips, so the screen stays as it
                // was.
                return !TextUtils.isEmpty(rawJsonData) ? JsonParser.json2object(rawJsonData, FiedCommentsEntity.class) : null;
            }
        });
    }


    /**
     * 分享
     */
    private void setShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("佳运动");
        // The title link, the shared URL and the site URL all point to the same place page, built
        // from PlaceSetID.
        oks.setTitleUrl("http://venue-app.example/placeset/info.html?id=" + PlaceSetID);
        oks.setText(Text);
        oks.setImageUrl(ImageUrl);

        oks.setUrl("http://venue-app.example/placeset/info.html?id=" + PlaceSetID);
        oks.setSite("佳运动");
        oks.setComment(Text);
        oks.setSiteUrl("http://venue-app.example/placeset/info.html?id=" + PlaceSetID);
        // 启动分享GUI
        oks.setSilent(false);
        oks.show(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_2_context1:
                Intent intent = new Intent(this, FiedDetailsActivity.class);
                intent.putExtra("PlaceSetID", PlaceSetID);
                intent.putExtra("Text", Text);
                intent.putExtra("ImageUrl", ImageUrl);
                // FORWARD_RESULT passes this screen's result request on to FiedDetailsActivity, so
                // a booking click there still returns RESULT_OK to whoever started this screen;
                // finish then removes this screen so the two do not stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                finish();
                break;
            case R.id.title_2_back:
                finish();
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case R.id.d_and_c__fengxiang:
                //分享
                setShare();
                break;
            case R.id.d_and_c__liji:
                //立即预定
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
        }
    }

    /**
     * 滑动改变状态
     *
     * @param absListView 列表
     * @param scrollState 状态
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Worked case: with page 1 and PageCount 3, the stop requests page 2; once page equals
        // PageCount, or PageCount is still 0, the toast is shown instead. A stop at the end while
        // a request is still running sends another request for the same page.
        if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            if (page < PageCount) {
                getInfo(page + 1, pageSize, true);
            } else {
                Toast.makeText(FiedCommentsActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 滑动中
     *
     * @param absListView 列表
     * @param fitstNum    第一个可见项
     * @param visibleNum  可见项数量
     * @param totalNum    总项数
     */
    @Override
    public void onScroll(AbsListView absListView, int fitstNum, int visibleNum, int totalNum) {

    }

    @Override
    public void onBackPressed() {
        // The preview overlay is visible only while an image is open; back then closes it and
        // keeps this screen.
        if (photoContainer.getVisibility() == View.VISIBLE) {
            //如果可见（说明有进行图片预览），取消进行预览
            mCommPhotoPagerManager.cancelPager();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
