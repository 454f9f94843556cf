/*
 * Lists the user's own forum posts or replies, one tab at a time, with pull-to-refresh and paging.
 * showTab records the tab in reply, recolours the two tabs, sets the matching adapter and
 * empty-state text, and reloads from page 1. getInfo then posts getmybbs or getmyreply for 10 rows
 * per page and parses the answer into MotionEntity or MyBBSReplyEntity. Both requests use the
 * inner Handler class for the dialog, the failure toast and the end of a refresh. The page counter
 * and the error view are updated through loaded and refused.
 */
package com.drasalin.modules.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.customizedview.CptrRefresh.PtrDefaultHandler;
import com.drasalin.customizedview.CptrRefresh.PtrFrameLayout;
import com.drasalin.customizedview.CptrRefresh.loadmore.OnLoadMoreListener;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.MotionEntity;
import com.drasalin.entity.MyBBSReplyEntity;
import com.drasalin.modules.motion.ReleaseDetailsActivity;
import com.drasalin.modules.personal_center.adapter.MyMotionAdapter;
import com.drasalin.modules.personal_center.adapter.MyMotionReplyAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 我的约运动: the user's posts (getmybbs) or, with the extra reply true, the user's replies
 * (getmyreply), paged; a row opens its post. The empty list's button asks the caller for the
 * community tab (RESULT_OK).
 */
