/*
 * Shows one forum post with its comments page by page, and lets the user reply to the post or to a
 * single comment, collect the post, and share it. onCreate reads the post ID from the launching
 * Intent, builds a list whose header view holds the post body, then calls getInfo. Pull-to-refresh
 * calls getInfo(true) to restart at page 1 and replace everything; load-more calls getInfo(false)
 * to append the next page. The first successful response, or the latest refresh, is kept in
 * bbsInfoEntity; reply, collect and share read it and only warn or return until it is set.
 */
package com.drasalin.modules.motion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.customizedview.CptrRefresh.PtrDefaultHandler;
import com.drasalin.customizedview.CptrRefresh.PtrFrameLayout;
import com.drasalin.customizedview.CptrRefresh.loadmore.OnLoadMoreListener;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BBSInfoEntity;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.modules.motion.adapter.BBSImageAdapter;
import com.drasalin.modules.motion.adapter.ReleaseDetailsAdapter;
import com.drasalin.modules.motion.picture.ViewImageActivity;
import com.drasalin.modules.reserve_field.adapter.CommentsImageAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.PhotoPagerManager;
import com.drasalin.widget.DotIndicator;
import com.drasalin.widget.HackyViewPager;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */

public class ReleaseDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Drives the in-page image preview. initView builds it over the pager, container and dot
     * indicator, the image grid adapter opens it, and onBackPressed closes it.
     */
    private PhotoPagerManager mPhotoPagerManager;
    private static final String MTAG = "ReleaseDetailsActivity";
    private TextView releaseDetTitle;   //标题
    private CircleImageView releaseDetIocn;   //用户头像
    private TextView releaseDetName;   //用户名字
    private TextView releaseDetType;  //所属运动
    private TextView releaseDetContext;   //帖子内容
    private TextView releaseDetTime;   //帖子发布时间
    private TextView releaseDetLilan;   //浏览次数
    private TextView releaseDetPinglun;   //评论次数
    private ImageView releaseDetailsBack;
    private ImageView releaseDetailsShoucang;
    private ImageView releaseDetailsFenxiang;
    private TextView releaseDetailsHuifu;
    private ListView releaseDetailsListview;
    private ReleaseDetailsAdapter adapter;
    private RecyclerView releaseImages;
    private BBSImageAdapter imageAdapter;
    private TextView releaseDetProject;   //项目
    private TextView releaseDetPtime;   //时间
    private TextView releaseDetPaddress;   //地点
    private LinearLayout releaseDetPlayout;   //项目 时间 地址layuot

    /**
     * Rows behind the comment adapter. The same instance is handed to ReleaseDetailsAdapter, so it
     * is changed in place and then notifyDataSetChanged is called; it is never reassigned.
     */
    private List<BBSInfoEntity.CommentListBean> list;
    private String postID; //帖子ID
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and goes up by one after
     * each response with code 1. Example: after the first load it is 2, so load-more asks for page
     * 2.
     */
    private int page = 1;
    /**
     * Number of comments asked for per request.
     */
    private static int pagesize = 10;
    /**
     * Holds the most recent progress dialog. Every request's onStart overwrites it, and onFinish
     * cancels whatever it holds at that moment.
     */
    private CustomProgressDialog dialog;
    private PtrClassicFrameLayout ptrFrameLayout;
    private EditText replyEdittext;   //回复编辑
    private ImageView replyImageView;   //回复按钮
    private View replyParent;   //回复输入框
    private View replyEmptyView;   // 输入框空白区域
    /**
     * Set by tapping a comment and cleared by the bottom reply button; reply sends replyType 1
     * with this ID when it is non-empty, else replyType 0.
     */
    private String replyTargetPostCommentID; //被回复的评论ID，回复帖子时为null

    /**
     * Response from the first successful load or the latest refresh. Load-more responses do not
     * replace it, so the header keeps showing that response while the comment list grows.
     */
    private BBSInfoEntity bbsInfoEntity;

    private RelativeLayout photoContainer; //图片
    private HackyViewPager photoPager;
    private DotIndicator dotIndicator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_details);
        // The share SDK is initialised here, before share can build its dialog.
        ShareSDK.initSDK(this);//分享 初始化
        // May be null if the extra is absent; getInfo sends it as is, and share returns early when
        // it is null.
        postID = getIntent().getStringExtra("postID");
        //获取控件
        initView();
        //设置点击  监听
        setLisenter();
        //获取帖子内容
        getInfo(false);
    }


    private void initView() {
        // Inflated with no parent and attached later through addHeaderView, so the post body
        // scrolls together with the comments.
        View headerView = LayoutInflater.from(this).inflate(R.layout.release_details_header, null);//头部
        releaseDetTitle = (TextView) headerView.findViewById(R.id.release_det_title);
        releaseDetIocn = (CircleImageView) headerView.findViewById(R.id.release_det_iocn);
        releaseDetName = (TextView) headerView.findViewById(R.id.release_det_name);
        releaseDetContext = (TextView) headerView.findViewById(R.id.release_det_context);
        releaseDetTime = (TextView) headerView.findViewById(R.id.release_det_time);
        releaseDetLilan = (TextView) headerView.findViewById(R.id.release_det_lilan);
        releaseDetPinglun = (TextView) headerView.findViewById(R.id.release_det_pinglun);
        releaseDetType = (TextView) headerView.findViewById(R.id.release_det_type);
        releaseDetPlayout = (LinearLayout) headerView.findViewById(R.id.release_det_playout);
        releaseDetProject = (TextView) headerView.findViewById(R.id.release_det_project);
        releaseDetPtime = (TextView) headerView.findViewById(R.id.release_det_ptime);
        releaseDetPaddress = (TextView) headerView.findViewById(R.id.release_det_paddress);
        //帖子图片
        imageAdapter = new BBSImageAdapter(this);
        // Tapping an image in BBSImageAdapter opens ViewImageActivity with the whole URL array and
        // the tapped index.
        imageAdapter.setOnImageClickListener(new BBSImageAdapter.OnImageClickListener() {
            @Override
            public void onClick(String[] arr, int pos) {
                Intent intent = new Intent(ReleaseDetailsActivity.this, ViewImageActivity.class);
                intent.putExtra("position", pos);
                intent.putExtra("array", arr);
                startActivity(intent);
            }
        });
        releaseImages = (RecyclerView) headerView.findViewById(R.id.release_images);
        // Draws an 18-pixel white divider between rows of the post image grid.
        releaseImages.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.white)).size(18).build());


        releaseDetailsBack = (ImageView) findViewById(R.id.release_details_back);
        releaseDetailsShoucang = (ImageView) findViewById(R.id.release_details_shoucang);
        releaseDetailsFenxiang = (ImageView) findViewById(R.id.release_details_fenxiang);
        releaseDetailsHuifu = (TextView) findViewById(R.id.release_details_huifu);

        releaseDetailsListview = (ListView) findViewById(R.id.release_details_listview);


        photoPager = (HackyViewPager) this.findViewById(R.id.photo_pager);
        dotIndicator = (DotIndicator) this.findViewById(R.id.dot_indicator);
        photoContainer = (RelativeLayout) this.findViewById(R.id.photo_container);
        // Links pager, container and indicator; onBackPressed decides by photoContainer's
        // visibility whether the preview is open.
        mPhotoPagerManager = PhotoPagerManager.create(this, photoPager, photoContainer, dotIndicator);




        list = new ArrayList<>();
        adapter = new ReleaseDetailsAdapter(this, list);
        releaseDetailsListview.setAdapter(adapter);
        releaseDetailsListview.addHeaderView(headerView);
        releaseDetailsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because a header is added, the list's adapter is the header-wrapping one:
                // position 0 is the header and its item is null, so the null check ignores header
                // taps. Tapping the first comment gives position 1 and the hint "回复#1".
                BBSInfoEntity.CommentListBean bean = (BBSInfoEntity.CommentListBean) parent.getAdapter().getItem(position);
                if (bean != null) {
                    // Remembers which comment is being answered, so the next reply is sent as
                    // replyType 1.
                    replyTargetPostCommentID = bean.getPostCommentID();
                    replyParent.setVisibility(View.VISIBLE);
                    replyEdittext.setHint("回复#" + position);
                    // Shows the soft keyboard on the reply box.
                    HttpUtils.setInputMethodVisible(true, replyEdittext, ReleaseDetailsActivity.this);
                }
            }
        });
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrlayout);
        ptrFrameLayout.setLoadMoreEnable(true);
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more passes false, so page is not reset and the next page is appended.
                getInfo(false);
            }
        });
        // These views are looked up after the item listener above is registered; that listener
        // only reads them when a tap happens, by which time they are assigned.
        replyParent = findViewById(R.id.reply_parent);
        replyEdittext = (EditText) findViewById(R.id.reply_edit);
        replyImageView = (ImageView) findViewById(R.id.reply_ok);
        replyEmptyView = findViewById(R.id.reply_empty);

        View scrollHeader = LayoutInflater.from(this).inflate(R.layout.headerview, null);

        ptrFrameLayout.setHeaderView(scrollHeader);
        // Pull-down refresh reloads page 1 and rebuilds both the header and the comment list.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInfo(true);
            }
        });

    }


    /**
     * All six views go to this activity's onClick, which dispatches on the view ID.
     */
    private void setLisenter() {
        releaseDetailsBack.setOnClickListener(this);
        releaseDetailsHuifu.setOnClickListener(this);
        releaseDetailsShoucang.setOnClickListener(this);
        releaseDetailsFenxiang.setOnClickListener(this);
        replyImageView.setOnClickListener(this);
        replyEmptyView.setOnClickListener(this);
    }

    //获取帖子详情
    private void getInfo(final boolean isRefresh) {
        // Resetting before the params are built makes a refresh ask for the first page.
        if (isRefresh)
            page = 1;
        String url = "http://sports.example/bbs/bbsapi.html";
        RequestParams params = new RequestParams();
        params.put("action", "getbbsinfo");
        HttpUtils.initRequestParams(params);
        params.put("postid", postID);
        params.put("page", page);
        params.put("pagesize", pagesize);
        // The user ID comes from the "user" preferences; an empty string is sent when it is
        // absent.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        params.put("userid", sp.getString("UserID", ""));
        Mlog.d(MTAG, url + "?" + params.toString());
        // A '?' is appended to the URL for this GET. The handler parses the body in parseResponse
        // off the main thread, then calls onSuccess or onFailure on the main thread, with onFinish
        // after them.
        AsyncHttp.get(url + '?', params, new BaseJsonHttpResponseHandler<BBSInfoEntity>() {

            @Override
            public void onStart() {
                super.onStart();
                // Each request creates a new dialog and stores it in the shared field.
                dialog = CustomProgressDialog.YdShow(ReleaseDetailsActivity.this, "", false, null);
            }

            @Override
            protected BBSInfoEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(MTAG, "isFailure:" + isFailure, "  parseResponseJsonData :", rawJsonData);
                // Returns null on failure or on an empty body, which onSuccess reports with a
                // failure toast.
                return isFailure || TextUtils.isEmpty(rawJsonData) ? null : JsonParser.json2object(rawJsonData, BBSInfoEntity.class);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
                // Only refresh calls end the pull-down animation here; load-more is ended through
                // loadMoreComplete in onSuccess and onFailure.
                if (isRefresh)
                    ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BBSInfoEntity response) {
                Mlog.d(MTAG, "getbbsinfo onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if (response != null) {
                    if (response.getCode() == 1) {
                        // The header and images are built only on the first load or on a refresh;
                        // load-more responses leave the kept entity as it is.
                        if (bbsInfoEntity==null || isRefresh){
                            bbsInfoEntity = response;
                            //设置帖子内容
                            setHeaderInfo(bbsInfoEntity);
                            //设置帖子图片
                            String imglist = bbsInfoEntity.getPostimglist();
                            // The image list is comma-separated; an empty string skips the grid.
                            // Example: "a.jpg,b.jpg" gives two items.
                            if (!"".equals(imglist)) {
                                imageAdapter.update(imglist.split(","));
                                //图片网格，点击后在当前页预览
                                CommentsImageAdapter comImageAdapter = new CommentsImageAdapter(ReleaseDetailsActivity.this, imglist.split(","), mPhotoPagerManager);
                                // Four-column grid. CommentsImageAdapter shows the images and
                                // previews them in this page through mPhotoPagerManager, while
                                // imageAdapter gets the same array and its item count decides
                                // whether the grid is shown.
                                releaseImages.setLayoutManager(new GridLayoutManager(ReleaseDetailsActivity.this, 4));
                                releaseImages.setAdapter(comImageAdapter);
                                if (imageAdapter.getItemCount() > 0) {
                                    releaseImages.setVisibility(View.VISIBLE);
                                }
                            }
                        }


                        //当前用户是否已收藏
                        if ("1".equals(bbsInfoEntity.getIsCollection())) {
                            releaseDetailsShoucang.setImageResource(R.mipmap.yi_shou_cang);
                        }
                        //设置评论
                        if (isRefresh){
                            // Clearing on refresh makes the first page replace the list rather
                            // than add to it.
                            list.clear();
                        }
                        list.addAll(response.getCommentList());
                        adapter.notifyDataSetChanged();
                        // Load-more stays on while page is below allpage. Example: allpage 3;
                        // after page 3 loads, 3 >= 3 turns it off and page becomes 4.
                        ptrFrameLayout.loadMoreComplete(page >= response.getAllpage()?false:true);
                        page++;
                    } else {
                        // A code other than 1 shows the server message and stops load-more; page
                        // is not advanced, so the next attempt asks for the same page.
                        HttpUtils.faildToast("获取帖子内容失败:" + response.getMsg(), ReleaseDetailsActivity.this);
                        ptrFrameLayout.loadMoreComplete(false);
                    }
                } else {
                    HttpUtils.faildToast("获取帖子内容失败", ReleaseDetailsActivity.this);
                    ptrFrameLayout.loadMoreComplete(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BBSInfoEntity errorResponse) {
                // Network failure stops load-more and leaves page unchanged.
                throwable.printStackTrace();
                Mlog.d(MTAG, "getbbsinfo onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                HttpUtils.faildToast("获取帖子内容失败", ReleaseDetailsActivity.this);
                ptrFrameLayout.loadMoreComplete(false);
            }

        });

    }

    //回复
    private void reply(String text) {
        // The keyboard is hidden first, even if the checks below reject the reply.
        HttpUtils.setInputMethodVisible(false, replyEdittext, ReleaseDetailsActivity.this);
        // A loaded post is needed because postid is taken from bbsInfoEntity's post model, not
        // from the postID field.
        if (bbsInfoEntity == null) {
            Toast.makeText(ReleaseDetailsActivity.this, "帖子内容没有加载完，请先加载内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blank or whitespace-only input is rejected; the text is sent exactly as passed in,
        // without trimming.
        if (TextUtils.isEmpty(replyEdittext.getText().toString().trim())) {
            Toast.makeText(ReleaseDetailsActivity.this, "回复不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "bbsReply");
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        params.put("userid", sp.getString("UserID", ""));
        params.put("postid", bbsInfoEntity.getPostmodel().getPostID());
        params.put("commentContent", text);
        // A reply to a comment carries its ID and replyType 1; a reply to the post carries
        // replyType 0.
        if (!TextUtils.isEmpty(replyTargetPostCommentID)) {
            params.put("targetPostCommentID", replyTargetPostCommentID);
            params.put("replyType", "1");
        } else {
            params.put("replyType", "0");
        }

        String url = "http://sports.example/bbs/bbsapi.html";

        Mlog.d(MTAG, url + "?" + params.toString());

        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                dialog = CustomProgressDialog.YdShow(ReleaseDetailsActivity.this, "", false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Returns null on failure; a null response in onSuccess shows nothing.
                return isFailure ? null : JsonParser.json2object(rawJsonData, BaseMsgEntity.class);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseMsgEntity response) {

                Mlog.d(MTAG, "bbsReply success response:" + rawJsonResponse);

                if (response != null) {
                    if (response.getCode() == 1) {
                        Toast.makeText(ReleaseDetailsActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                        replyEdittext.setText("");
                        replyParent.setVisibility(View.GONE);
                        // autoRefresh triggers the pull-to-refresh handler, which calls
                        // getInfo(true), so page 1 is reloaded and the new reply shows up.
                        ptrFrameLayout.autoRefresh();
                    } else {
                        HttpUtils.faildToast("回复失败:" + response.getMsg(), ReleaseDetailsActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "bbsReply failed response:" + errorResponse);
                HttpUtils.faildToast("回复失败", ReleaseDetailsActivity.this);
            }
        });
    }

    //收藏
    private void collect() {
        // Returns early if the post is not loaded or the kept entity already marks it as
        // collected.
        if (bbsInfoEntity == null) {
            Toast.makeText(ReleaseDetailsActivity.this, "帖子内容没有加载完，请先加载内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("1".equals(bbsInfoEntity.getIsCollection())) {
            Toast.makeText(ReleaseDetailsActivity.this, "帖子已收藏", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "bbsCollection");
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        params.put("userid", sp.getString("UserID", ""));
        params.put("postid", bbsInfoEntity.getPostmodel().getPostID());
        String url = "http://sports.example/bbs/bbsapi.html";

        Mlog.d(MTAG, url + "?" + params.toString());

        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                dialog = CustomProgressDialog.YdShow(ReleaseDetailsActivity.this, "", false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return isFailure ? null : JsonParser.json2object(rawJsonData, BaseMsgEntity.class);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseMsgEntity response) {

                Mlog.d(MTAG, "bbsCollection success response:" + rawJsonResponse);

                if (response != null) {
                    if (response.getCode() == 1) {
                        Toast.makeText(ReleaseDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        // Only the icon changes; the isCollection flag in bbsInfoEntity is left as
                        // it was until the next refresh.
                        changeCollectionIcon();
                    } else {
                        // The server's already-collected message also switches the icon, and that
                        // message is still shown as a toast.
                        if ("您已经收藏了该帖子".equals(response.getMsg())) {
                            changeCollectionIcon();
                        }
                        HttpUtils.faildToast(response.getMsg(), ReleaseDetailsActivity.this);
                    }
                }
            }

            // Helper inside this handler that sets only the collected icon.
            private void changeCollectionIcon() {
                releaseDetailsShoucang.setImageResource(R.mipmap.yi_shou_cang);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "bbsCollection failed response:" + rawJsonData);
                HttpUtils.faildToast("收藏失败", ReleaseDetailsActivity.this);
            }
        });

    }

    //分享
    private void share() {
        // Sharing needs both the post ID and loaded content; otherwise it returns with no message.
        if (postID == null || bbsInfoEntity == null)
            return;
        String postUrl = "http://sports.example/bbs/info.html?pid=";
        OnekeyShare oks = new OnekeyShare();
        // 标题
        oks.setTitle("健身汇");
        // 标题链接
        oks.setTitleUrl(postUrl + postID);
        // 分享文本
        oks.setText(bbsInfoEntity.getPostmodel().getTitle());
        oks.setUrl(postUrl + postID);
        oks.setSite("健身汇");
        oks.setComment(bbsInfoEntity.getPostmodel().getTitle());
        oks.setSiteUrl(postUrl + postID);
        // 启动分享GUI
        oks.setSilent(false);
        oks.show(this);
    }

    //设置帖子内容
    private void setHeaderInfo(BBSInfoEntity entity) {
        // Fills the header from the entity and reads getPostmodel throughout.
        releaseDetTitle.setText(entity.getPostmodel().getTitle());//标题
        //头像
        Picasso.with(this).load("http://user.sports.example/" + entity.getUserhead()).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(releaseDetIocn);
        // Post type "1" shows the project/time/address row and the sport label. For other types
        // their visibility is left as it was, though their texts below are still set.
        if ("1".equals(entity.getPostmodel().getPostType())) {
            releaseDetPlayout.setVisibility(View.VISIBLE);
            releaseDetType.setVisibility(View.VISIBLE);
            releaseDetType.setText(entity.getFieldname());//运动
        }
        releaseDetName.setText(entity.getNickname());//用户名字
        releaseDetProject.setText("项目: " + entity.getFieldname());

        // The time range is the parsed begin time, " - ", then the parsed end time.
        releaseDetPtime.setText("时间: " + HttpUtils.parseTime(entity.getPostmodel().getBeginTime()) + " - " + HttpUtils.parseTime(entity.getPostmodel().getEndTime()));

        releaseDetPaddress.setText("地点: " + entity.getPostmodel().getAddress() + "  ");//地址
        releaseDetContext.setText(entity.getPostmodel().getPostContent());//帖子内容
        releaseDetTime.setText(HttpUtils.parseTime(entity.getPostmodel().getAddTime()));//时间
        // Counts are shown after a leading space.
        releaseDetLilan.setText(" " + entity.getPostmodel().getClickNum());//浏览次数
        releaseDetPinglun.setText(" " + entity.getPostCommentCount());//评论次数
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping outside the input closes it and hides the keyboard, but keeps the typed text
            // and the reply target.
            case R.id.reply_empty:
                replyParent.setVisibility(View.GONE);
                HttpUtils.setInputMethodVisible(false, replyEdittext, ReleaseDetailsActivity.this);
                break;
            case R.id.reply_ok:
                // Passes the raw text; reply does the checks itself.
                reply(replyEdittext.getText().toString());
                break;
            case R.id.release_details_back:
                this.finish();
                break;
            case R.id.release_details_shoucang:
                collect();
                break;
            case R.id.release_details_fenxiang:
                share();
                break;
            case R.id.release_details_huifu:
                replyTargetPostCommentID = null;//回复帖子  置为null
                // The hint goes back to the plain post reply, replacing any "回复#n" left from a
                // comment tap.
                replyEdittext.setHint("回复");
                replyParent.setVisibility(View.VISIBLE);
                HttpUtils.setInputMethodVisible(true, replyEdittext, ReleaseDetailsActivity.this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image preview; otherwise it falls through to the normal back
        // action.
        if (photoContainer.getVisibility() == View.VISIBLE) {
            mPhotoPagerManager.cancelPager();
        } else {
            super.onBackPressed();
        }
    }

}
