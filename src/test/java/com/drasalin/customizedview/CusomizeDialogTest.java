/*
 * Builds the cancel-order dialog on a bare activity with four listeners, each of which records a
 * tag, then clicks the dialog's four buttons in turn. The expected list checks that each button
 * reaches its own listener and that none fires twice or out of turn.
 */
package com.drasalin.customizedview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drasalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cancel-order dialog: each of its buttons reaches the listener given for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CusomizeDialogTest {

    @Test
    public void theCancelOrderDialogHandsEachButtonToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        CusomizeDialog dialog = CusomizeDialog.cancelOrder(activity, (d, w) -> clicks.add("close"),
                (d, w) -> clicks.add("sub"), (d, w) -> clicks.add("add"), (d, w) -> clicks.add("sure"), true);
        // The ids are in the same order as the listeners passed to cancelOrder, so the recorded
        // tags come out in that order.
        for (int id : new int[]{R.id.setOrderNum_cancel, R.id.setOrderNum_sub, R.id.setOrderNum_add, R.id.setOrderNum_sure}) {
            dialog.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("close", "sub", "add", "sure"), clicks);
    }
}
