/*
 * Shows and collects the total expense figure of an application. The host must be an Observable,
 * which calls update with order data. showExpensesInfo copies the misc total into etTotalPrice.
 * getExpensesInfo reads it back into a new bean whose misc holds only that total. The host must
 * also be a HandleApplicationActivity; when its read-only flag is 1, the text is greyed, focus is
 * turned off and a missing total shows as "--".
 */
package com.renvetra.linRunShengPi.module.application.fragment.handle;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.Observable;
import com.renvetra.linRunShengPi.module.application.Observer;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;

public class ExpensesInfoFragment extends LazyFragment implements Observer {
    @BindView(R.id.etTotalPrice)
    EditText etTotalPrice;
    Unbinder unbinder;
    public static ExpensesInfoFragment newInstance() {
        return new ExpensesInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot push order data. Otherwise it registers this fragment,
        // so update receives the order bean.
        if (!(context instanceof Observable)) {
            throw new IllegalArgumentException("必须实现Observable接口");
        }
        ((Observable) context).addObserver(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handle_application_expenses_info, container, false);
        // Binds etTotalPrice before initViews and setListeners use it.
        unbinder = ButterKnife.bind(this, view);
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
        // A flag of 1 means read-only and uses the lighter grey. Any other value uses the darker
        // edit color.
        if(((HandleApplicationActivity)getActivity()).getIsOnlyRead()==1){
            etTotalPrice.setTextColor(Color.parseColor("#ff666666"));
        }else{
            etTotalPrice.setTextColor(Color.parseColor("#ff333333"));

        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        if(((HandleApplicationActivity)getActivity()).getIsOnlyRead()==1){
            // Without focus the field shows the total but cannot be edited.
            etTotalPrice.setFocusable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // etTotalPrice is null after this, until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((Observable) getContext()).removeObserver(this);
    }

    private void showExpensesInfo(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        // In editable mode an empty total leaves whatever text the field already holds. In
        // read-only mode it is replaced with "--". Both branches assume that getMisc() is
        // non-null.
        if(((HandleApplicationActivity)getActivity()).getIsOnlyRead()!=1){
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getMisc().getTotal_expense())) {
                etTotalPrice.setText(mOrderInfoTitleBean.getMisc().getTotal_expense());
            }
        }else{
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getMisc().getTotal_expense())) {
                etTotalPrice.setText(mOrderInfoTitleBean.getMisc().getTotal_expense());
            }else{
                etTotalPrice.setText("--");
            }
        }
    }

    @Override
    public void update(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        showExpensesInfo(mOrderInfoTitleBean);
    }

    /**
     * Builds a new bean with only a MiscBean. An empty field leaves total_expense unset. The text
     * is copied as typed, with no number parsing.
     */
    public OrderInfoTitleBean2 getExpensesInfo() {
        OrderInfoTitleBean2 mOrderInfoTitleBean = new OrderInfoTitleBean2();
        OrderInfoTitleBean2.MiscBean miscBean = new OrderInfoTitleBean2.MiscBean();
        mOrderInfoTitleBean.setMisc(miscBean);
        if (!TextUtils.isEmpty(etTotalPrice.getText().toString())) {
            mOrderInfoTitleBean.getMisc().setTotal_expense(etTotalPrice.getText().toString());
        }
        return mOrderInfoTitleBean;
    }

    /**
     * Accepts any input and always returns true.
     */
    public boolean validateInput() {
        return true;
    }

}
