/*
 * Lets the user write a comment on a finished order, attach up to three pictures and post them
 * together to the order API. The order comes from the "date" extra and must be present, since
 * onCreate reads its title at once. imageList is passed to OrderEvaluationAdapter and changed in
 * place, each time followed by notifyDataSetChanged. Pictures picked in SelectPictureActivity are
 * appended in onActivityResult and removed through the adapter's cancel callback. commit sends the
 * list as multipart files. A successful reply broadcasts MyOrderActivity.REFRESH_INFO and closes
 * the screen.
 */
package com.drasalin.modules.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.config.Configuration;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.entity.MyOrderListEntity;
import com.drasalin.modules.motion.SelectPictureActivity;
import com.drasalin.modules.personal_center.adapter.OrderEvaluationAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价: text and up to three pictures for a finished order (extra "date").
 */
public class OrderEvaluationActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "OrderEvaluationActivity";
    /**
     * Request code for the picture picker; onActivityResult accepts results only under this code.
     */
    private static final int getPic = 100;

    private ImageView titleBack;
    private TextView titleName;
    private TextView evaluationTitle;
    private EditText evaluationContent;
    private GridView evaluationGridview;
    private TextView evaluationCommit;
    private OrderEvaluationAdapter adapter;
    /**
     * Paths of the chosen pictures in the order they were picked; each index becomes the number of
     * its upload field in commit.
     */
    private List<String> imageList = new ArrayList<>();
    private MyOrderListEntity.DataBean entity;
    /**
     * Set in onStart of the upload and cancelled in onFinish; null until the first upload starts.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_evaluation);
        // The order arrives as a Serializable under the key "date"; getTitle is called on it a few
        // lines below, so the extra is required.
        entity = (MyOrderListEntity.DataBean) getIntent().getSerializableExtra("date");
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        evaluationTitle = (TextView) findViewById(R.id.evaluation_title);
        evaluationContent = (EditText) findViewById(R.id.evaluation_content);
        evaluationGridview = (GridView) findViewById(R.id.evaluation_gridview);
        evaluationCommit = (TextView) findViewById(R.id.evaluation_commit);
        titleName.setText("评价");
        evaluationTitle.setText(entity.getTitle());
        adapter = new OrderEvaluationAdapter(this, imageList);
        adapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderEvaluationActivity.this, SelectPictureActivity.class);
                intent.putExtra("multi_selection", true);
                // Multi selection lets the picker return a list; the three-picture cap is applied
                // when the result comes back.
                startActivityForResult(intent, getPic);
            }
        });
        adapter.showImage(new OrderEvaluationAdapter.ImageLisenter() {
            @Override
            public void lisenter(ImageView view, int pos) {
                // Zooms the drawable already shown in the cell, so the picture is not loaded again
                // from its path.
                Configuration.zoomImage(view.getDrawable(), OrderEvaluationActivity.this);
            }
        });
        adapter.setCancelListener(new OrderEvaluationAdapter.CancelListener() {
            @Override
            public void cancel(int pos) {
                // pos indexes imageList directly, so the adapter must report positions in the
                // list's own order.
                imageList.remove(pos);
                adapter.notifyDataSetChanged();
            }
        });
        evaluationGridview.setAdapter(adapter);
        titleBack.setOnClickListener(this);
        evaluationCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.evaluation_commit:
                // Only the trimmed text is checked; pictures are optional and a comment may be
                // sent with none.
                if (TextUtils.isEmpty(evaluationContent.getText().toString().trim())) {
                    Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
                } else {
                    commit();
                }
                break;
        }
    }

    /**
     * orderComment: the comment and its pictures (image0..2), multipart.
     */
    private void commit() {
        RequestParams params = new RequestParams();
        params.put("action", "orderComment");
        HttpUtils.initRequestParams(params);
        params.put("userid", SharedPreferencesUtils.getUserId(this));
        params.put("orderid", entity.getOrderID());
        params.put("content", evaluationContent.getText().toString().trim());
        // Forces a multipart body even when imageList is empty, so a text-only comment goes out in
        // the same form as one with pictures.
        params.setForceMultipartEntityContentType(true);
        for (int i = 0; i < imageList.size(); i++) {
            try {
                // A path whose file cannot be opened is skipped with a stack trace and the comment
                // is still sent; its field number is then missing, e.g. image0 and image2 with no
                // image1.
                params.put("image" + i, new File(imageList.get(i)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        AsyncHttp.post("https://sports-app.example/order/orderapi.html", params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
            @Override
            public void onStart() {
                // Shown before the request goes out; onFinish cancels it after success and failure
                // alike.
                dialog = CustomProgressDialog.YdShow(OrderEvaluationActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseMsgEntity response) {
                Mlog.d(TAG, "commit onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                // Code 1 is the only success; any other code or a null parse goes to faildToast,
                // which gets the server message when there is one.
                if (response != null && response.getCode() == 1) {
                    Toast.makeText(OrderEvaluationActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MyOrderActivity.REFRESH_INFO);
                    intent.putExtra("IsSuccess", true);
                    // Tells the order list to reload through the REFRESH_INFO broadcast before
                    // this screen closes.
                    sendBroadcast(intent);
                    finish();
                } else {
                    HttpUtils.faildToast(response == null ? null : response.getMsg(), OrderEvaluationActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                Mlog.d(TAG, "commit onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                // Transport failures pass no message, so faildToast gets null.
                HttpUtils.faildToast(null, OrderEvaluationActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Returns null for failed requests and empty bodies instead of parsing them, which
                // is why onSuccess checks for a null response.
                return !isFailure && !TextUtils.isEmpty(rawJsonData)
                        ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class)
                        : null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and a missing intent.
        if (resultCode == RESULT_OK && requestCode == getPic && data != null) {
            // the album answers a list, the camera one path
            List<String> paths = data.getStringArrayListExtra("selectedImagePath");
            if (paths == null) {
                paths = new ArrayList<>();
                paths.add(data.getStringExtra("selectedImagePath"));
            }
            for (String path : paths) {
                // Null paths are dropped and adding stops at three pictures: with two held and
                // three picked, only the first new one is kept.
                if (path != null && imageList.size() < 3) {
                    imageList.add(path);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
