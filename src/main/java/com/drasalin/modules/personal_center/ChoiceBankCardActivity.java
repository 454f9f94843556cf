/*
 * Lets the user pick one of their saved bank cards and hands the choice back to the screen that
 * started this one. On each resume, getBankList posts the user id, rebuilds bankList from the
 * server's cards and then appends a placeholder row for using a new card, so after a load the last
 * index is that row. Tapping a card returns its name, last four digits and card id as the activity
 * result; tapping the placeholder opens AddBankCardActivity through the handler. A long press on a
 * real card stores its row in pos and opens a delete dialog whose confirm button sends
 * deleteBankCard for bankList.get(pos).
 */
package com.drasalin.modules.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BankListEntity;
import com.drasalin.entity.ChioceBankCardEntity;
import com.drasalin.modules.personal_center.adapter.ChioceBankAdapter;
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

/**
 * Description：选择银行卡页面
 */
public class ChoiceBankCardActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "ChoiceBankCardActivity";
    private ImageView titleBack;
    private TextView titleName;
    private ListView choiceBankListview;
    private ChioceBankAdapter adapter;
    private List<ChioceBankCardEntity> list;
    private CustomProgressDialog dialog;
    /**
     * Same list object the adapter is built with; the click, long-click and delete code all index
     * into it and treat its last element as the new-card placeholder.
     */
    private List<BankListEntity.CartListBean> bankList;
    private BankListEntity entity;
    /**
     * Row index saved by the last long press; it is read again when deletion is confirmed and once
     * more when the delete response arrives.
     */
    private int pos;
    private View getCodeView, delView;
    /**
     * Both dialogs are built once in initView and then only shown or cancelled, so their views and
     * listeners are reused.
     */
    private CusomizeDialog getCodeDialog = null, deleteDialog = null;
    private ImageView getcodeCancel;
    private EditText getCodeEdit;
    private TextView getCode, getCodeMsg, getCodeOk, delYes, delNo;
    /**
     * handleMessage for message 0 lowers this once per second and sets it back to 60 after it
     * reaches zero.
     */
    private int time = 60; //获取验证码倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_bank_card);
        initView();
        setLisenter();
    }

    private void initView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        choiceBankListview = (ListView) findViewById(R.id.choice_bank_listview);
        // The dialog layouts are inflated without a parent because they become dialog content
        // rather than part of the activity layout.
        getCodeView = View.inflate(ChoiceBankCardActivity.this, R.layout.my_get_code_dialog, null);
        delView = View.inflate(ChoiceBankCardActivity.this, R.layout.delete_bankcard_layout, null);
        delNo = (TextView) delView.findViewById(R.id.bankcard_cancel_no);
        delYes = (TextView) delView.findViewById(R.id.bankcard_cancel_yes);
        getcodeCancel = (ImageView) getCodeView.findViewById(R.id.getcode_cancel);
        getCodeEdit = (EditText) getCodeView.findViewById(R.id.get_code_edit);
        getCode = (TextView) getCodeView.findViewById(R.id.get_code);
        getCodeMsg = (TextView) getCodeView.findViewById(R.id.get_code_msg);
        getCodeOk = (TextView) getCodeView.findViewById(R.id.get_code_ok);
        deleteDialog = new CusomizeDialog(ChoiceBankCardActivity.this).creat(delView);
        delYes.setOnClickListener(this);
        delNo.setOnClickListener(this);
        getcodeCancel.setOnClickListener(this);
        getCode.setOnClickListener(this);
        getCodeOk.setOnClickListener(this);
        titleName.setText("选择银行卡");
        getCodeDialog = new CusomizeDialog(ChoiceBankCardActivity.this).creat(getCodeView);
        // The adapter receives bankList itself; deleteBankCard later edits bankList and calls only
        // notifyDataSetChanged, not setInfo.
        bankList = new ArrayList<>();
        adapter = new ChioceBankAdapter(ChoiceBankCardActivity.this, bankList);
        choiceBankListview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means a card added in AddBankCardActivity shows up when the
        // user comes back.
        getBankList(SharedPreferencesUtils.getUserId(ChoiceBankCardActivity.this));
        super.onResume();
    }

    private void setLisenter() {
        titleBack.setOnClickListener(this);
        choiceBankListview.setOnItemClickListener(this);
        choiceBankListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // the last entry is the "use a new card" placeholder and cannot be deleted
                if (position != bankList.size() - 1) {
                    pos = position;
                    deleteDialog.show();
                }
                // Returning true consumes the long press, so onItemClick is not also triggered for
                // the same touch.
                return true;
            }
        });
    }

    //获取银行卡列表
    public void getBankList(String userId) {
        RequestParams params = new RequestParams();
        // HttpUtils adds its shared request parameters before userId is put.
        HttpUtils.initRequestParams(params);
        params.put("userId", userId);
        String url = "https://api.example/calance/findUserCartNoList.html";
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BankListEntity>() {
            @Override
            public void onStart() {
                // Both requests store their progress dialog in the one dialog field, and each
                // onFinish cancels whatever that field holds at that moment.
                dialog = CustomProgressDialog.YdShow(
                        ChoiceBankCardActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BankListEntity response) {
                Mlog.d(TAG, "getBankList onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                // The list is cleared before the response is checked, so a null response or a code
                // other than 1 leaves only the placeholder; with code 1 and two cards the list
                // ends up as card, card, placeholder at index 2.
                bankList.clear();
                if (response != null && response.getCode() == 1) {
                    if (response.getCartList().size() > 0) {
                        bankList.addAll(response.getCartList());
                    }
                }
                // The placeholder is added after the server cards on every successful reply, which
                // keeps it at the last index that the click handlers test.
                BankListEntity.CartListBean bean = new BankListEntity.CartListBean();
                bean.setBackName("使用新卡提现");
                bean.setChoice(false);
                bankList.add(bean);
                adapter.setInfo(bankList);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BankListEntity errorResponse) {
                Mlog.d(TAG, "getBankList onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                // On failure the list is not touched, so rows from the previous load stay visible.
                throwable.printStackTrace();
                Toast.makeText(ChoiceBankCardActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected BankListEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(TAG, "getBankList   rawJsonData :" + rawJsonData);
                BankListEntity entity = null;
                // A failed or empty body yields null here, which onSuccess handles by showing only
                // the placeholder.
                if (!isFailure && !TextUtils.isEmpty(rawJsonData)) {
                    entity = JsonParser.json2object(rawJsonData,
                            BankListEntity.class);
                }
                return entity;
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.cancel();
                }
                super.onFinish();
            }
        });
    }

    //删除银行卡
    public void deleteBankCard(String userid, String cardId) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("userId", userid);
        // The card id sent here is the one read from bankList.get(pos) when the delete was
        // confirmed.
        params.put("userCartID", cardId);
        String url = "https://api.example/calance/delUserCartApp.html";
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BankListEntity>() {
            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(
                        ChoiceBankCardActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BankListEntity response) {
                Mlog.d(TAG, "deleteBankCard onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                // A null parsed response shows no toast and leaves the list unchanged.
                if (response != null) {
                    /*1删除成功0删除失败*/
                    if (response.getCode() == 1) {
                        // pos never points at the placeholder because the long press skips it;
                        // deleting row 0 of three leaves two rows with the placeholder at index 1.
                        bankList.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                    // The server's message is shown whether the code was 1 or not.
                    Toast.makeText(ChoiceBankCardActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BankListEntity errorResponse) {
                Mlog.d(TAG, "deleteBankCard onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                throwable.printStackTrace();
                Toast.makeText(ChoiceBankCardActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected BankListEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(TAG, "deleteBankCard   rawJsonData :" + rawJsonData);
                BankListEntity entity = null;
                if (!isFailure && !TextUtils.isEmpty(rawJsonData)) {
                    entity = JsonParser.json2object(rawJsonData,
                            BankListEntity.class);
                }
                return entity;
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.cancel();
                }
                super.onFinish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bankcard_cancel_no:
                if (deleteDialog != null) {
                    deleteDialog.cancel();
                }
                break;
            case R.id.bankcard_cancel_yes:
                if (deleteDialog != null) {
                    deleteDialog.cancel();
                }
                // Uses the row saved by the long press that opened this dialog.
                deleteBankCard(SharedPreferencesUtils.getUserId(ChoiceBankCardActivity.this), bankList.get(pos).getUserCartID());
                break;
            case R.id.getcode_cancel:
                if (getCodeDialog != null) {
                    getCodeDialog.cancel();
                }
                // Restores the code button's label and re-enables it.
                getCode.setText("获取验证码");
                getCode.setEnabled(true);
                break;
            case R.id.get_code:
                // Starts the countdown at once; from 60 the button shows 59s down to 0s, and the
                // next message, about sixty seconds in, resets the label and re-enables it.
                handler.sendEmptyMessage(0);
                getCode.setEnabled(false);
                break;

            case R.id.get_code_ok:
                // Navigation is queued as message 1, the same path the placeholder tap uses.
                handler.sendEmptyMessage(1);
                if (getCodeDialog != null) {
                    getCodeDialog.cancel();
                }
                break;
        }
    }

    /**
     * Built with the default constructor on the main thread, so both the countdown ticks and the
     * navigation run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each tick reschedules itself one second later until time reaches zero, when
                    // the chain stops.
                    if (time > 0) {
                        time--;
                        getCode.setText(time + "s");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        time = 60;
                        getCode.setText("获取验证码");
                        getCode.setEnabled(true);
                    }
                    break;
                case 1:
                    Intent intent = new Intent(ChoiceBankCardActivity.this, AddBankCardActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The condition does not depend on i, so the loop either marks only the tapped card as
        // chosen and clears all others, or, for the placeholder, changes nothing.
        for (int i = 0; i < bankList.size(); i++) {
            if (position != bankList.size() - 1) {
                if (position == i) {
                    bankList.get(i).setChoice(true);
                } else {
                    bankList.get(i).setChoice(false);
                }
            }
        }
        //判断选择的是否为使用新卡
        if (position == (bankList.size() - 1)) {
            Toast.makeText(ChoiceBankCardActivity.this, "使用新卡", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(1);
        } else {
            // Takes the last four characters, for example a 16-character number gives
            // substring(12, 16); the card number must be non-null and at least four characters
            // long.
            String lastfour = bankList.get(position).getCartNo().substring(bankList.get(position)
                    .getCartNo().length() - 4, bankList.get(position).getCartNo().length());
            //返回选择的银行卡数据
            Intent intent = new Intent();
            intent.putExtra("bank", bankList.get(position).getBackName());
            intent.putExtra("bankNo", lastfour);
            intent.putExtra("bankId", bankList.get(position).getUserCartID());
            // The caller reads the extras bank, bankNo and bankId from this RESULT_OK intent.
            setResult(RESULT_OK, intent);
            finish();
        }
        // Redraws the rows so the changed choice flags are shown; it also runs after finish has
        // been requested.
        adapter.notifyDataSetChanged();
    }
}
