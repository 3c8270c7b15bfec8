/*
 * Shows a quick-order application for confirmation before it is submitted. The data arrives as a
 * sticky OrderCreatBody event, so a body posted before this screen opened is still delivered once
 * initViews registers with EventBus. onMainEventBus fills the lender and loan fields and, when a
 * dealer id is present, asks the presenter for dealer details, which come back through
 * getCarShopDataSuccess. The save button sends the stored body through the presenter; success
 * opens the order history, and failures show the message as a toast.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.ReviewResultContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.module.quicklyorder.presenter.ReviewResultPresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewResultsActivity extends BaseActivity implements ReviewResultContract.View {

    @BindView(R.id.tvCarShopName)
    TextView tvCarShopName;
    ReviewResultContract.Presenter mPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIDCard)
    TextView tvIDCard;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFamilyAddress)
    TextView tvFamilyAddress;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.rlFamily)
    LinearLayout rlFamily;
    @BindView(R.id.tvFirstLoan)
    TextView tvFirstLoan;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvLeanMoney)
    TextView tvLeanMoney;
    @BindView(R.id.tvLoanMoney)
    TextView tvLoanMoney;
    @BindView(R.id.tvLoanLimit)
    TextView tvLoanLimit;
    @BindView(R.id.tvLoanRate)
    TextView tvLoanRate;
    @BindView(R.id.tvLoanService)
    TextView tvLoanService;
    @BindView(R.id.haveCarShop)
    LinearLayout haveCarShop;
    @BindView(R.id.noCarShop)
    LinearLayout noCarShop;
    @BindView(R.id.tvLegalName)
    TextView tvLegalName;
    @BindView(R.id.tvLegalPhone)
    TextView tvLegalPhone;
    @BindView(R.id.tvCarShopLegal)
    TextView tvCarShopLegal;
    @BindView(R.id.tvCarShopArea)
    TextView tvCarShopArea;
    @BindView(R.id.tvCarShopAreaDetail)
    TextView tvCarShopAreaDetail;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.lltoDo)
    LinearLayout lltoDo;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.llAuditApply)
    LinearLayout llAuditApply;

    @BindView(R.id.tvApplyDeatil)
    TextView tvApplyDeatil;
    /**
     * Latest body received by onMainEventBus, kept so the save button submits what is on screen;
     * null until the first event.
     */
    private OrderCreatBody orderCreatBody1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_review_results;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
        // The presenter is built here, after the views are bound; mPresenter is assigned only
        // through setPresenter.
        new ReviewResultPresenter(this, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        setupToolBar(true, "信息确认");
        // This registration pairs with the unregister in onDestroy, and because the subscriber is
        // sticky it receives the last posted OrderCreatBody as soon as it registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setPresenter(ReviewResultContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    @Override
    public void setReviewResultSuccess() {
        ActivityRouter.routeTo(this, HistoricalQuicklyOrderActivity.class, null);
    }

    @Override
    public void setReviewResultError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void getCarShopDataSuccess(CarShopInfo carShopInfo) {
          tvCarShopName.setText(carShopInfo.getCarShopName());
          tvLegalName.setText(carShopInfo.getLegalPersonName());
          tvLegalPhone.setText(carShopInfo.getLegalPersonPhone());
          tvCarShopLegal.setText(carShopInfo.getBusinessLicenseNumber());
          // Province and city names are joined with no separator.
          tvCarShopArea.setText(carShopInfo.getProvName()+carShopInfo.getCityName());
          tvCarShopAreaDetail.setText(carShopInfo.getAddress());
    }

    @Override
    public void getCarShopDataError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isActive() {
        return false;
    }


    /**
     * Delivery on the main thread is what allows the setText calls below.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMainEventBus(OrderCreatBody orderCreatBody) {
        orderCreatBody1=orderCreatBody;
        tvName.setText(orderCreatBody.getLenderInfoBean().getName());
        tvIDCard.setText(orderCreatBody.getLenderInfoBean().getIDCardNumber());
        tvPhone.setText(orderCreatBody.getLenderInfoBean().getPhone());
        tvFamilyAddress.setText(orderCreatBody.getLenderInfoBean().getHomeAddress());
        tvCompany.setText(orderCreatBody.getLenderInfoBean().getCompanyName());
        // Ratio, term and rate get literal suffixes ("%" and the month suffix), while the three
        // money values are grouped by formatNumberWithCommaSplit, which needs them non-null.
        tvFirstLoan.setText(orderCreatBody.getCarAddLendInfoBean().getFirstPayRatio() + "%");
        tvCarType.setText(orderCreatBody.getCarAddLendInfoBean().getCarModelName());
        tvLeanMoney.setText(formatNumberWithCommaSplit(orderCreatBody.getCarAddLendInfoBean().getCarPrice()));
        tvLoanMoney.setText(formatNumberWithCommaSplit(orderCreatBody.getCarAddLendInfoBean().getLoanPrize()));
        tvLoanLimit.setText(orderCreatBody.getCarAddLendInfoBean().getLoanDate() + "个月");
        tvLoanRate.setText(orderCreatBody.getCarAddLendInfoBean().getLoanRate() + "%");
        tvLoanService.setText(formatNumberWithCommaSplit(orderCreatBody.getCarAddLendInfoBean().getLoanServiceCharge()));
        // An empty id and the id "0" both mean no dealer; only any other id shows the dealer block
        // and triggers getCarShopData.
        if (TextUtils.isEmpty(orderCreatBody.getCarShopInfoBean().getCarShopId())) {
            noCarShop.setVisibility(View.VISIBLE);
            haveCarShop.setVisibility(View.GONE);
        } else if (orderCreatBody.getCarShopInfoBean().getCarShopId().equals("0")) {
            noCarShop.setVisibility(View.VISIBLE);
            haveCarShop.setVisibility(View.GONE);
        } else {
            haveCarShop.setVisibility(View.VISIBLE);
            noCarShop.setVisibility(View.GONE);
            mPresenter.getCarShopData(orderCreatBody.getCarShopInfoBean().getCarShopId());
        }
    }


    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        // Passes the body as last delivered, which is null if no event has arrived yet.
        mPresenter.setReviewResultData(orderCreatBody1);

    }

    /**
     * Groups characters in threes from the right by first taking the leading length-mod-3 part,
     * then each full triple, each followed by a comma, and then dropping the final comma. Example
     * "1234567": remainder 1 and three 2 give "1,", then "1,234,", then "1,234,567,", trimmed to
     * "1,234,567"; "123456" has remainder 0 and becomes "123,456". Every character counts, so the
     * input should be bare digits, and null throws on length().
     */
    public static String formatNumberWithCommaSplit(String num) {
        String result = "";
        String temp = "";
        int remainder = num.length() % 3;

        int three = num.length() / 3;

        if (remainder > 0) {
            temp += num.substring(0, remainder);
            temp += ",";
        }
        for (int i = 0; i < three; i++) {
            int i1 = remainder + i * 3;
            int i2 = remainder + (i * 3) + 3;
            temp += (num.substring(i1, i2));
            temp += ",";
        }
        // An empty input leaves temp empty and returns "", while a single triple like "500"
        // becomes "500," and loses only the comma.
        if (temp.length() > 1) {
            temp = temp.substring(0, temp.length() - 1);
        }
        result += temp;
        return result;
    }
}
