/*
 * Lets the user withdraw account balance to a bank card. On creation the activity builds the
 * screen and a payment-password dialog, then beginGetMoney posts the user id and fills in the
 * balance, the default card id and the card label through setInfo. The commit button checks the
 * typed amount against that balance and the stored payment password before showing the dialog. The
 * dialog's confirm button calls takeMoney, which on success saves the new balance, opens
 * WithdrawalsDetailsActivity and finishes. Picking a card starts ChoiceBankCardActivity with
 * request code 1, and onActivityResult replaces the card name, number and id.
 */
package com.drasalin.modules.personal_center;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.TakeMoneyEntity;
import com.drasalin.entity.ToTakeMoneyEntity;
import com.drasalin.modules.register_login.ModifyPaymentActivity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.MD5Util;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class BalanceCashWithdrawalActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BalanceCashWithdrawalActivity";

    private ImageView titleBack;
    private TextView titleName;
    private TextView withdrawalBankcard;
    private EditText withdrawalMoney;
    private TextView withdrawalAll;
    private Button withdrawalCommit;
    private TextView myBalance;

    /**
     * Built once in initView and reused: the commit button shows it, while the cancel button and a
     * successful withdrawal close it.
     */
    private CusomizeDialog payPwdDialog = null;
    private View payPwdView;
    private ImageView payPwdCancel;
    private EditText payPwdEdit;
    private TextView payPwdMsg;
    private TextView payPwdOk;
    /**
     * Shared by both requests: each onStart stores a new progress dialog here, and the matching
     * onFinish cancels it.
     */
    private CustomProgressDialog dialog;
    /**
     * Holds only a copy of the money string, and is set only after a successful balance fetch;
     * onClick re-reads the balance from it.
     */
    private ToTakeMoneyEntity entity;

    private String cardName; //银行卡名字
    private String card; //银行卡号
    /**
     * Stays 0 until beginGetMoney succeeds, and onClick treats 0 as "insufficient balance", so no
     * withdrawal can start before the fetch completes.
     */
    private float balance; //余额
    private boolean hasCard = false;
    /**
     * Comes from the fetch response or from the card chooser result, and must be non-empty before
     * the confirm button will call takeMoney.
     */
    private String userCardId = null; //用户选择的银行卡ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_cash_withdrawal);
        initView();
        setLisenter();
    }

    private void initView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        withdrawalBankcard = (TextView) findViewById(R.id.withdrawal_bankcard);
        withdrawalMoney = (EditText) findViewById(R.id.withdrawal_money);
        withdrawalAll = (TextView) findViewById(R.id.withdrawal_all);
        withdrawalCommit = (Button) findViewById(R.id.withdrawal_commit);
        myBalance = (TextView) findViewById(R.id.withdrawal_balance);

        // Inflated without a parent because the dialog created on the next lines hosts this view;
        // the password widgets are looked up inside it, not in the activity layout.
        payPwdView = View.inflate(this, R.layout.pay_pwd_dialog, null);
        payPwdCancel = (ImageView) payPwdView.findViewById(R.id.pay_pwd_cancel);
        payPwdEdit = (EditText) payPwdView.findViewById(R.id.pay_pwd_edit);
        payPwdMsg = (TextView) payPwdView.findViewById(R.id.pay_pwd_msg);
        payPwdOk = (TextView) payPwdView.findViewById(R.id.pay_pwd_ok);
        payPwdDialog = new CusomizeDialog(this).creat(payPwdView);

        titleName.setText("余额提现");
        // The fetch starts as soon as the views are bound, so the balance and card label fill in
        // when the response arrives.
        beginGetMoney(SharedPreferencesUtils.getUserId(this));
    }

    private void setLisenter() {
        titleBack.setOnClickListener(this);
        withdrawalCommit.setOnClickListener(this);
        withdrawalBankcard.setOnClickListener(this);
        withdrawalAll.setOnClickListener(this);
        payPwdCancel.setOnClickListener(this);
        payPwdOk.setOnClickListener(this);
        withdrawalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only restyles the button: yellow when there is text, white with grey text when
                // empty. An empty amount can still be clicked and is rejected in onClick.
                if (TextUtils.isEmpty(withdrawalMoney.getText().toString())) {
                    withdrawalCommit.setBackgroundColor(getResources().getColor(R.color.white));
                    withdrawalCommit.setTextColor(getResources().getColor(R.color.lightgray_6));
                } else {
                    withdrawalCommit.setBackgroundColor(getResources().getColor(R.color.yellow_3));
                    withdrawalCommit.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    // 开始获取余额
    public void beginGetMoney(String userid) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("userId", userid);
        Mlog.d(TAG, "https://app-server.example/calance/toTakeMoneyApp.html");
        AsyncHttp.post("https://app-server.example/calance/toTakeMoneyApp.html", params, new BaseJsonHttpResponseHandler<ToTakeMoneyEntity>() {
            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(BalanceCashWithdrawalActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ToTakeMoneyEntity response) {
                Mlog.d(TAG, "beginGetMoney onSuccess statusCode:" + statusCode,
                        "  rawJsonResponse:", rawJsonResponse);
                // Code 1 marks success. On any other code the screen keeps its defaults, balance
                // stays 0 and no message is shown.
                if (response != null && response.getCode() == 1) {
                    entity = new ToTakeMoneyEntity();
                    entity.setMoney(response.getMoney());
                    userCardId = response.getUserCartID();

                    // Float.parseFloat needs numeric text here; for example "88.50" gives 88.5.
                    balance = Float.parseFloat(response.getMoney());
                    setInfo(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ToTakeMoneyEntity errorResponse) {
                Mlog.d(TAG, "beginGetMoney onFailure statusCode:" + statusCode,
                        "  rawJsonData :", rawJsonData);
                throwable.printStackTrace();
                Toast.makeText(BalanceCashWithdrawalActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected ToTakeMoneyEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(TAG, "beginGetMoney   rawJsonData :" + rawJsonData);
                // A failed or empty body yields null, which the null check in onSuccess skips.
                return (!isFailure && !TextUtils.isEmpty(rawJsonData)) ? JsonParser.json2object(rawJsonData, ToTakeMoneyEntity.class) : null;
            }

            @Override
            public void onFinish() {
                // Null-checked because dialog is only assigned in onStart.
                if (dialog != null) {
                    dialog.cancel();
                }
                super.onFinish();
            }
        });
    }

    public void setInfo(ToTakeMoneyEntity entity) {
        myBalance.setText("账户余额￥" + entity.getMoney());
        if (entity.isCartNo()) {
            // Keeps only the last four characters of the card number; for example
            // "6222000011112222" becomes "2222", shown as the bank name followed by (2222).
            card = entity.getCart().substring(entity.getCart().length() - 4, entity.getCart().length());
            withdrawalBankcard.setText(entity.getBackName() + "（" + card + "）");
            cardName = entity.getBackName();
            hasCard = true;
        } else {
            withdrawalBankcard.setText("添加到账银行卡");
            hasCard = false;
        }
    }

    // 提取余额到银行卡
    public void takeMoney(String userid, String money, String userCardId, String pwd) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("userId", userid);
        params.put("money", money);
        params.put("userCartID", userCardId);
        // The password is sent as its MD5 hash, not as the typed text.
        params.put("userPwd", MD5Util.MD5(pwd));
        AsyncHttp.post("https://app-server.example/calance/takeMoneyApp.html", params, new BaseJsonHttpResponseHandler<TakeMoneyEntity>() {
            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(BalanceCashWithdrawalActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, TakeMoneyEntity response) {
                Mlog.d(TAG, "takeMoney onSuccess statusCode:" + statusCode,
                        "  rawJsonResponse:", rawJsonResponse);
                if (response != null) {
                    // 支付密码错误
                    if (response.getPayErrorType() == 2 && response.getCode() == 0) {
                        payPwdMsg.setVisibility(View.VISIBLE);
                    } else if (response.getCode() == 1) { // 提现成功，跳转到提现页面
                        payPwdMsg.setVisibility(View.GONE);
                        if (payPwdDialog != null) {
                            payPwdDialog.cancel();
                        }
                        // 保存余额
                        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Balance", response.getBalance());
                        editor.commit();

                        Intent intent = new Intent(BalanceCashWithdrawalActivity.this, WithdrawalsDetailsActivity.class);
                        intent.putExtra("money", response.getMoney());
                        intent.putExtra("bankCartNo", response.getBankCartNo());
                        // The bank name comes from the locally held cardName, not from the
                        // response.
                        intent.putExtra("bankName", cardName);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other result code shows the server's own message.
                        HttpUtils.faildToast(response.getMsg(), BalanceCashWithdrawalActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, TakeMoneyEntity errorResponse) {
                Mlog.d(TAG, "takeMoney onFailure statusCode:" + statusCode,
                        "  rawJsonData :", rawJsonData);
                throwable.printStackTrace();
                Toast.makeText(BalanceCashWithdrawalActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected TakeMoneyEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(TAG, "takeMoney   rawJsonData :" + rawJsonData);
                return (!isFailure && !TextUtils.isEmpty(rawJsonData)) ? JsonParser.json2object(rawJsonData, TakeMoneyEntity.class) : null;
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
            case R.id.withdrawal_bankcard:
                Intent intent = new Intent(this, ChoiceBankCardActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.withdrawal_all:
                // Fills in the fetched balance as float text; for example 150.5 becomes "150.5".
                // It is still parsed and checked on commit.
                withdrawalMoney.setText(balance + "");
                break;
            case R.id.withdrawal_commit:
                if (withdrawalMoney.getText().toString().equals("")) {
                    Toast.makeText(this, "提取的金额不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    float now;
                    try {
                        now = Float.parseFloat(withdrawalMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                        // Leaves the whole switch, so no further checks run for this click.
                        break;
                    }
                    if (balance == 0) {
                        Toast.makeText(this, "您的余额不足", Toast.LENGTH_SHORT).show();
                    } else {
                        float balance = Float.parseFloat(entity.getMoney());
                        // Example: with a balance of 100, typing 100.01 is rejected and 100 is
                        // accepted.
                        if (now > balance) {
                            Toast.makeText(this, "您的余额不足", Toast.LENGTH_SHORT).show();
                        } else {
                            // 没设置支付密码,跳转到设置页面
                            if (TextUtils.isEmpty(SharedPreferencesUtils.getUserPayPass(this))) {
                                Toast.makeText(this, "您还未设置支付密码", Toast.LENGTH_SHORT).show();
                                Intent payPassIntent = new Intent(this, ModifyPaymentActivity.class);
                                startActivity(payPassIntent);
                            } else {
                                payPwdDialog.show();
                            }
                        }
                    }
                }
                break;
            case R.id.pay_pwd_cancel:
                if (payPwdDialog != null) {
                    payPwdDialog.cancel();
                }
                break;
            case R.id.pay_pwd_ok:
                if (TextUtils.isEmpty(payPwdEdit.getText().toString())) {
                    Toast.makeText(this, "支付密码为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(userCardId)) {
                    Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The amount is read again from the field at confirm time, so it is whatever
                    // text is there when the dialog is confirmed.
                    takeMoney(SharedPreferencesUtils.getUserId(this), withdrawalMoney.getText().toString(), userCardId, payPwdEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser returns without RESULT_OK, so the current card is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code passed to startActivityForResult for the card chooser.
                case 1:
                    if (data != null) {
                        cardName = data.getStringExtra("bank");
                        card = data.getStringExtra("bankNo");
                        userCardId = data.getStringExtra("bankId");
                        withdrawalBankcard.setText(cardName + "(" + card + ")");
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
