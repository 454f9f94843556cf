/*
 * Searches the user's favourites by keyword and shows the matches in three lists: courses, goods
 * and posts. The search button trims the entered text, keeps it in word and posts the search
 * action. A reply with code 1 is kept in result and fed to the three adapters. Each list and its
 * title show only when that list is non-empty, and an empty-state text shows when all three are
 * empty. Taps and deletes look up their row in result by position. A delete posts the matching
 * delete action and then reruns the last search.
 */
package com.drasalin.modules.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.entity.SearchCollectionEntity;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.motion.ReleaseDetailsActivity;
import com.drasalin.modules.personal_center.adapter.CollectionKCAdapter;
import com.drasalin.modules.personal_center.adapter.CollectionSPAdapter;
import com.drasalin.modules.personal_center.adapter.CollectionYYDAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonAnswer;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 搜索收藏: the user's favourite courses, goods and posts whose title or name holds a keyword.
 * A row opens the course, the goods or the post; its 删除 removes the favourite.
 */
public class CollectionSearchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CollectionSearchActivity";
    private static final String URL = "http://app.example/collect/appCollect.html";
    private EditText searchEdit;
    private TextView searchEmpty;
    private CollectionKCAdapter courseAdapter;
    private CollectionSPAdapter goodsAdapter;
    private CollectionYYDAdapter postAdapter;
    /**
     * The last accepted search reply. Row listeners index into its three lists, and it is null
     * before the first search succeeds.
     */
    private SearchCollectionEntity result;
    /**
     * The keyword of the last search, reused to run it again after a delete.
     */
    private String word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_search);
        ((TextView) findViewById(R.id.title_name)).setText("搜索收藏");
        searchEdit = (EditText) findViewById(R.id.collection_search_edit);
        searchEmpty = (TextView) findViewById(R.id.collection_search_empty);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.collection_search_btn).setOnClickListener(this);

        courseAdapter = new CollectionKCAdapter(this);
        ((ListView) findViewById(R.id.collection_search_kc)).setAdapter(courseAdapter);
        courseAdapter.setContentListener(new CollectionKCAdapter.OnContentListener() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(CollectionSearchActivity.this, ShopDetailsActivity.class);
                intent.putExtra("GoodsID", result.getSubjectList().get(position).getSubjectID());
                // Courses pass type 2 along with the id, as the favourite-courses fragment does;
                // goods open the same activity without a type.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        courseAdapter.setDeleteListerner(new CollectionKCAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                // A course favourite is deleted by its course collection id.
                deleteFavourite("delCourse", result.getSubjectList().get(position).getCourseCollectionID());
            }
        });
        goodsAdapter = new CollectionSPAdapter(this);
        ((ListView) findViewById(R.id.collection_search_sp)).setAdapter(goodsAdapter);
        goodsAdapter.setContentListener(new CollectionSPAdapter.OnContentListener() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(CollectionSearchActivity.this, ShopDetailsActivity.class);
                intent.putExtra("GoodsID", result.getGoodsList().get(position).getGoodsID());
                startActivity(intent);
            }
        });
        goodsAdapter.setDeleteListerner(new CollectionSPAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                // A goods favourite is deleted by its goods collection id.
                deleteFavourite("delGoods", result.getGoodsList().get(position).getGoodsCollectionID());
            }
        });
        postAdapter = new CollectionYYDAdapter(this);
        ((ListView) findViewById(R.id.collection_search_yyd)).setAdapter(postAdapter);
        postAdapter.setContentListener(new CollectionYYDAdapter.OnContentListener() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(CollectionSearchActivity.this, ReleaseDetailsActivity.class);
                intent.putExtra("postID", result.getPostList().get(position).getPostID());
                startActivity(intent);
            }
        });
        postAdapter.setDeleteListerner(new CollectionYYDAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                // For posts, the postID itself is sent as the collectID.
                deleteFavourite("delBBS", result.getPostList().get(position).getPostID());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.collection_search_btn:
                // Trimmed, so leading and trailing spaces do not take part in the match; an empty
                // keyword is still sent. It is also kept in word so a delete can repeat the
                // search.
                word = searchEdit.getText().toString().trim();
                search(word);
                break;
        }
    }

    /** A favourite deleted as the favourites fragments do it (the same actions and ids); the search runs again. */
    private void deleteFavourite(String action, String collectID) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", action);
        // An empty string is sent when no user id is stored.
        params.put("userid", getSharedPreferences("user", MODE_PRIVATE).getString("UserID", ""));
        params.put("collectID", collectID);
        // The toast and the new search run in done; the delete-failed message is handed to
        // JsonAnswer.
        AsyncHttp.post(URL, params, new JsonAnswer<BaseMsgEntity>(this, BaseMsgEntity.class, "删除失败") {
            @Override
            public void done(BaseMsgEntity response) {
                Toast.makeText(CollectionSearchActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                // Running the search again, rather than removing one row, keeps result and all
                // three lists in step, since row positions index into result.
                search(word);
            }
        });
    }

    private void search(String word) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "search");
        params.put("search", word);
        params.put("userid", getSharedPreferences("user", MODE_PRIVATE).getString("UserID", ""));
        Mlog.d(TAG, URL + "?" + params.toString());
        AsyncHttp.post(URL, params, new BaseJsonHttpResponseHandler<SearchCollectionEntity>() {
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                super.onStart();
                dialog = CustomProgressDialog.YdShow(CollectionSearchActivity.this, "", false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SearchCollectionEntity response) {
                Mlog.d(TAG, "search success response:" + rawJsonResponse);
                if (response != null && response.getCode() == 1) {
                    // Stored before the adapters change, so taps on the new rows index into the
                    // same reply.
                    result = response;
                    courseAdapter.update(response.getSubjectList());
                    goodsAdapter.update(response.getGoodsList());
                    postAdapter.update(response.getPostList());
                    show(R.id.collection_search_kc_title, R.id.collection_search_kc, response.getSubjectList());
                    show(R.id.collection_search_sp_title, R.id.collection_search_sp, response.getGoodsList());
                    show(R.id.collection_search_yyd_title, R.id.collection_search_yyd, response.getPostList());
                    // The empty-state text shows only when all three kinds found nothing. This
                    // line and show both call isEmpty on the reply's lists.
                    searchEmpty.setVisibility(response.getSubjectList().isEmpty() && response.getGoodsList().isEmpty()
                            && response.getPostList().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // A reply that could not be parsed gets a plain failure text; otherwise the
                    // server's message is shown as given.
                    HttpUtils.faildToast(response == null ? "搜索失败" : response.getMsg(), CollectionSearchActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SearchCollectionEntity errorResponse) {
                Mlog.d(TAG, "search failed statusCode:" + statusCode);
                HttpUtils.faildToast("搜索失败", CollectionSearchActivity.this);
            }

            @Override
            protected SearchCollectionEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // A failed HTTP reply is not parsed and yields null.
                return !isFailure ? JsonParser.json2object(rawJsonData, SearchCollectionEntity.class) : null;
            }
        });
    }

    /** A kind's title and list show only when it found something. */
    private void show(int titleId, int listId, List<?> found) {
        // The title and the list are hidden or shown together.
        int visibility = found.isEmpty() ? View.GONE : View.VISIBLE;
        findViewById(titleId).setVisibility(visibility);
        findViewById(listId).setVisibility(visibility);
    }
}
