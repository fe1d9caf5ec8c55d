/*
 * Builds and runs the dialog for entering a link title and URL. The Builder collects a type,
 * initial text and a ResultListener. The constructor then sets up the buttons and inflates the
 * two-field layout. It wires each field to a consumer that toggles that field's clear button, and
 * each clear button to a consumer that empties its field. SubmitClickListener goes on the confirm
 * button. Prefilled text is set only after those subscriptions, so the clear buttons match it from
 * the start. The dialog closes on confirm only when SubmitClickListener accepts the input.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.huohuashe.haizeiwang.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.databinding.WriteBlogLinkDialogBinder;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class LinkDialog extends CustomDialog {

    private final int linkType;
    private final String initialTitle;
    private final String initialLink;

    final ResultListener listener;

    /**
     * Button labels and colors are chosen from builder fields before super runs, so they are fixed
     * at construction. Confirm must not auto-dismiss: SubmitClickListener dismisses only after
     * validation passes, so a rejected entry leaves the dialog open.
     */
    protected LinkDialog(Builder builder) {
        super(builder
                        .setPositiveText(R.string.confirm_1)
                        .setNegativeText(
                                (builder.linkType == 1)
                                        ? R.string.cancel
                                        : R.string.delete_link)
                        .setNegativeTextColor(
                                (builder.linkType == 1)
                                        ? R.color.btn_dialog_negative
                                        : R.color.write_blog_dialog_link_delete
                        )
                        .setDismissOnPositive(false),
                R.style.Dialog_Write_Blog_Link);

        linkType = builder.linkType;
        initialTitle = builder.initialTitle;
        initialLink = builder.initialLink;
        // Package-visible so SubmitClickListener can reach it; it stays null when the builder
        // never set one.
        listener = builder.listener;

        // mContext and binding come from CustomDialog; the layout is inflated against
        // contentContainer for its layout params but not attached, and setCustomView hands it
        // over.
        WriteBlogLinkDialogBinder binder = DataBindingUtil
                .inflate(LayoutInflater.from(mContext), R.layout.dialog_write_blog_link, binding.contentContainer, false);
        setCustomView(binder.getRoot());
        // 15 dp above and 5 dp below the content, no side padding.
        binding.contentContainer.setPadding(0, ScreenUtil.dpToPx(15.0F), 0, ScreenUtil.dpToPx(5.0F));

        // textChanges emits the field's current text on subscribe, so both clear buttons start
        // hidden while the fields are still empty.
        RxTextView.textChanges(binder.titleInput).subscribe(TitleVisibilityConsumer.create(binder));
        RxTextView.textChanges(binder.linkInput).subscribe(LinkVisibilityConsumer.create(binder));
        ClickThrottle.clicks(binder.titleClear).subscribe(TitleClearConsumer.create(binder));
        ClickThrottle.clicks(binder.linkClear).subscribe(LinkClearConsumer.create(binder));

        setPositiveClickListener(SubmitClickListener.create(this, binder));

        // A null or empty initial value leaves the field alone; a non-empty one causes a text
        // change, which makes the matching clear button visible.
        if (!TextUtils.isEmpty(initialTitle)) {
            binder.titleInput.setText("");
            binder.titleInput.append(initialTitle);
        }

        if (!TextUtils.isEmpty(initialLink)) {
            binder.linkInput.setText("");
            binder.linkInput.append(initialLink);
        }

    }

    /**
     * Collects the dialog's settings; without setters linkType is 1 and the title, link and
     * listener are null.
     */
    public static class Builder extends CustomDialog.DialogBuilder {

        // 1 shows a plain cancel button; any other type turns it into "delete link"
        private int linkType = 1;
        private String initialTitle;
        private String initialLink;
        private ResultListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setLinkType(int linkType) {
            this.linkType = linkType;
            return this;
        }

        public Builder setInitialTitle(String title) {
            this.initialTitle = title;
            return this;
        }

        public Builder setInitialLink(String initialLink) {
            this.initialLink = initialLink;
            return this;
        }

        public Builder setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * build only constructs the dialog, while buildAndShow also shows it; both return it as
         * CustomDialog, so callers cast to reach LinkDialog.
         */
        @Override
        public CustomDialog build() {
            return new LinkDialog(this);
        }

        @Override
        public CustomDialog buildAndShow() {
            LinkDialog dialog = new LinkDialog(this);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the trimmed title and link once validation passes, just before the dialog is
     * dismissed.
     */
    public interface ResultListener {
        void onLinkConfirmed(String title, String link);
    }
}