public class MyMotion extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyMotion";
    private static final String URL = "http://sports.example/bbs/bbsapi.html";
    private PtrClassicFrameLayout ptrlayout;
    private ListView listView;
    private LinearLayout errorView;
    private TextView errorText;
    private TextView postTab;
    private TextView replyTab;
    private MyMotionAdapter postAdapter;
    private MyMotionReplyAdapter replyAdapter;
    private List<MotionEntity.DataBean> postList = new ArrayList<>();
    private List<MyBBSReplyEntity.DataBean> replyList = new ArrayList<>();
    /**
     * The tab now showing. It is read when a request is built and again when its answer arrives.
     */
    private boolean reply;
    /**
     * The next page to request. Both tabs share it, which works because every tab switch refreshes
     * from page 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_motion);
        ((TextView) findViewById(R.id.title_name)).setText("我的约运动");
        ptrlayout = (PtrClassicFrameLayout) findViewById(R.id.my_motion_ptrlayout);
        listView = (ListView) findViewById(R.id.my_motion_listview);
        errorView = (LinearLayout) findViewById(R.id.my_motion_errorview);
        errorText = (TextView) findViewById(R.id.my_motion_error_text);
        postTab = (TextView) findViewById(R.id.my_motion_post);
        replyTab = (TextView) findViewById(R.id.my_motion_reply);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.my_motion_error_btn).setOnClickListener(this);
        postTab.setOnClickListener(this);
        replyTab.setOnClickListener(this);

        postAdapter = new MyMotionAdapter(this);
        replyAdapter = new MyMotionReplyAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on footer rows below the data are ignored. For example, with 10 rows and
                // one footer, position 10 does nothing.
                if (position >= parent.getAdapter().getCount() - listView.getFooterViewsCount()) {
                    return;
                }
                Intent intent = new Intent(MyMotion.this, ReleaseDetailsActivity.class);
                // The current tab decides which list the position indexes, matching the adapter
                // that showTab set.
                intent.putExtra("postID", reply ? replyList.get(position).getPostID() : postList.get(position).getPostID());
                startActivity(intent);
            }
        });
        ptrlayout.setHeaderView(LayoutInflater.from(this).inflate(R.layout.headerview, null));
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInfo(true);
            }
        });
        ptrlayout.setLoadMoreEnable(true);
        ptrlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getInfo(false);
            }
        });
        // The starting tab comes from the boolean reply extra and defaults to posts; showTab also
        // sends the first request.
        showTab(getIntent().getBooleanExtra("reply", false));
    }

    private void showTab(boolean reply) {
        this.reply = reply;
        // The selected tab is coloured yellow_3 and the other one balck.
        postTab.setTextColor(getResources().getColor(reply ? R.color.balck : R.color.yellow_3));
        replyTab.setTextColor(getResources().getColor(reply ? R.color.yellow_3 : R.color.balck));
        errorText.setText(reply ? "你还没有回复过帖子" : "你还没有发布过帖子");
        // The other list appears at once with the rows it last held; getInfo(true) then replaces
        // them with a fresh first page.
        listView.setAdapter(reply ? replyAdapter : postAdapter);
        getInfo(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.my_motion_post:
                showTab(false);
                break;
            case R.id.my_motion_reply:
                showTab(true);
                break;
            case R.id.my_motion_error_btn:
                // The activity finishes with RESULT_OK and no data; the caller decides what to
                // open.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void getInfo(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        // Both actions take the same parameters; only the action name depends on the tab.
        params.put("action", reply ? "getmyreply" : "getmybbs");
        params.put("userid", getSharedPreferences("user", MODE_PRIVATE).getString("UserID", ""));
        params.put("page", page);
        params.put("pagesize", 10);
        Mlog.d(TAG, URL + "?" + params.toString());
        // The tab at request time picks the entity type, because the two actions answer with
        // different entities.
        if (reply) {
            AsyncHttp.post(URL, params, new Handler<MyBBSReplyEntity>(isRefresh, MyBBSReplyEntity.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyBBSReplyEntity response) {
                    // The list is filled only if the replies tab is still showing when the answer
                    // arrives. Otherwise, as with a code other than 1, refused shows the answer's
                    // message.
                    if (reply && response != null && response.getCode() == 1) {
                        if (isRefresh) {
                            replyList.clear();
                        }
                        replyList.addAll(response.getData());
                        replyAdapter.update(replyList);
                        loaded(response.getAllpage(), replyList.size());
                    } else if (response != null) {
                        refused(response.getMsg());
                    }
                }
            });
        } else {
            AsyncHttp.post(URL, params, new Handler<MotionEntity>(isRefresh, MotionEntity.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MotionEntity response) {
                    // The same check for the posts tab: the posts list changes only while that tab
                    // is showing.
                    if (!reply && response != null && response.getCode() == 1) {
                        if (isRefresh) {
                            postList.clear();
                        }
                        postList.addAll(response.getData());
                        postAdapter.update(postList);
                        loaded(response.getAllpage(), postList.size());
                    } else if (response != null) {
                        refused(response.getMsg());
                    }
                }
            });
        }
    }

    /** A page arrived: the next one is asked for on load-more; an empty list shows the error view. */
    private void loaded(int allpage, int size) {
        // Load-more stays enabled while allpage exceeds the page just loaded. For example, allpage
        // 2 after page 1 keeps it enabled, and after page 2 disables it.
        ptrlayout.loadMoreComplete(allpage > page);
        page++;
        // The list is shown again as soon as it has rows, because the error view stands only for
        // an empty list.
        ptrlayout.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        errorView.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    private void refused(String msg) {
        HttpUtils.faildToast(msg, this);
        // Load-more stops after an answer the server refused.
        ptrlayout.loadMoreComplete(false);
    }

    /** The dialog, the failure toast and the end of the refresh, shared by both lists. */
    private abstract class Handler<T> extends BaseJsonHttpResponseHandler<T> {
        private final boolean isRefresh;
        private final Class<T> type;
        private CustomProgressDialog dialog;

        Handler(boolean isRefresh, Class<T> type) {
            this.isRefresh = isRefresh;
            this.type = type;
        }

        @Override
        public void onStart() {
            super.onStart();
            dialog = CustomProgressDialog.YdShow(MyMotion.this, "", false, null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse) {
            Mlog.d(TAG, "my posts onFailure statusCode:" + statusCode);
            HttpUtils.faildToast("获取我的约运动失败", MyMotion.this);
            ptrlayout.loadMoreComplete(false);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (dialog != null)
                dialog.cancel();
            // Only a refresh started the pull header, so only a refresh ends it.
            if (isRefresh) {
                ptrlayout.refreshComplete();
            }
        }

        @Override
        protected T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
            Mlog.d(TAG, "my posts rawJsonData:" + rawJsonData);
            // An HTTP failure or an empty body yields null, which both onSuccess versions ignore.
            return isFailure || TextUtils.isEmpty(rawJsonData) ? null : JsonParser.json2object(rawJsonData, type);
        }
    }
}
