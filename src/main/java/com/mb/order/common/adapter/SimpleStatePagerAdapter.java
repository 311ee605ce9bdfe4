package com.mb.order.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of page fragments. The pages can be cleared and added again; every
 * page then counts as new, so the pager rebuilds them all.
 */
public class SimpleStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private final List<T> fragments = new ArrayList<>();

    public SimpleStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void clearAll() {
        fragments.clear();
        notifyDataSetChanged();
    }

    public void add(T fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
