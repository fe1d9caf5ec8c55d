/*
 * Shows one leaderboard type as a list. The first row is a header holding the top three people,
 * and the rows after it hold everyone else. The type arrives in mType through the navigator's
 * injection and is passed to the presenter from createPresenterImpl, which delivers results to
 * showLeaderboard. topItems is shared by reference with the header adapter, so showLeaderboard
 * refills it and the item list before a single notifyDataSetChanged redraws both.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.LeaderboardData;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.databinding.LeaderboardsFragmentBinder;
import com.prirara.tribe.android.module.base.BaseFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.adapter.BaseLeaderboardAdapter;
import com.prirara.tribe.android.module.leaderboard.adapter.HeaderLeaderboardAdapter;
import com.prirara.tribe.android.module.leaderboard.adapter.ItemLeaderboardAdapter;
import com.prirara.tribe.android.module.leaderboard.view.LeaderboardPresenter;
import com.prirara.tribe.android.module.leaderboard.presenter.impl.LeaderboardViewImpl;
import com.prirara.tribe.android.module.leaderboard.presenter.LeaderboardView;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ActivityNavigator;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LeaderboardsFragment extends BaseFragment implements BaseLeaderboardAdapter.ProfileClickListener,
        LeaderboardPresenter {

    private final Items items = new Items();
    private final List<Person> topItems = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    /**
     * Leaderboard type such as "24hours". It must be set before bindEvents, because both adapters
     * copy it when they are constructed.
     */
    String mType;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboards;
    }

    @Override
    protected void bindEvents() {
        ((LeaderboardsFragmentBinder) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The header placeholder is a plain Object and ranked people are Person instances, so each
        // row kind gets its own binder.
        adapter.register(Object.class, new HeaderLeaderboardAdapter(this, mType, topItems));
        adapter.register(Person.class, new ItemLeaderboardAdapter(this, mType));

        ((LeaderboardsFragmentBinder) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onViewReady() {
        ((LeaderboardView) presenter).loadLeaderboards(mType);
    }

    @Override
    protected void initViews() {
        ActivityNavigator.injectLeaderboardFragment(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityNavigator.saveLeaderboardFragmentState(this, outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ActivityNavigator.restoreLeaderboardFragmentState(this, savedInstanceState);
    }

    /**
     * Overridable factory. onViewReady casts the presenter to LeaderboardView, so an override must
     * still return one.
     */
    protected LeaderboardView createPresenterImpl() {
        return new LeaderboardViewImpl();
    }

    @Override
    public void showLeaderboard(LeaderboardData leaderboardData) {
        int size = leaderboardData.users.size();

        // Caps the header at three people: 5 users give topPersonCount 3, and 2 users give 2.
        int topPersonCount = size > 3 ? 3 : size;

        // clean old data.
        topItems.clear();
        items.clear();

        // add header position.
        items.add(new Object());

        // Trace with 5 users: users 0 to 2 go to topItems and items becomes [header, user 3, user
        // 4]. With 2 users, items is just [header] and the header fills two slots. The header row
        // is present even when the list is empty.
        for (int i = 0; i < size; i++) {
            Person person = leaderboardData.users.get(i);
            if (i < topPersonCount) {
                topItems.add(person);
            } else {
                items.add(person);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProfileClick(String id) {
        ActivityNavigator.personalBuilder(id).start(getActivity());
    }
}
