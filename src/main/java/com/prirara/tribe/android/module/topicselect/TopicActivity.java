/*
 * Lets the user pick at most one topic and returns it to the caller as the "topic_id" result.
 * initData wires the list adapter and the toolbar buttons, and initEvents asks the presenter to
 * loadTopics. showTopics orders the received topics as selectable ones, then a separator, then
 * locked ones. onTopicClick either explains a lock in a dialog or toggles topicId.
 * refreshSelection then syncs each item's selected flag to topicId and enables the confirm button.
 * topicId is the single selection state, filled from the launch extras and carried across instance
 * state through ActivityNavigator.
 */
package com.prirara.tribe.android.module.topicselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.TopicActivityBinder;
import com.prirara.tribe.android.model.entity.ItemModel;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.topicselect.adapter.TopicAdapter;
import com.prirara.tribe.android.module.topicselect.adapter.TopicSeparateAdapter;
import com.prirara.tribe.android.module.topicselect.listview.TopicsLoadedView;
import com.prirara.tribe.android.module.topicselect.model.EmptyParcelable;
import com.prirara.tribe.android.module.topicselect.view.TopicListView;
import com.prirara.tribe.android.module.topicselect.presenter.TopicListPresenter;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TopicActivity extends BaseActivity implements TopicAdapter.TopicClickListener, TopicsLoadedView {

    /**
     * Package-private so TopicActivityHelper can read and write it; null means nothing is
     * selected.
     */
    String topicId;

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    protected BasePresenter createPresenter() {
        return createTopicPresenter();
    }

    @Override
    protected void initView() {
        // Fills topicId from the launch extras so a preselected topic is marked once the list
        // arrives.
        ActivityNavigator.injectTopic(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityNavigator.saveTopicState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restoreTopicState(this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    /**
     * Must return a TopicListView, because initEvents casts presenter to that type.
     */
    protected TopicListView createTopicPresenter() {
        return new TopicListPresenter();
    }

    @Override
    protected void initData() {
        adapter.register(ItemModel.class, new TopicAdapter(this));
        // Anything that is not an ItemModel, here the EmptyParcelable separator, is rendered by
        // TopicSeparateAdapter.
        adapter.register(Object.class, new TopicSeparateAdapter());

        ((TopicActivityBinder) binding).recyclerView.setAdapter(adapter);
        ((TopicActivityBinder) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TopicActivityBinder) binding).recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int i) {
                // Each row gets a 0.5 bottom line with no side insets.
                return new Y_DividerBuilder().setBottomSideLine(true, AppUtils.getColor(R.color.color_E2E2E2), 0.5F, 0.0F, 0.0F).create();
            }
        });

        ((TopicActivityBinder) binding).toolbar.backButton.setVisibility(View.GONE);

        ClickThrottle.clicks(((TopicActivityBinder) binding).toolbar.cancelButton).subscribe(BackClickConsumer.create(this));
        ClickThrottle.clicks(((TopicActivityBinder) binding).toolbar.confirmButton).subscribe(DoneClickConsumer.create(this));
    }

    @Override
    protected void initEvents() {
        ((TopicActivityBinder) binding).toolbar.titleText.setText(R.string.select_category);
        ((TopicActivityBinder) binding).toolbar.confirmButton.setText(R.string.compile);
        ((TopicActivityBinder) binding).toolbar.cancelButton.setText(R.string.cancel);

        ((TopicListView) presenter).loadTopics();
    }

    /**
     * The result is set before onBackPressed so the caller receives RESULT_OK with the id. Confirm
     * is only enabled when topicId is non-empty.
     */
    final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("topic_id", topicId);
        setResult(RESULT_OK, data);
        onBackPressed();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showTopics(List<ItemModel> topics) {
        // For example, topics A (allowed), B (minLevel above the user's level) and C (locked, role
        // "User") give [A, separator, B, C]. A topic that fails both checks goes to lockedLevel,
        // because the level test comes first.
        Items items = new Items();
        List<ItemModel> filtered = new ArrayList<>();
        List<ItemModel> lockedLevel = new ArrayList<>();
        List<ItemModel> lockedAdmin = new ArrayList<>();
        for (ItemModel topic : topics) {
            if(SessionManager.getCurrentUser().level < topic.minLevel) {
                lockedLevel.add(topic);
            } else if("User".equals(SessionManager.getCurrentUser().role) && topic.locked) {
                lockedAdmin.add(topic);
            } else {
                filtered.add(topic);
            }
        }
        items.addAll(filtered);
        // Locked topics follow a separator
        if(lockedLevel.size() > 0 || lockedAdmin.size() > 0) {
            // The separator is added only when at least one topic is locked.
            items.add(new EmptyParcelable());
            items.addAll(lockedLevel);
            items.addAll(lockedAdmin);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // Reapplies the selection so a restored topicId is marked on the fresh items and the
        // confirm button state matches it.
        refreshSelection();
    }

    @Override
    public void onTopicClick(ItemModel item) {
        // These are the same checks, in the same order, as in showTopics, so locked rows below the
        // separator still take clicks but only show a dialog.
        if(SessionManager.getCurrentUser().level < item.minLevel) {
            new CustomDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.level_limited))
                    .setMessage(getString(R.string.level_limited_des, item.minLevel))
                    .setNegativeVisible(false)
                    .setPositiveText(getString(R.string.ok_know_it_a))
                    .setPositiveTextColor(R.color.colorAccent)
                    .setPositiveBackgroundRes(R.drawable.sel_dialog_single)
                    .buildAndShow();
        } else if("User".equals(SessionManager.getCurrentUser().role) && item.locked) {
            new CustomDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.admin_permission))
                    .setMessage(R.string.admin_permission_des)
                    .setNegativeVisible(false)
                    .setPositiveText(getString(R.string.ok_know_it_a))
                    .setPositiveTextColor(R.color.colorAccent)
                    .setPositiveBackgroundRes(R.drawable.sel_dialog_single)
                    .buildAndShow();
        } else {
            // Tapping the selected topic clears the selection; tapping another topic replaces the
            // previous choice.
            topicId = item.selected ? null : item.id;
            refreshSelection();
        }
    }

    @SuppressWarnings("unchecked")
    private void refreshSelection() {
        // Collects only the rows whose flag flips. Moving the selection from row 0 to row 2 gives
        // updates [0, 2], so just those two rows redraw.
        List<Integer> updates = new ArrayList<>();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Object obj = adapter.getItems().get(i);
            if(obj instanceof ItemModel) {
                // changed holds whether this item's id equals topicId, which becomes the item's
                // new selected flag.
                boolean changed = TextUtils.equals(topicId, ((ItemModel) obj).id);
                if(changed != ((ItemModel) obj).selected) {
                    updates.add(i);
                }
                ((ItemModel) obj).selected = changed;
            }
        }

        for (int position : updates) {
            adapter.notifyItemChanged(position);
        }

        ((TopicActivityBinder) binding).toolbar.confirmButton.setEnabled(!TextUtils.isEmpty(topicId));
    }
}
