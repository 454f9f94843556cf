/*
 * Shows a place's details: a header with the address, the intro and a vertical list of images,
 * above a list filled by ShowAdapter. The address, intro and image string come from static fields
 * of ReserveFieldDetails2Activity, and PlaceSetID, Text and ImageUrl come from the intent. The
 * comments tab, or a second stop at the end of the list, replaces this screen with
 * FiedCommentsActivity and forwards the same extras and the result request. The booking button
 * returns RESULT_OK to the caller.
 */
package com.drasalin.modules.reserve_field;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.modules.reserve_field.adapter.FieldDetailsRecycAdapter;
import com.drasalin.modules.reserve_field.adapter.ShowAdapter;

public class FiedDetailsActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private TextView title2Context1;
    private TextView title2Context2;
    private ImageView title2Back;
    private ListView detailsList;
    private View topView;
    /**
     * Counts how often the list has come to rest on its last row; the second stop opens the
     * comments screen.
     */
    private int endCount;

    private TextView dAndCFengxiang;
    private TextView dAndCLiji;


    private LinearLayout detailsFrTopMcoys;
    private TextView detailsFrAddress;
    private TextView detailsFrContext;
    private RecyclerView detailsFrRecyc;
    private FieldDetailsRecycAdapter adapter;
    private ShowAdapter showAdapter;
    /**
     * Shared by the tab click and the end-of-list switch, which both build the comments intent the
     * same way.
     */
    private Intent intent;

    private String ChoiceAddress;
    private String PlaceIntro;
    private String imgStr;
    /**
     * Stays null unless imgStr has text, and is passed to the adapter as it is.
     */
    private String[] urls;
    private String PlaceSetID;
    private String Text;
    private String ImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fied_details);
        ShareSDK.initSDK(this);
        // These statics are read once here, so changes to them after onCreate do not reach this
        // screen.
        ChoiceAddress = ReserveFieldDetails2Activity.ChoiceAddress;
        PlaceIntro = ReserveFieldDetails2Activity.PlaceIntro;
        imgStr = ReserveFieldDetails2Activity.imgStr;
        PlaceSetID = getIntent().getStringExtra("PlaceSetID");
        Text = getIntent().getStringExtra("Text");
        ImageUrl = getIntent().getStringExtra("ImageUrl");
        initView();
        setLisenter();
    }

    private void initView() {
        title2Context1 = (TextView) findViewById(R.id.title_2_context1);
        title2Context2 = (TextView) findViewById(R.id.title_2_context2);
        title2Back = (ImageView) findViewById(R.id.title_2_back);
        detailsList = (ListView) findViewById(R.id.details_list);
        dAndCFengxiang = (TextView) findViewById(R.id.d_and_c__fengxiang);
        dAndCLiji = (TextView) findViewById(R.id.d_and_c__liji);
        // The header is inflated with no parent, and its child views are looked up before it is
        // added to the list.
        topView = LayoutInflater.from(this).inflate(R.layout.details_topview, null);

        detailsFrTopMcoys = (LinearLayout) topView.findViewById(R.id.details_fr_top_mcoys);
        detailsFrAddress = (TextView) topView.findViewById(R.id.details_fr_address);
        detailsFrContext = (TextView) topView.findViewById(R.id.details_fr_context);
        detailsFrRecyc = (RecyclerView) topView.findViewById(R.id.details_fr_recyc);


        title2Context1.setText("详情");
        title2Context1.setTextColor(getResources().getColor(R.color.yellow_3));
        title2Context2.setText("用户评价");

        detailsFrAddress.setText(ChoiceAddress);
        detailsFrContext.setText(PlaceIntro);

        // A null or empty imgStr leaves urls null, and that null goes to the adapter. "a,b"
        // gives two URLs, and split drops trailing empties, so "a,b," also gives two.
        if (imgStr != null && imgStr.length() > 0) {
            urls = imgStr.split(",");
        }
        adapter = new FieldDetailsRecycAdapter(this, urls);
        detailsFrRecyc.setLayoutManager(new LinearLayoutManager(this));
        detailsFrRecyc.setAdapter(adapter);


        showAdapter = new ShowAdapter(FiedDetailsActivity.this);
        detailsList.setAdapter(showAdapter);
        // The header counts as an item in getCount, so the end-of-list check in
        // onScrollStateChanged includes it.
        detailsList.addHeaderView(topView);

    }

    private void setLisenter() {
        title2Back.setOnClickListener(this);
        detailsList.setOnScrollListener(this);
        // Only the comments title listens for taps, since the details title stands for this
        // screen.
        title2Context2.setOnClickListener(this);
        dAndCLiji.setOnClickListener(this);
        dAndCFengxiang.setOnClickListener(this);
    }


    /**
     * 分享
     */
    private void setShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("佳运动");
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
            case R.id.title_2_context2:
                intent = new Intent(this, FiedCommentsActivity.class);
                intent.putExtra("PlaceSetID", PlaceSetID);
                intent.putExtra("Text", Text);
                intent.putExtra("ImageUrl", ImageUrl);
                // FORWARD_RESULT hands this activity's result request to FiedCommentsActivity, so
                // a booking there still reaches the original caller with RESULT_OK; finish removes
                // this screen so the two screens replace each other instead of stacking.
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

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Worked case: with the header and 5 rows, getCount is 6, so a stop counts only when
        // position 5 is visible; the first such stop only raises endCount to 1.
        if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            endCount++;
            if (endCount > 1) {
                intent = new Intent(FiedDetailsActivity.this, FiedCommentsActivity.class);
                intent.putExtra("PlaceSetID", PlaceSetID);
                intent.putExtra("Text", Text);
                intent.putExtra("ImageUrl", ImageUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                // This instance finishes here, so each details screen opened later starts again
                // with endCount at 0.
                finish();
            }
        }
    }


    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Each way out of this screen uses the same push_up animation pair.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }


}
