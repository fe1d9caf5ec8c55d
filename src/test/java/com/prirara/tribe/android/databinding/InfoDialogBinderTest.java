/*
 * Binds the info dialog layout directly and drives it in two rounds: first with only content,
 * confirm text and a callback, then with a title and cancel text added. After each round
 * executePendingBindings pushes the values to the views before they are read.
 */
package com.prirara.tribe.android.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.util.scroll.CancelCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The info dialog as the forced upgrade uses it: what its setters set reaches the views, confirm
 * answers onNegative (start the download), and without a cancel text there is no way out.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoDialogBinderTest {

    @Test
    public void settersReachTheViewsAndTheButtonsReachTheCallback() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_info_layout, null, false);
        InfoDialogBinder binder = InfoDialogBinder.bind(root, null);
        // Each callback appends its name, so the list's string form shows which methods ran and in
        // what order across both rounds.
        final List<String> calls = new ArrayList<>();

        binder.setContent(context.getString(R.string.force_update_prompt));
        binder.setConfirmText(context.getString(R.string.update_now));
        binder.setCallback(new CancelCallback() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onNegative() {
                calls.add("confirm");
            }
        });
        // The setters only schedule binding; until this runs, the values set above are not yet in
        // the views.
        binder.executePendingBindings();

        assertEquals(context.getString(R.string.force_update_prompt), binder.contentText.getText().toString());
        assertEquals(context.getString(R.string.update_now), binder.confirmButton.getText().toString());
        // With no title or cancel text set, both views are GONE, leaving confirm as the only
        // button.
        assertEquals(View.GONE, binder.titleText.getVisibility());
        assertEquals(View.GONE, binder.cancelButton.getVisibility());
        binder.confirmButton.performClick();
        // Confirm is answered by onNegative, which is why "confirm" is recorded from that method.
        assertEquals("[confirm]", calls.toString());

        // a dialog that may be left shows its cancel button, which answers onCancel
        binder.setTitle(context.getString(R.string.publish_success));
        binder.setCancelText(context.getString(R.string.cancel));
        binder.executePendingBindings();
        assertEquals(View.VISIBLE, binder.titleText.getVisibility());
        assertEquals(View.VISIBLE, binder.cancelButton.getVisibility());
        binder.cancelButton.performClick();
        // The list still holds the earlier "confirm", so both calls appear in order.
        assertEquals("[confirm, cancel]", calls.toString());
    }
}
