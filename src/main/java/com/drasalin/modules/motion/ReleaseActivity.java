/*
 * Builds and submits a post, either an activity appointment with a venue field, start and end
 * times and an address, or a plain post whose type comes from the launching intent. Photos from
 * the camera or the picture picker are resized by Bimp, saved as new files by BitmapUtil, and
 * their paths kept in imageList, which the grid adapter shows. publish() checks the form and sends
 * the text, the type-specific fields and every listed image as one multipart POST through
 * AsyncHttp. The saved image files are deleted when a thumbnail is removed and again in onDestroy.
 * The back key and the back icon both go through a confirmation dialog before finishing.
 */
package com.drasalin.modules.motion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.config.Configuration;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.entity.FieldEntity;
import com.drasalin.modules.motion.adapter.ImageRecyAdapter;
import com.drasalin.modules.motion.picture.Bimp;
import com.drasalin.modules.motion.picture.BitmapUtil;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.DateFormatUtil;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReleaseActivity extends BaseActivity implements View.OnClickListener,
        OnDateSetListener {
    private static final String TAG = "ReleaseActivity";
    private EditText releaseTitle;
    private EditText releaseContext;
    private EditText releaseAddress;
    private ImageRecyAdapter adapter;
    private TimePickerDialog mDialogAll;
    private TextView releaseAfter;
    private TextView releaseBefor;
    private TextView typeText;
    private View popupView;
    private PopupWindow popupWindow;
    private TextView hourMinBefor;
    private TextView hourMinAfter;
    private String hour;
    private String min;
    private String hourAfter;
    private String minAfter;
    /**
     * Post type read from the "type" extra, 0 when absent: 1 shows the appointment section and
     * sends appointment fields, 2 only changes the header title, and any other value is sent as
     * postType as it stands.
     */
    private int type;
    Intent intent;


    /**
     * Absolute path the camera is asked to write to; it is saved in onSaveInstanceState so the
     * capturePic result can still find the file if the activity is recreated while the camera is
     * in front.
     */
    private String capturePath;//相机拍照部分

    private static final int capturePic = 1002;//相机拍照部分
    private static final int getPic = 100;//相机拍照部分
    /**
     * Request codes handled in onActivityResult that read a "chooseDate" Date plus "hour" and
     * "min" strings for the start or the end.
     */
    public static final int choseDate_Befor = 1003;
    public static final int choseDate_After = 1004;

    private String start, end;
    /**
     * Start and end instants compared in publish(); the visible date and time texts are set
     * alongside them but are not what the comparison uses.
     */
    private Date startDate;

    private Date endData;
    private int typePos;
    /**
     * Set to 1 by the start row and 2 by the end row before the picker opens, so onDateSet knows
     * which pair of fields to fill.
     */
    private int timeType;
    /**
     * Field ID sent as fieldID; it starts as the first field in the list and changes when the user
     * picks another in the popup.
     */
    private String selectedFieldId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release);
        type = getIntent().getIntExtra("type", 0);
        // Restores the pending camera path; without it, a recreated activity would read a null
        // capturePath in the capturePic branch.
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capturePath");
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturePath", capturePath);
    }

    private LinearLayout releaseBeforLayout, releaseAfterLayout, releaseLayoutType;
    private List<String> imageList;

    /**
     * Wires the views and the image grid, and, only when type is 1, the field popup, the time rows
     * and the default times. It must run before any click, because publish() and onDateSet read
     * the views and dates set here.
     */
    private void initView() {
        ImageView releaseBack = (ImageView) findViewById(R.id.release_back);
        TextView releaseTitleName = (TextView) findViewById(R.id.release_title_name);
        releaseTitle = (EditText) findViewById(R.id.release_title);
        releaseContext = (EditText) findViewById(R.id.release_context);
        hourMinBefor = (TextView) findViewById(R.id.hour_min_befor);
        hourMinAfter = (TextView) findViewById(R.id.hour_min_after);
        releaseBeforLayout = (LinearLayout) findViewById(R.id.release_befor_layout);
        releaseAfterLayout = (LinearLayout) findViewById(R.id.release_after_layout);
        releaseLayoutType = (LinearLayout) findViewById(R.id.release_layout_type);
        TextView releasePictrue = (TextView) findViewById(R.id.release_pictrue);
        TextView releaseFabu = (TextView) findViewById(R.id.release_fabu);
        RecyclerView releaseRecyclerView = (RecyclerView) findViewById(R.id.release_RecyclerView);
        releaseBack.setOnClickListener(this);
        releasePictrue.setOnClickListener(this);
        releaseFabu.setOnClickListener(this);
        imageList = new ArrayList<>();
        adapter = new ImageRecyAdapter(this, imageList);
        adapter.showImage(new ImageRecyAdapter.ImageLisenter() {
            @Override
            public void lisenter(ImageView imageView, int position) {
                // Only an entry that is not null is zoomed, using the drawable already shown in
                // the thumbnail rather than reloading the file.
                if (imageList.get(position) != null) {
                    Configuration.zoomImage(imageView.getDrawable(), ReleaseActivity.this);
                }
            }
        });
        adapter.setCancelListener(new ImageRecyAdapter.CancelListener() {
            @Override
            public void cancel(int position) {
                // The removed path is a file this activity saved in onActivityResult, so it is
                // deleted from disk too; notifyItemRemoved then shifts the later thumbnails down
                // one position.
                String path = imageList.remove(position);
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                adapter.notifyItemRemoved(position);
            }
        });
        // Five columns, which matches the limit of five images, so all of them fit in one row.
        releaseRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        releaseRecyclerView.setAdapter(adapter);
        if (type == 2) {
            releaseTitleName.setText("问题与改进建议");
        }
        if (type == 1) {
            findViewById(R.id.yundong_layout).setVisibility(View.VISIBLE);
            releaseTitleName.setText("约运动");
            typeText = (TextView) findViewById(R.id.release_type);
            releaseBefor = (TextView) findViewById(R.id.release_befor);
            releaseAfter = (TextView) findViewById(R.id.release_after);
            releaseAddress = (EditText) findViewById(R.id.release_address);
            // The popup fills the parent and drops below the type row; with focus, outside touches
            // and a transparent background set, a tap outside dismisses it, and the dismiss
            // listener turns the arrow icon back down.
            popupView = LayoutInflater.from(this).inflate(R.layout.motion_popuwindow, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ListView typeListView = (ListView) popupView.findViewById(R.id.release_type_list);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    typeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangxia, 0);
                }
            });
            popupWindow.update();
            releaseBeforLayout.setOnClickListener(this);
            releaseAfterLayout.setOnClickListener(this);
            // "fields" is a JSON array of field entries; when it is missing, beans stays null and
            // the list shows nothing.
            String fields = getIntent().getStringExtra("fields");
            final FieldEntity.DataBean[] beans;
            if (fields != null) {
                beans = JsonParser.json2object(fields, FieldEntity.DataBean[].class);
            } else {
                beans = null;
            }
            // A custom ArrayAdapter that reads straight from beans instead of holding its own
            // list: getCount returns 0 for null beans, so getItem is never called on a null array.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.release_type_item) {

                @Override
                public String getItem(int position) {
                    return beans[position].getFieldName();
                }

                @Override
                public int getCount() {
                    return beans != null ? beans.length : 0;
                }
            };
            typeListView.setAdapter(arrayAdapter);
            typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Picking a row stores its ID and name, closes the popup and refreshes the
                    // list.
                    FieldEntity.DataBean entity = beans[position];
                    selectedFieldId = entity.getFieldID();
                    typeText.setText(entity.getFieldName());
                    popupWindow.dismiss();
                    typePos = position;
                    arrayAdapter.notifyDataSetChanged();
                }
            });
            // The popup can only be opened when there is at least one field; with none, typeText
            // gets no click listener and selectedFieldId stays null.
            if (beans != null && beans.length > 0) {
                selectedFieldId = beans[0].getFieldID();
                typeText.setText(beans[0].getFieldName());
                typeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            popupWindow.showAsDropDown(releaseLayoutType);
                            typeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangshang, 0);
                        }
                    }
                });
            }

            // Both dates start as the same instant, so publish() rejects the form until the end
            // time is picked later than the start. The date text gets a trailing space, which
            // publish() trims off.
            startDate = endData = new Date();
            String cDate = DateFormatUtil.formatDate(startDate, "yyyy-MM-dd") + " ";
            releaseBefor.setText(cDate);
            releaseAfter.setText(cDate);
            hourMinBefor.setText(DateFormatUtil.formatDate(startDate, "HH:mm"));
            hourMinAfter.setText(DateFormatUtil.formatDate(startDate, "HH:mm"));
        }
    }

    /**
     * 发布信息
     */
    private void publish() {
        if (type == 1) {
            // Builds "yyyy-MM-dd HH:mm:00" strings from the visible texts; for example, the date
            // text plus time "09:30" becomes the date, a space and "09:30:00".
            start = releaseBefor.getText().toString().trim() + " " + hourMinBefor.getText().toString() + ":00";
            end = releaseAfter.getText().toString().trim() + " " + hourMinAfter.getText().toString() + ":00";
            if (startDate.getTime() >= endData.getTime()) {
                Toast.makeText(this, "开始时间不能大于等于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(releaseAddress.getText().toString().trim())) {
                Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (TextUtils.isEmpty(releaseTitle.getText().toString().trim())) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(releaseContext.getText().toString().trim())) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            HttpUtils.initRequestParams(params);
            params.put("action", "bbsPublish");
            // An empty venueid is sent when no current venue is set, and an empty userid when the
            // "user" preferences hold no UserID.
            params.put("venueid", HttpUtils.getCurrentVenue() == null ? "" : HttpUtils.getCurrentVenue().getVenueID());
            params.put("userid", getSharedPreferences("user", Context.MODE_PRIVATE).getString("UserID", ""));
            params.put("postTitle", releaseTitle.getText().toString());
            params.put("postContent", releaseContext.getText().toString());
            if (type == 1) {
                params.put("postType", 1);
                params.put("fieldID", selectedFieldId);
                params.put("starDate", start);
                params.put("endDate", end);
                params.put("address", releaseAddress.getText().toString());
            } else {
                params.put("postType", type);
            }
            // Forces multipart encoding so the request has the same form whether zero or five
            // images are attached.
            params.setForceMultipartEntityContentType(true);
            // Images are sent as image0, image1 and so on in list order; a file that cannot be
            // found is skipped and the rest are still sent.
            for (int i = 0; i < imageList.size(); i++) {
                try {
                    params.put("image" + i, new File(imageList.get(i)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            String url = "http://sports-app.example/bbs/bbsPublish.html";
            AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
                CustomProgressDialog dialog;

                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog shown here is closed in onFinish, which runs after both
                    // success and failure.
                    dialog = CustomProgressDialog.YdShow(ReleaseActivity.this, "", false, null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (dialog != null) dialog.cancel();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseMsgEntity response) {
                    Mlog.d(TAG, "bbsPublish success response:" + rawJsonResponse);
                    if (response != null) {
                        // Only code 1 counts as success: the result is set to RESULT_OK and the
                        // activity finishes, and onDestroy then deletes the uploaded temporary
                        // images.
                        if (response.getCode() == 1) {
                            Toast.makeText(ReleaseActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            HttpUtils.faildToast("发布失败:" + response.getMsg(), ReleaseActivity.this);
                        }
                    } else {
                        HttpUtils.faildToast("发布失败", ReleaseActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                    throwable.printStackTrace();
                    Mlog.d(TAG, "bbsPublish failed response:" + errorResponse);
                    HttpUtils.faildToast("发布失败", ReleaseActivity.this);
                }

                @Override
                protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    // Returns null on failure, so errorResponse in onFailure is always null here
                    // and onSuccess treats a null parse as a failure.
                    return !isFailure ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class) : null;
                }
            });
        }
    }

    // 启动系统相机
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(getSDPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            capturePath = getSDPath() + "/" + System.currentTimeMillis()
                    + ".jpg";
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                    new File(capturePath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(getImageByCamera, capturePic);
        }

    }

    /**
     * Returns the external storage root as a path string; it is only assigned when storage is
     * mounted.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }

    /**
     * Opens a full date-and-time picker limited to the range from now to ten years ahead, with
     * this activity as the callback.
     */
    private void setTime() {
        // 10 × 365 days in milliseconds, computed in long arithmetic: 315,360,000,000 ms, with
        // leap days ignored.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bule_1))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.balck))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String date = getDateToString(millseconds, new SimpleDateFormat("yyyy-MM-dd"));
        String time = getDateToString(millseconds, new SimpleDateFormat("HH:mm"));
        Date dateValue = new Date(millseconds);
        if (timeType == 1) {
            startDate = dateValue;

            releaseBefor.setText(date);
            hourMinBefor.setText(time);
        } else {
            endData = dateValue;
            releaseAfter.setText(date);
            hourMinAfter.setText(time);
        }
    }

    /**
     * Formats the instant with the formatter given; a new SimpleDateFormat is passed on each call.
     */
    public String getDateToString(long time, SimpleDateFormat sf) {
        return sf.format(new Date(time));
    }

    @Override
    public void onClick(View view) {
        // The back icon calls onBackPressed, so it also shows the leave confirmation.
        switch (view.getId()) {
            case R.id.release_back:
                onBackPressed();
                break;
            case R.id.release_fabu:
                publish();
                break;
            case R.id.release_befor_layout:
                timeType = 1;
                setTime();
                break;
            case R.id.release_after_layout:
                timeType = 2;
                setTime();
                break;
            case R.id.release_pictrue:
                // The add-photo dialog opens only while fewer than five images are listed; the
                // gallery branch also stops at five.
                if (imageList.size() < 5) {
                    // The dialog's listeners read the cusomizeDialog field, which is assigned here
                    // before any of them can run. The first and fourth buttons only close it, the
                    // second opens the camera, and the third opens the picker with multiple
                    // selection allowed.
                    cusomizeDialog = CusomizeDialog.ReleaseDialog(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消弹窗
                            cusomizeDialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getImageFromCamera();
                            cusomizeDialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ReleaseActivity.this, SelectPictureActivity.class);
                            intent.putExtra("multi_selection", true);
                            startActivityForResult(intent, getPic);
                            cusomizeDialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cusomizeDialog.dismiss();
                        }
                    }, false, null, getWindowManager());
                } else {
                    Toast.makeText(this, "最多5张图片", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode标示请求的标示   resultCode表示有数据
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case getPic:
                    // The picker returns either a list of paths or a single path under the same
                    // key; the single path is wrapped so that both cases share one loop.
                    ArrayList<String> list = data.getStringArrayListExtra("selectedImagePath");
                    if (list == null) {//相册页拍照时返回单个路径
                        list = new ArrayList<>();
                        list.add(data.getStringExtra("selectedImagePath"));
                    }
                    Mlog.d(TAG, "选择的图片的路径为：", list.toString());
                    // Each picked image is resized and saved as a new "Jyd-" file, and that copy's
                    // path is listed. The loop stops once the list reaches five; for example, with
                    // three listed and four picked, only the first two are added. An image that
                    // fails to save is skipped.
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            Bitmap mBitmap = Bimp.revitionImageSize(list.get(i));
                            File tempFile = BitmapUtil.saveMyBitmap(mBitmap, "Jyd-"
                                    + System.currentTimeMillis());
                            imageList.add(tempFile.getAbsolutePath());
                            if (imageList.size() >= 5) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case capturePic:// 调用相机拍照
                    try {
                        // Reads the file the camera wrote to capturePath; if the resize gives no
                        // bitmap, nothing is added.
                        Bitmap mBitmap = Bimp.revitionImageSize(capturePath);
                        if (mBitmap != null) {
                            File tempFile = BitmapUtil.saveMyBitmap(mBitmap, "Jyd-"
                                    + System.currentTimeMillis());
                            imageList.add(tempFile.getAbsolutePath());
                            adapter.notifyDataSetChanged();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                case choseDate_Befor:
                    // Sets the start date and its time text from the returned extras; the date
                    // text keeps a trailing space, like the defaults in initView.
                    startDate = (Date) data.getSerializableExtra("chooseDate");
                    String cDate = DateFormatUtil.formatDate(startDate,
                            "yyyy-MM-dd") + " ";
                    hour = data.getStringExtra("hour");
                    min = data.getStringExtra("min");
                    releaseBefor.setText(cDate);
                    hourMinBefor.setText(hour + ":" + min);

                    hourMinAfter = (TextView) findViewById(R.id.hour_min_after);
                    break;
                case choseDate_After:
                    // Same as the start branch, for the end date and time.
                    endData = (Date) data.getSerializableExtra("chooseDate");
                    String cDateAfter = DateFormatUtil.formatDate(endData,
                            "yyyy-MM-dd") + " ";
                    hourAfter = data.getStringExtra("hour");
                    minAfter = data.getStringExtra("min");
                    releaseAfter.setText(cDateAfter);
                    hourMinAfter.setText(hourAfter + ":" + minAfter);
                    break;
            }
        }
    }

    private CusomizeDialog cusomizeDialog;

    @Override
    public void onBackPressed() {
        CusomizeDialog dialog = new CusomizeDialog(this);
        dialog.setContentView(R.layout.release_warnning);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dims the screen behind the dialog to half.
        lp.dimAmount = 0.5f;  //透明度0-1
        dialog.getWindow().setAttributes(lp);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (String path : imageList) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
