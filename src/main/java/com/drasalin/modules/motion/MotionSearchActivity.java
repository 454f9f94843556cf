/*
 * Searches posts by the typed keyword and shows the results in a paged list with load-more. A
 * search is started by the keyboard's search action or the search button, and both call
 * loadData(true). loadData(true) resets page to 1 and sends the query with page, pagesize and the
 * current venue id. A good response replaces the list on a refresh or is appended on a load-more,
 * switches between the list and the empty view, and turns load-more on only while more pages
 * remain. Editing the text empties the adapter and resets the page, and tapping an item opens its
 * details by postID.
 */
package com.drasalin.modules.motion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drasalin.entity.MotionEntity;
import com.drasalin.modules.motion.adapter.MotionAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 约运动搜索页面
 */
public class MotionSearchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MotionSearchActivity";
    /**
     * Number of posts asked for per request, sent as the pagesize parameter.
     */
    private static final int pagesize = 10;
    private EditText editText;
    private LinearLayout resSearNoSearch;
    private PtrClassicFrameLayout ptrFrameLayout;
    private ListView motionSearList;
    private MotionAdapter adapter;
    private List<MotionEntity.DataBean> dataList;
    /**
     * Next page to request, starting at 1; reset by a refresh or a text edit and incremented after
     * each accepted response.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.motion_search);
        initView();
    }

    private void initView() {
        ImageView backImageView = findViewById(R.id.title_5_back);
        backImageView.setOnClickListener(this);
        editText = findViewById(R.id.title_5_edit);
        TextView searchTV = findViewById(R.id.title_5_cancel);
        searchTV.setOnClickListener(this);
        motionSearList = findViewById(R.id.motion_sear_list);
        ptrFrameLayout = findViewById(R.id.ptrlayout);
        resSearNoSearch = findViewById(R.id.res_sear_no_search);

        // The same list is handed to the adapter here and passed again to adapter.update after
        // each response.
        dataList = new ArrayList<>();
        adapter = new MotionAdapter(this, dataList);
        motionSearList.setAdapter(adapter);
        motionSearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter, not from dataList, so it matches what the
                // list is currently showing.
                MotionEntity.DataBean data = (MotionEntity.DataBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(MotionSearchActivity.this, ReleaseDetailsActivity.class);
                intent.putExtra("postID", data.getPostID());
                startActivity(intent);
            }
        });

        searchTV.setText("搜索");
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull-down refresh never starts; refreshes come only from
                // a search action.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
        ptrFrameLayout.setLoadMoreEnable(true);
        // Load-more stays off until the first accepted response shows whether further pages exist.
        ptrFrameLayout.loadMoreComplete(false);//禁用加载

        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadData(false);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only acts when the adapter shows items; it passes null to update, and rewinds
                // page only if paging has moved past 1.
                if (adapter.getCount() > 0) {
                    /**
                     * 假设之前有数据，编辑文本的时候进行清空过滤
                     */
                    adapter.update(null);
                    if (page > 1) {
                        //已翻过页时重置页数
                        page = 1;
                    }
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false so
                // the system handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData(true);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 加载数据
     *
     * @param isRefresh
     */
    private void loadData(final boolean isRefresh) {

        // The keyboard is hidden before the empty check, so it closes even when no request is
        // sent.
        HttpUtils.setInputMethodVisible(false, editText, this);
        if (isRefresh) {
            // Page is reset before the empty check, so a blank refresh still rewinds the page.
            page = 1;   //重置页面
        }
        String search = editText.getText().toString().trim();
        // A blank or whitespace-only query sends nothing, so no dialog appears and load-more state
        // is untouched.
        if (TextUtils.isEmpty(search)) {
            return;
        }
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "getbbs");
        params.put("page", page);
        params.put("pagesize", pagesize);
        // With no current venue an empty venueid is sent instead of failing.
        String currVenueId = HttpUtils.getCurrentVenue() == null ? "" : HttpUtils.getCurrentVenue().getVenueID();
        params.put("venueid", currVenueId);
        params.put("search", search);
        String url = "http://sports-app.example/bbs.html";
        Mlog.d(TAG, url + "?" + params.toString());
        AsyncHttp.get(url, params, new BaseJsonHttpResponseHandler<MotionEntity>() {
            private CustomProgressDialog dialog;

            @Override
            public void onStart() {
                // The dialog is kept in a field so onFinish can cancel it whether the request
                // succeeded or failed.
                dialog = CustomProgressDialog.YdShow(MotionSearchActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MotionEntity response) {
                Mlog.d(TAG, "getbbs onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                // Only a response with code 1 is used; a null response from parseResponse or any
                // other code skips the list update.
                if (response != null && response.getCode() == 1) {
                    // On a refresh the old results are dropped so a new search replaces them, and
                    // a load-more appends to them.
                    if (isRefresh) {
                        dataList.clear();
                    }
                    dataList.addAll(response.getData());

                    adapter.update(dataList);
                    if (dataList.size() > 0) {
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        resSearNoSearch.setVisibility(View.GONE);
                    } else {
                        ptrFrameLayout.setVisibility(View.GONE);
                        resSearNoSearch.setVisibility(View.VISIBLE);
                    }
                    // Example: with allpage 3, after page 1 more pages remain, so load-more is
                    // enabled and page becomes 2; after page 3, 3 <= 3 disables it and page
                    // becomes 4.
                    ptrFrameLayout.loadMoreComplete(response.getAllpage() <= page ? false : true);
                    page++;
                } else if (!isRefresh) {
                    ptrFrameLayout.loadMoreComplete(true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MotionEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(TAG, "getbbs onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                Toast.makeText(MotionSearchActivity.this, "获取约运动帖子列表失败", Toast.LENGTH_SHORT).show();
                // As with a rejected response, only a load-more turns load-more back on, and page
                // is left as it was.
                if (!isRefresh) {
                    ptrFrameLayout.loadMoreComplete(true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null) {
                    dialog.cancel();
                }
                // Only a refresh ends the refresh state. A load-more is ended by loadMoreComplete
                // in onSuccess; one that fails or is refused leaves load-more on for the same page.
                if (isRefresh) {
                    ptrFrameLayout.refreshComplete();
                }
            }

            @Override
            protected MotionEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(TAG, "getbbs rawJsonData :" + rawJsonData);
                // Returns null for a failed request or an empty body, which sends onSuccess down
                // its else branch instead of parsing.
                return (isFailure || TextUtils.isEmpty(rawJsonData)) ? null : JsonParser.json2object(rawJsonData, MotionEntity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_5_back:
                /**
                 * 返回
                 */
                finish();
                break;
            case R.id.title_5_cancel:
                // The search button behaves like the keyboard's search action and always starts
                // from page 1.
                loadData(true);
                break;
            default:
                break;
        }
    }
}
