package com.prirara.tribe.android.module.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the fragments the pager instantiated so getItem returns the existing one instead of building a
 * duplicate after restore.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

  private final List<String> titles = new ArrayList<>();
  private final SparseArray<Fragment> fragments = new SparseArray<>();

  public BaseFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
    super(fm);
    // Titles are copied, so later changes to the caller's list have no effect; the page count
    // equals the title count.
    this.titles.addAll(titles);
  }

  public BaseFragmentPagerAdapter(FragmentManager fragmentManager, String[] titleArray) {
    this(fragmentManager, Arrays.asList(titleArray));
  }

  /**
   * Changing titles changes getCount, so the pager has to be told its data changed.
   */
  public void setTitles(List<String> titles) {
    this.titles.clear();
    this.titles.addAll(titles);
  }

  public void setTitleArray(String[] titleArray) {
    setTitles(Arrays.asList(titleArray));
  }

  @Override public final Object instantiateItem(ViewGroup container, int position) {
    Object object = super.instantiateItem(container, position);
    if (object instanceof Fragment) {
      fragments.put(position, (Fragment) object);
    }
    return object;
  }

  @Override public final Fragment getItem(int position) {
    // Falls back to createFragment for positions not yet instantiated; the result is not cached
    // here, only in instantiateItem.
    return fragments.get(position) != null ? fragments.get(position) : createFragment(position);
  }

  @Override public CharSequence getPageTitle(int position) {
    // Positions past the last title get an empty title, e.g. 3 titles and position 5 gives "".
    return titles.size() - 1 < position ? "" : titles.get(position);
  }

  @Override public int getCount() {
    return titles.size();
  }

  protected abstract Fragment createFragment(int position);
}
