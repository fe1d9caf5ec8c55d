/*
 * Validates the link dialog's two fields when confirm is pressed. On success it reports them to
 * the dialog's ResultListener and dismisses the dialog. On failure it shows a toast and leaves the
 * dialog open, which relies on LinkDialog turning off dismiss-on-positive.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.WriteBlogLinkDialogBinder;
import com.prirara.tribe.android.util.StringUtils;

final class SubmitClickListener implements View.OnClickListener {

    private final LinkDialog dialog;
    private final WriteBlogLinkDialogBinder binding;

    private SubmitClickListener(LinkDialog dialog, WriteBlogLinkDialogBinder binding) {
        this.dialog = dialog;
        this.binding = binding;
    }

    public static View.OnClickListener create(LinkDialog dialog, WriteBlogLinkDialogBinder binding) {
        return new SubmitClickListener(dialog, binding);
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed, so "  My Site " is reported as "My Site" and a title of only
        // spaces counts as empty.
        String title = binding.titleInput.getText().toString().trim();
        String link = binding.linkInput.getText().toString().trim();
        // Checks run in order and stop at the first failure: a missing title, then a missing link,
        // then a link that StringUtils.isUrl rejects.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(dialog.mContext, R.string.alert_title_cant_be_null, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(link)) {
            Toast.makeText(dialog.mContext, R.string.alert_link_cant_be_null, Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isUrl(link)) {
            Toast.makeText(dialog.mContext, R.string.alert_link_invalid, Toast.LENGTH_SHORT).show();
        } else {
            // With no listener, a valid entry still closes the dialog.
            if (dialog.listener != null) {
                dialog.listener.onLinkConfirmed(title, link);
            }
            dialog.dismiss();
        }
    }
}
