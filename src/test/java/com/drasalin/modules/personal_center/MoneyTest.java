/*
 * Covers balance, recharge, withdrawal, bank cards and the money history against the stub server.
 * Before each test user 1 is written into the "user" prefs. After each test the static cashier
 * hooks on PayTask and WXAPIFactory are cleared, so a payment answer set in one test cannot reach
 * the next. The helpers insert cards and money records into stub tables and lay out screens so
 * that lists create their rows. Because screens load asynchronously, each check polls with
 * waitUntil, and results are followed through the started intents, result intents and dialogs.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.modules.register_login.ModifyPaymentActivity;
import com.drasalin.util.MD5Util;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The personal centre's money: balance, recharge, withdrawal, bank cards and the history.
 */
public class MoneyTest extends ServerTest {

    /** The seeded user (balance 500.00) is logged in. */
    @Before
    public void logIn() {
        // Only UserID is written here. PayPass and Balance in the prefs come from each test or
        // from the screens themselves.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("UserID", "1").commit();
    }

    @After
    public void payAsUsual() {
        // With no cashier set, a recharge ends as cancelled, as
        // rechargeIsRefusedAsUnpaidAndTheBalanceStays shows.
        PayTask.cashier = null;
        WXAPIFactory.cashier = null;
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
    }

