package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The personal centre's money: balance, recharge, withdrawal, bank cards and the history.
 */
public class MoneyTest extends ServerTest {

    /** The seeded user (balance 500.00) is logged in. */
    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("UserID", "1").commit();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Class<?> next(android.app.Activity activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceComesFromTheServerAndLeadsToHistoryRechargeAndWithdrawal() throws Exception {
        server.data.find("users", "UserID", "1").put("Balance", "321.5");
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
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

    @Test
    public void historyPagesTheRecordsTenAtATime() {
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserID", "1");
            row.put("TransType", i == 12 ? "1" : "7");
            row.put("PayType", i == 12 ? "1" : "3");
            row.put("Money", i + ".00");
            row.put("MoneyRemark", "");
            row.put("AddTime", "2026-12-01 10:00:00");
            server.data.insert("moneyRecords", "RecordID", row);
        }
        DetailedActivity activity = Robolectric.buildActivity(DetailedActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.detailed_listview);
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
        waitUntil(() -> list.getAdapter().getCount() == 13);

        ((PtrClassicFrameLayout) activity.findViewById(R.id.detailed_ptrlayout)).autoRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void withdrawalAndRechargeResultPagesShowWhatTheyAreGiven() {
        Intent intent = new Intent().putExtra("money", "10.00").putExtra("bankName", "中国工商银行")
                .putExtra("bankCartNo", "6222021234567890");
        WithdrawalsDetailsActivity withdrawal = Robolectric.buildActivity(WithdrawalsDetailsActivity.class, intent)
                .setup().get();
        assertEquals("10.00", text(withdrawal, R.id.withdrawal_details_money));
        assertEquals("中国工商银行", text(withdrawal, R.id.withdrawal_details_bank));
        assertEquals(" 尾号 7890", text(withdrawal, R.id.withdrawal_details_cardNumber));
        withdrawal.findViewById(R.id.withdrawal_details_commit).performClick();
        assertTrue(withdrawal.isFinishing());

        intent = new Intent().putExtra("money", "50").putExtra("payType", 2);
        RechargeDetailsActivity recharge = Robolectric.buildActivity(RechargeDetailsActivity.class, intent)
                .setup().get();
        assertEquals("50", text(recharge, R.id.recharge_details_money));
        assertEquals("微信", text(recharge, R.id.recharge_details_type));
    }
}
