/*
 * Shows and collects one free-text "other info" field of an application, filled from the
 * OrderInfoTitleBean2 pushed to it through the Observer update callback. The fragment registers
 * itself with its host Context in onAttach and removes itself in onDetach, so the host must
 * implement Observable. Read-only mode comes from HandleApplicationActivity.getIsOnlyRead(), which
 * means the host must also be that activity. The value 1 greys the text, stops the field from
 * taking focus and shows "--" for an empty description. getOtherInfo builds a fresh bean from the
 * current text for the host to collect.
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

public class OtherInfoFragment extends LazyFragment implements Observer{
    Unbinder unbinder;

    @BindView(R.id.etOtherInfo)
    EditText etOtherInfo;

    public static OtherInfoFragment newInstance() {
        return new OtherInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a host that is not an Observable fails at once with
        // IllegalArgumentException, whose message says the host must implement Observable.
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
        // The view is inflated without attaching it to the container, and the container is left to
        // the fragment framework.
        View view = inflater.inflate(R.layout.fragment_handle_application_other_info, container, false);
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
        // A getIsOnlyRead() value of 1 means read-only and gets the lighter grey. Any other value
        // is treated as editable.
        if (((HandleApplicationActivity)getActivity()).getIsOnlyRead() == 1) {
            etOtherInfo.setTextColor(Color.parseColor("#ff666666"));
        } else {
            etOtherInfo.setTextColor(Color.parseColor("#ff333333"));
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Only focusability is changed, so in read-only mode the keyboard cannot reach the field.
        if (((HandleApplicationActivity)getActivity()).getIsOnlyRead() == 1) {
            etOtherInfo.setFocusable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the references bound in onCreateView so that the fragment keeps no views
        // after its view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((Observable) getContext()).removeObserver(this);
    }

    private void showOtherInfo(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        // Editable mode shows the stored description as it is. Read-only mode replaces a null or
        // empty description with "--", because TextUtils.isEmpty is true for both.
        if (((HandleApplicationActivity)getActivity()).getIsOnlyRead() != 1) {
            etOtherInfo.setText(mOrderInfoTitleBean.getMisc().getInputrequest_description());
        } else {
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getMisc().getInputrequest_description())){
                etOtherInfo.setText(mOrderInfoTitleBean.getMisc().getInputrequest_description());
            } else {
                etOtherInfo.setText("--");
            }
        }
    }

    /**
     * The field is optional, so no check is made and every input passes.
     */
    public boolean validateInput() {
        return true;
    }

    public OrderInfoTitleBean2 getOtherInfo() {
        // A new bean with a new MiscBean is built on each call. The description is set only when
        // the text is non-empty, so an empty field leaves it at the bean's default.
        OrderInfoTitleBean2 mOrderInfoTitleBean = new OrderInfoTitleBean2();
        OrderInfoTitleBean2.MiscBean miscBean = new OrderInfoTitleBean2.MiscBean();
        mOrderInfoTitleBean.setMisc(miscBean);
        if (!TextUtils.isEmpty(etOtherInfo.getText().toString())) {
            mOrderInfoTitleBean.getMisc().setInputrequest_description(etOtherInfo.getText().toString());
        }
        return mOrderInfoTitleBean;
    }

    @Override
    public void update(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        showOtherInfo(mOrderInfoTitleBean);
    }
}