    /** A card of the seeded user; the server names the bank by the number's first digits. */
    private Map<String, Object> card(String cartNo, String bank) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", "1");
        row.put("CartNo", cartNo);
        row.put("CartName", "张三");
        row.put("BackName", bank);
        // The inserted row is returned so a test can check afterwards that this exact row left the
        // table.
        return server.data.insert("userCarts", "UserCartID", row);
    }

    /** A money record of the seeded user. */
    private void record(String transType, String payType, int money) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", "1");
        row.put("TransType", transType);
        row.put("PayType", payType);
        // The amount becomes a two-decimal string, e.g. 12 becomes "12.00", the form the history
        // screen shows.
        row.put("Money", money + ".00");
        row.put("MoneyRemark", "");
        row.put("AddTime", "2026-12-01 10:00:00");
        server.data.insert("moneyRecords", "RecordID", row);
    }

    private List<Map<String, Object>> records(String transType) {
        // In these tests TransType "7" marks recharges and "1" withdrawals.
        return server.data.where("moneyRecords", row -> transType.equals(row.get("TransType")));
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 480x4000 specs give lists room for every row. Without this layout,
        // findViewHolderForAdapterPosition and getChildAt return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    private static void type(Object parent, int id, String text) {
        // Activity and Dialog share no type that declares findViewById, hence the branch. Any
        // other parent fails the cast.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((Dialog) parent).findViewById(id);
        ((EditText) view).setText(text);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Class<?> next(android.app.Activity activity) throws ClassNotFoundException {
        // Returns the Class so assertions compare classes. It throws if no activity was started.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceComesFromTheServerAndLeadsToHistoryRechargeAndWithdrawal() throws Exception {
        server.data.find("users", "UserID", "1").put("Balance", "321.5");
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // The server's "321.5" is shown, and cached in the prefs, with two decimals as "321.50".
        waitUntil(() -> text(activity, R.id.balance_money).equals("321.50"));
        assertEquals("321.50", RuntimeEnvironment.getApplication().getSharedPreferences("user", 0)
                .getString("Balance", null));
        activity.findViewById(R.id.title_1_right).performClick();
        assertEquals(DetailedActivity.class, next(activity));
        activity.findViewById(R.id.balance_chongzhi).performClick();
        assertEquals(BalanceRechargeActivity.class, next(activity));
        activity.findViewById(R.id.balance_tixian).performClick();
        assertEquals(BalanceCashWithdrawalActivity.class, next(activity));
    }

    private BalanceRechargeActivity rechargeOf(int position) {
        BalanceRechargeActivity activity = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        layOut(activity);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.balance_recyclerview);
        // Positions in the amount grid: 1 is 50 and 2 is 100.00, as the tests below show.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.balance_item_layout).performClick();
        return activity;
    }

    @Test
    public void rechargeIsRefusedAsUnpaidAndTheBalanceStays() {
        BalanceRechargeActivity activity = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        // With no amount chosen, the commit is refused before any record is created.
        activity.findViewById(R.id.balance_commit).performClick();
        assertEquals("你还未选择充值的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(records("7").isEmpty());

        activity = rechargeOf(2);
        assertEquals("100.00", text(activity, R.id.balance_money));
        activity.findViewById(R.id.balance_commit).performClick();
        waitUntil(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The record is created with PayType "3" before paying. The cancelled payment leaves it in
        // place but keeps the balance at 500.
        assertEquals("100.00", records("7").get(0).get("Money"));
        assertEquals("3", records("7").get(0).get("PayType"));
        assertEquals(500.0, Double.parseDouble(server.data.find("users", "UserID", "1").get("Balance").toString()), 0);
    }

    @Test
    public void aPaidRechargeOpensItsResultPage() {
        // Only an order string containing "total_amount=50" gets "9000". Position 1 is 50, and the
        // screen finishes and opens its result page, so it treats that answer as paid.
        PayTask.cashier = order -> order.contains("total_amount=50") ? "9000" : "4000";
        BalanceRechargeActivity activity = rechargeOf(1);
        activity.findViewById(R.id.balance_commit).performClick();
        waitUntil(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("50", intent.getStringExtra("money"));
        assertEquals(3, intent.getIntExtra("payType", 0));
    }

    @Test
    public void weChatRechargeHandsTheServersPrepayToWeChat() {
        BalanceRechargeActivity activity = rechargeOf(0);
        // Checking WeChat unchecks the other payment box. The record then gets PayType "2", and
        // its OutTradeNo is handed to WeChat as the prepay id.
        activity.findViewById(R.id.balance_weixin).performClick();
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.balance_zhifubao)).isChecked());
        activity.findViewById(R.id.balance_commit).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.drasalin.wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
        assertEquals("2", records("7").get(0).get("PayType"));
        assertEquals(records("7").get(0).get("OutTradeNo"), answer.getStringExtra("_wxapi_payresp_prepayid"));
    }

    @Test
    public void withdrawalWithThePayPasswordTakesTheMoneyToTheDefaultCard() {
        card("6222021234567890", "中国工商银行");
        // The MD5 of the pay password is stored on the server and in the prefs, and the dialog's
        // input is checked against it.
        server.data.find("users", "UserID", "1").put("PayPass", MD5Util.MD5("123456"));
        prefs().edit().putString("PayPass", MD5Util.MD5("123456")).commit();
        BalanceCashWithdrawalActivity activity = Robolectric.buildActivity(BalanceCashWithdrawalActivity.class)
                .setup().get();
        waitUntil(() -> text(activity, R.id.withdrawal_balance).equals("账户余额￥500.00"));
        // The default card shows its bank and last four digits in full-width parentheses.
        assertEquals("中国工商银行（7890）", text(activity, R.id.withdrawal_bankcard));
        type(activity, R.id.withdrawal_money, "10");
        activity.findViewById(R.id.withdrawal_commit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // A wrong password shows a message inside the dialog and creates no withdrawal record.
        type(dialog, R.id.pay_pwd_edit, "654321");
        dialog.findViewById(R.id.pay_pwd_ok).performClick();
        waitUntil(() -> dialog.findViewById(R.id.pay_pwd_msg).getVisibility() == View.VISIBLE);
        assertTrue(records("1").isEmpty());

        type(dialog, R.id.pay_pwd_edit, "123456");
        dialog.findViewById(R.id.pay_pwd_ok).performClick();
        waitUntil(activity::isFinishing);
        // 500.00 minus 10 leaves "490.00" in the prefs. The details screen is built from the
        // intent the withdrawal screen started.
        assertEquals("490.00", prefs().getString("Balance", null));
        assertEquals("10.00", records("1").get(0).get("Money"));
        WithdrawalsDetailsActivity details = Robolectric.buildActivity(WithdrawalsDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("10.00", text(details, R.id.withdrawal_details_money));
        assertEquals("中国工商银行", text(details, R.id.withdrawal_details_bank));
        assertEquals(" 尾号 7890", text(details, R.id.withdrawal_details_cardNumber));
    }

    @Test
    public void withdrawalRefusesEmptyOrTooLargeAmountsAndWantsAPayPasswordAndACard() throws Exception {
        BalanceCashWithdrawalActivity activity = Robolectric.buildActivity(BalanceCashWithdrawalActivity.class)
                .setup().get();
        waitUntil(() -> text(activity, R.id.withdrawal_balance).equals("账户余额￥500.00"));
        // With no card on file, the card row offers to add one.
        assertEquals("添加到账银行卡", text(activity, R.id.withdrawal_bankcard));
        // The checks run in this order: empty amount, unparsable ".", more than the 500.00
        // balance, then a missing pay password, and the code needs each one passed to reach the
        // next.
        activity.findViewById(R.id.withdrawal_commit).performClick();
        assertEquals("提取的金额不可为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.withdrawal_money, ".");
        activity.findViewById(R.id.withdrawal_commit).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.withdrawal_money, "500.01");
        activity.findViewById(R.id.withdrawal_commit).performClick();
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.withdrawal_all).performClick();
        // "全部" fills in the whole balance as "500.0", one decimal place, unlike the shown balance.
        assertEquals("500.0", text(activity, R.id.withdrawal_money));
        activity.findViewById(R.id.withdrawal_commit).performClick();
        assertEquals("您还未设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(ModifyPaymentActivity.class, next(activity));

        prefs().edit().putString("PayPass", MD5Util.MD5("123456")).commit();
        activity.findViewById(R.id.withdrawal_commit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pay_pwd_ok).performClick();
        // Inside the dialog an empty password is refused first. A correct one is then refused
        // because no card was chosen.
        assertEquals("支付密码为空", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.pay_pwd_edit, "123456");
        dialog.findViewById(R.id.pay_pwd_ok).performClick();
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.pay_pwd_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bankCardsAreListedDeletedAndOneIsChosenForTheWithdrawal() throws Exception {
        Map<String, Object> old = card("6227001111222233", "中国建设银行");
        card("6222021234565678", "中国工商银行");
        BalanceCashWithdrawalActivity withdrawal = Robolectric.buildActivity(BalanceCashWithdrawalActivity.class)
                .setup().get();
        waitUntil(() -> text(withdrawal, R.id.withdrawal_balance).length() > 0);
        withdrawal.findViewById(R.id.withdrawal_bankcard).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(withdrawal)
                .getNextStartedActivityForResult();
        // The card chooser is started with request code 1, and its result is handed back with the
        // same intent below.
        assertEquals(1, request.requestCode);
        ChoiceBankCardActivity activity = Robolectric.buildActivity(ChoiceBankCardActivity.class, request.intent)
                .setup().get();
        ListView list = (ListView) activity.findViewById(R.id.choice_bank_listview);
        // Two cards plus a last "使用新卡提现" row make three.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View last = list.getAdapter().getView(2, null, list);
        assertEquals("使用新卡提现", ((TextView) last.findViewById(R.id.choice_bank_item_name)).getText().toString());

        // A long click on the new-card row opens no delete dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        layOut(activity);
        View row = list.getChildAt(0);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A real long press: the touch goes down, two seconds of idling let the long-press timeout
        // fire, and then the touch goes up.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 2000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bankcard_cancel_yes).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data.table("userCarts").size());
        // Row 0 held the first inserted card, and that card is the one removed.
        assertFalse(server.data.table("userCarts").contains(old));

        // After the delete, position 1 is the new-card row. It shows a toast and, once the looper
        // runs, opens AddBankCardActivity.
        list.performItemClick(null, 1, 1);
        assertEquals("使用新卡", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AddBankCardActivity.class, next(activity));

        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The chooser returns only the last four digits. The withdrawal screen then shows them in
        // ASCII parentheses, unlike the full-width ones on the first load.
        assertEquals("5678", result.getStringExtra("bankNo"));
        shadowOf(withdrawal).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("中国工商银行(5678)", text(withdrawal, R.id.withdrawal_bankcard));
    }

    @Test
    public void addingACardRefusesUnequalNumbersAndStoresTheCardWithItsBank() {
        AddBankCardActivity activity = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        type(activity, R.id.add_bank_name, "张三");
        type(activity, R.id.add_bank_number, "6227001234567890");
        type(activity, R.id.add_bank_agin, "6227001234567891");
        activity.findViewById(R.id.add_bank_next).performClick();
        // Unequal numbers are refused before anything reaches the server.
        assertEquals("两次的银行卡号不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.table("userCarts").isEmpty());

        type(activity, R.id.add_bank_agin, "6227001234567890");
        activity.findViewById(R.id.add_bank_next).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> card = server.data.table("userCarts").get(0);
        assertEquals("6227001234567890", card.get("CartNo"));
        // The server derived the bank from the number's first digits; the screen sent no bank
        // name.
        assertEquals("中国建设银行", card.get("BackName"));
    }

    @Test
    public void historyPagesTheRecordsTenAtATime() {
        for (int i = 1; i <= 12; i++) {
            // Records 1 to 11 are pending recharges and record 12 a withdrawal. The last inserted
            // is listed first, so row 0 is "- 12.00" and row 1 "+ 11.00".
            record(i == 12 ? "1" : "7", i == 12 ? "1" : "3", i);
        }
        DetailedActivity activity = Robolectric.buildActivity(DetailedActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.detailed_listview);
        // The first page holds ten records plus the footer, which makes 11.
        waitUntil(() -> list.getAdapter().getCount() == 11);
        assertEquals("500.00", text(activity, R.id.detailed_money));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("提现", ((TextView) first.findViewById(R.id.detailed_item_title)).getText().toString());
        assertEquals("- 12.00", ((TextView) first.findViewById(R.id.detailed_item_money)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("充值中", ((TextView) second.findViewById(R.id.detailed_item_title)).getText().toString());
        assertEquals("+ 11.00", ((TextView) second.findViewById(R.id.detailed_item_money)).getText().toString());

        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        // Laying out the tall window reaches the footer and loads page two: 12 records plus the
        // footer make 13.
        waitUntil(() -> list.getAdapter().getCount() == 13);

        ((PtrClassicFrameLayout) activity.findViewById(R.id.detailed_ptrlayout)).autoRefresh();
        // Pull-to-refresh starts again from the first page, back to 11.
        waitUntil(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void aFailedHistoryPageEndsTheLoading() {
        for (int i = 1; i <= 12; i++) {
            record("7", "3", i);
        }
        DetailedActivity activity = Robolectric.buildActivity(DetailedActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.detailed_listview);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        // Every later request to the history path fails with an IOException.
        server.on("/calance/toMeCalanListApp.html", null, request -> {
            throw new java.io.IOException("the server is down");
        });
        layOut(activity);
        waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // Position 10 is the footer after a ten-record page. The failed load shows a toast and
        // ends with "没有更多了" instead of staying in the loading state.
        TextView footer = (TextView) list.getAdapter().getView(10, null, list);
        assertEquals("没有更多了", footer.getText().toString());
    }
}
