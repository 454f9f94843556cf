/*
 * Account settings screen: it shows the mobile number, nickname and avatar stored in the "user"
 * preferences, and sends taps to child screens for nickname, phone and passwords, to an avatar
 * source dialog, or to logout. An avatar comes from a picture-selection screen or the camera.
 * onActivityResult turns that result into a saved bitmap file in headImg, and upload posts it as a
 * multipart request. On success the new avatar path is stored and shown again. The "user"
 * preferences are the shared state: every displayed value is read from them, and logout clears
 * them.
 */
package com.drasalin.modules.personal_center;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.UserEntity;
import com.drasalin.modules.motion.SelectPictureActivity;
import com.drasalin.modules.motion.picture.Bimp;
import com.drasalin.modules.motion.picture.BitmapUtil;
import com.drasalin.modules.register_login.ModifyPasswordActivity;
import com.drasalin.modules.register_login.ModifyPaymentActivity;
import com.drasalin.modules.register_login.ModifyPhoneActivity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * File sent by upload; set in onActivityResult before each upload call and deleted again in
     * the request's onFinish.
     */
    private File headImg = null;
    private static final String TAG = "SettingActivity";
    private ImageView titleBack;
    private TextView titleName;
    private LinearLayout settingTxlayout;
    private ImageView settingIcon;
    private RelativeLayout settingNclayout;
    private RelativeLayout settingSjhlayout;
    private TextView settingPhone;
    private ImageView settingRight;
    private RelativeLayout settingLoginpass;
    private RelativeLayout settingPaypass;
    private TextView settingCommit;
    private TextView settingNickname;

    // 拍照
    private static final int capturePic = 1002;
    // 从相册选择
    private static final int getPic = 100;
    private CusomizeDialog cusomizeDialog;
    /**
     * Kept as a field because the camera writes to this path and only onActivityResult reads it
     * back, after the camera screen returns.
     */
    private String capturePath;

    //跳转的请求码
    private static final int REQUEST_CODE_MODIFY_PHONE_NUM = 1;
    private static final int REQUEST_CODE_MODIFY_NICKNAME = 2;
    /**
     * Shared by the nickname, phone and password branches of onClick; each branch overwrites it
     * before use.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        initView();
        setLisenter();
    }


    /**
     * Fills the views from the "user" preferences; a missing Mobile or NickName shows as an empty
     * string rather than null.
     */
    private void initView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        settingTxlayout = (LinearLayout) findViewById(R.id.setting_txlayout);
        settingIcon = (ImageView) findViewById(R.id.setting_icon);
        settingNclayout = (RelativeLayout) findViewById(R.id.setting_nclayout);
        settingSjhlayout = (RelativeLayout) findViewById(R.id.setting_sjhlayout);
        settingPhone = (TextView) findViewById(R.id.setting_phone);
        settingRight = (ImageView) findViewById(R.id.setting_right);
        settingLoginpass = (RelativeLayout) findViewById(R.id.setting_loginpass);
        settingPaypass = (RelativeLayout) findViewById(R.id.setting_paypass);
        settingCommit = (TextView) findViewById(R.id.setting_commit);
        settingNickname = (TextView) findViewById(R.id.setting_nickname);


        //设置标题
        titleName.setText("账户设置");
        //获取手机号码
        settingPhone.setText(getSharedPreferences("user", MODE_PRIVATE).getString("Mobile", ""));

        //设置昵称
        settingNickname.setText(getSharedPreferences("user", MODE_PRIVATE).getString("NickName", ""));

        //显示头像
        loadUserHead();

    }

    private void loadUserHead() {
        // The stored value is a relative path that is appended to the image host; when it is empty
        // or absent, the ImageView keeps whatever image the layout gives it.
        String userHead = getSharedPreferences("user", MODE_PRIVATE).getString("UserHead", null);
        if (!TextUtils.isEmpty(userHead)) {
            //有头像
            Picasso.with(this)
                    .load("http://user.sample-host.example/" + userHead)
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .into(settingIcon);
        }
    }

    private void setLisenter() {
        titleBack.setOnClickListener(this);
        settingLoginpass.setOnClickListener(this);
        settingPaypass.setOnClickListener(this);
        settingNclayout.setOnClickListener(this);
        settingTxlayout.setOnClickListener(this);
        settingSjhlayout.setOnClickListener(this);
        settingCommit.setOnClickListener(this);
        // The nickname row and the nickname text both lead to the same onClick branch.
        settingNickname.setOnClickListener(this);
    }


    private void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        // When storage is not mounted the method returns without feedback and no capture starts.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            String out_file_path = getSDPath();
            File dir = new File(out_file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Each capture gets a new name from the current millisecond count, for example
            // 1234567890123.jpg under the storage root, so earlier photos are not overwritten.
            capturePath = getSDPath() + "/" + System.currentTimeMillis() + ".jpg";
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(
                            capturePath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(getImageByCamera, capturePic);
        }

    }

    /**
     * Returns the external storage root as a string; getImageFromCamera calls it only after
     * checking that storage is mounted.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在

        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }

        return sdDir.toString();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            //设置头像
            case R.id.setting_txlayout:
                // The three listeners are, in order, pick from the gallery (request code 100),
                // take a photo, and cancel; each one dismisses the dialog itself.
                cusomizeDialog = CusomizeDialog.setUserIcon(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(SettingActivity.this, SelectPictureActivity.class);
                        startActivityForResult(intent, getPic);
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
                        cusomizeDialog.dismiss();
                    }
                }, true, getWindowManager());
                break;
            //设置昵称
            case R.id.setting_nclayout:
            case R.id.setting_nickname:
                intent = new Intent(this, ModifyNameActivity.class);
                // Started for a result with code 2, so onActivityResult re-reads NickName when
                // this screen returns with RESULT_OK.
                startActivityForResult(intent, REQUEST_CODE_MODIFY_NICKNAME);
                break;
            //设置手机号
            case R.id.setting_sjhlayout:
                intent = new Intent(this, ModifyPhoneActivity.class);
                startActivityForResult(intent, REQUEST_CODE_MODIFY_PHONE_NUM);
                break;
            //修改登录密码
            case R.id.setting_loginpass:
                intent = new Intent(this, ModifyPasswordActivity.class);
                // Both password screens are started without a request code because nothing on this
                // screen shows a password.
                startActivity(intent);
                break;
            //修改支付密码
            case R.id.setting_paypass:
                intent = new Intent(this, ModifyPaymentActivity.class);
                startActivity(intent);
                break;
            //退出
            case R.id.setting_commit:
                Toast.makeText(this, "退出成功", Toast.LENGTH_SHORT).show();
                //清除用户信息
                getSharedPreferences("user", MODE_PRIVATE).edit().clear().commit();
                setResult(RESULT_OK);
                finish();
                break;

        }
    }

    private void upload(){
        RequestParams params =new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action","userHead");
        // Forced multipart so that the file under image0 is sent as a file part together with the
        // text fields.
        params.setForceMultipartEntityContentType(true);
        try {
            params.put("image0", headImg);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("userid",getSharedPreferences("user",MODE_PRIVATE).getString("UserID",""));
        String url = "http://user.sample-host.example/user/userHead.html";
        Mlog.d(TAG,url+"?"+params.toString());
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<UserEntity>() {
            CustomProgressDialog dialog;
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog is created here and cancelled in onFinish.
                dialog = CustomProgressDialog.YdShow(SettingActivity.this,"",false,null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(dialog!=null){
                    dialog.cancel();
                }
                // headImg is the compressed copy made in onActivityResult, not the picture the
                // user chose, so removing it after each attempt, successful or not, only drops the
                // temporary upload file.
                if(headImg.exists()){
                    headImg.delete();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserEntity response) {
                Mlog.d(TAG,"userHead success response:"+rawJsonResponse);
                if(response!=null){
                    // Only code 1 counts as success; the returned relative avatar path replaces
                    // UserHead, and loadUserHead then shows it through the same preference read
                    // used at start-up.
                    if(response.getCode()==1){
                        UserEntity.UserModelBean user = response.getUserModel();
                        Toast.makeText(SettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
                        sharedPreferences.edit().putString("UserHead",user.getUserHead()).commit();
                        loadUserHead();
                    }else{
                        // Any other code shows the server's message after the failure prefix.
                        HttpUtils.faildToast("修改失败:"+response.getMsg(),SettingActivity.this);
                    }
                }else{
                    HttpUtils.faildToast("修改失败",SettingActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserEntity
                    errorResponse) {
                throwable.printStackTrace();
                // errorResponse is always null here, because parseResponse returns null for failed
                // responses.
                Mlog.d(TAG,"userHead failed response:"+errorResponse);
                HttpUtils.faildToast("修改失败",SettingActivity.this);
            }

            @Override
            protected UserEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // JSON is parsed into a UserEntity only for successful responses.
                return !isFailure ?JsonParser.json2object(rawJsonData, UserEntity.class) :null;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored for every request code.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case getPic:
                    // The picture screen is expected to return the file path under the
                    // selectedImagePath extra; an empty path stops here with a toast and no
                    // upload.
                    String imagePath = data.getStringExtra("selectedImagePath");
                    Mlog.d(TAG,"选择的图片的路径为：", imagePath);
                    if(TextUtils.isEmpty(imagePath)){
                        Toast.makeText(this,"获取图片出错，请重试",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // The path goes through Bimp.revitionImageSize, and the bitmap is written
                        // out by BitmapUtil.saveMyBitmap under a "Jyd-" plus millisecond name; the
                        // returned File becomes headImg before upload reads it.
                        Bitmap bitmap = Bimp.revitionImageSize(imagePath);
                        headImg = BitmapUtil.saveMyBitmap(bitmap, "Jyd-" + System.currentTimeMillis());
                        upload();

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this,"获取图片出错，请重试",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case capturePic:
                    // Cleared first so that a failed camera decode leaves no earlier file in
                    // headImg.
                    headImg = null;
                    Bitmap bitmap = null;
                    try {
                        bitmap = Bimp.revitionImageSize(capturePath);
                        // A null bitmap from the captured path ends this case silently, with no
                        // upload and no toast.
                        if (bitmap != null) {
                            headImg = BitmapUtil.saveMyBitmap(bitmap, "Jyd-" + System.currentTimeMillis());
                            upload();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this,"获取图片出错，请重试",Toast.LENGTH_SHORT).show();
                    }

                    break;
                case REQUEST_CODE_MODIFY_PHONE_NUM:
                    //获取手机号码
                    settingPhone.setText(getSharedPreferences("user", MODE_PRIVATE).getString("Mobile", ""));
                    break;
                case REQUEST_CODE_MODIFY_NICKNAME:
                    //设置昵称
                    settingNickname.setText(getSharedPreferences("user", MODE_PRIVATE).getString("NickName", ""));
                    break;
            }
        }
    }
}
