/*
 * Shows AMap input tips for a typed place in a vertical list and hands the tapped tip to the
 * hosting activity. The host must implement OnSearchListener, which onAttach checks. The container
 * calls search() to send an asynchronous tip request, and that request's listener replaces the
 * adapter's data. hasThisPlace() and clear() read and reset the same adapter. Views are bound in
 * inflateRootView and the list and adapter are built in initViews, which setListeners relies on
 * because it attaches the click handler to mAdapter.
 */
package com.renvetra.linRunShengPi.module.common.map.fragment;

import android.content.Context;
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

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.model.entity.map.PositionEntity;
import com.renvetra.linRunShengPi.module.common.map.adapter.SearchAdapter;
import com.renvetra.linRunShengPi.util.Logger;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.List;

/**
 * 搜索界面
 */

public class SearchFragment extends LazyFragment {

    /**
     * Holds the ButterKnife binding made in inflateRootView.
     */
    private Unbinder mUnbinder;
    /**
     * Created in initViews; search, hasThisPlace, clear and setListeners all dereference it, so
     * initViews must have run before any of them.
     */
    private SearchAdapter mAdapter;
    /**
     * The attached activity, cast in onAttach; it receives each tapped tip as a PositionEntity.
     */
    private OnSearchListener mOnSearchListener;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time means the item click handler can call mOnSearchListener without a
        // null or type check.
        if (!(context instanceof OnSearchListener)) {
            throw new IllegalArgumentException("必须实现OnSearchListener接口");
        }
        mOnSearchListener = (OnSearchListener) context;
    }

    public interface OnSearchListener {
        void onSearch(PositionEntity positionEntity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_map_search, container, false);
        // Binding here fills recyclerView before initViews uses it.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchAdapter();
        recyclerView.setAdapter(mAdapter);
        // Every item gets only a bottom line, drawn in R.color.divider with thickness from
        // R.dimen.y1.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(getContext()) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, getResources().getColor(R.color.divider), getResources().getDimensionPixelOffset(R.dimen.y1), 0, 0)
                        .create();
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the Tip onto the entity field by field: the name goes to title, the address
                // to position, the point to latLonPoint and the district to address.
                PositionEntity positionEntity = new PositionEntity();
                // The cast holds because search() only ever fills the adapter with Tip lists.
                Tip data = (Tip) adapter.getData().get(position);
                positionEntity.title = data.getName();
                positionEntity.position = data.getAddress();
                positionEntity.latLonPoint = data.getPoint();
                positionEntity.address = data.getDistrict();

                Logger.i("周围地址列表 Item 点击事件2", new Gson().toJson(positionEntity));

                // mOnSearchListener is non-null here because onAttach throws for any host that
                // does not implement the interface.
                mOnSearchListener.onSearch(positionEntity);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 查询
     */
    public void search(String place, String city) {
        //构造 InputtipsQuery 对象，keyWord表示用户输入的提示关键字，city表示需要搜索的城市
        InputtipsQuery inputquery = new InputtipsQuery(place, city);
        inputquery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(getContext(), inputquery);
        //设置监听
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // Each response replaces the whole list, so a newer search overwrites the results
                // of an older one.
                mAdapter.setNewData(list);
            }
        });
        // Returns at once and results arrive later through the listener, so a hasThisPlace() call
        // right after search() still reflects the previous results.
        inputTips.requestInputtipsAsyn();
    }

    /**
     * 是否有数据
     */
    public boolean hasThisPlace() {
        // True while the last result list has at least one entry; false before any search and
        // after clear().
        return mAdapter.getItemCount() != 0;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // BaseQuickAdapter turns a null list into an empty one, so the list empties and
        // hasThisPlace() then returns false.
        mAdapter.setNewData(null);
    }
}
