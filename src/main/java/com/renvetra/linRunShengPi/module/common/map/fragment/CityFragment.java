/*
 * Shows a letter-grouped list of cities in a lazily loaded fragment and reports the tapped city to
 * the host activity. The CityPresenter built in onCreate is reached only through setPresenter, and
 * onViewCreated asks it for cities, which come back through showCities into a CityAdapter drawn
 * with sticky letter headers. A SlideBar jumps the list to the first city of a letter. The host
 * must implement OnCityListener, or onAttach fails.
 */
package com.renvetra.linRunShengPi.module.common.map.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.model.entity.map.CityEntity;
import com.renvetra.linRunShengPi.module.common.map.adapter.CityAdapter;
import com.renvetra.linRunShengPi.module.common.map.contract.CityContract;
import com.renvetra.linRunShengPi.module.common.map.presenter.CityPresenter;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.StickyHeaderItemDecoration;
import com.renvetra.linRunShengPi.view.widget.SlideBar;

import java.util.List;

public class CityFragment extends LazyFragment implements CityContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.slideBar)
    SlideBar slideBar;

    /**
     * Assigned only in setPresenter, so getCities in onViewCreated needs the presenter built in
     * onCreate to have passed itself in by then.
     */
    private CityContract.Presenter mPresenter;

    private CityAdapter mAdapter;

    private Unbinder mUnbinder;
    private OnCityListener mOnCityListener;

    public static CityFragment newInstance() {
        return new CityFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means later clicks can call mOnCityListener without a null check.
        if (context instanceof OnCityListener) {
            mOnCityListener = (OnCityListener) context;
        } else {
            throw new IllegalArgumentException("必须实现OnCityListener接口");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept; the fragment holds the presenter only once it arrives through
        // setPresenter.
        new CityPresenter(getContext(), this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_city, container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
    }

    @Override
    protected void initViews() {
        super.initViews();

        initRecyclerView();
    }

    /**
     * Must run before setListeners, which attaches click handling to the mAdapter created here.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CityAdapter();
        recyclerView.setAdapter(mAdapter);
        // Headers are left-aligned on a light grey band with darker text, indented by the x30
        // dimension; heights, divider and text size all come from dimension resources.
        StickyHeaderItemDecoration decoration = new StickyHeaderItemDecoration.Builder(mAdapter)
                .setHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.y100))
                .setHeaderColor(Color.parseColor("#F7F7F7"))
                .setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.y1))
                .setDividerColor(getResources().getColor(R.color.divider))
                .setGravity(StickyHeaderItemDecoration.GRAVITY_LEFT)
                .setOffset(getResources().getDimensionPixelOffset(R.dimen.x30))
                .setTextSize(getResources().getDimensionPixelSize(R.dimen.x30))
                .setTextColor(Color.parseColor("#666666"))
                .build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapter data directly, so the tapped row maps to one
                // CityEntity passed unchanged to the host.
                CityEntity city = (CityEntity) adapter.getData().get(position);
                mOnCityListener.onCitySelected(city);
            }
        });

        slideBar.setOnLetterChangedListener(new SlideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // A negative result means no city starts with that letter, and the list then stays
                // where it is.
                int position = mAdapter.getPositionOfLetter(letter);
                if (position >= 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Offset 0 puts the matched city at the top edge of the list instead of just
                    // scrolling it into view.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    linearLayoutManager.setStackFromEnd(false);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requests the city list each time a view is created; the result arrives later in
        // showCities.
        mPresenter.getCities();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated call harmless.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void setPresenter(CityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showCities(List<CityEntity> cities) {
        // Replaces the whole list rather than appending to it.
        mAdapter.setNewData(cities);
    }

    @Override
    public boolean isAlive() {
        // True only while attached and holding a view, so false before the view exists and after
        // onDestroyView.
        return isAdded() && getView() != null;
    }

    //=============================== 内部接口 ===============================

    public interface OnCityListener {
        /**
         * Called once per tap with the tapped list entry.
         */
        void onCitySelected(CityEntity entity);
    }

}
