/*
 * Shows one car dealer's details. onCreate builds the presenter and asks it for the record
 * matching the "carShopId" intent extra, and the presenter answers through the
 * DealerDetailContract.View callbacks. setDealerConstractSuccess fills the text views and sends
 * each returned image, by its file type, into one of four image slots. setDealerConstractError
 * shows the message as a toast. ButterKnife fills the view fields when getViews binds the
 * activity, so the callbacks that write to those views depend on that binding.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.DealerDetailContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.presenter.DealerDetailPresenter;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;
import com.renvetra.linRunShengPi.util.ToastUtil;

public class DealerDetailActivity extends BaseActivity implements DealerDetailContract.View {

    /**
     * Bound fields stay package-private because the binding class in the same package assigns them
     * directly; making them private would break that assignment.
     */
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDealerName)
    TextView tvDealerName;
    @BindView(R.id.ceDealerName)
    TextView ceDealerName;
    @BindView(R.id.tvLegalName)
    TextView tvLegalName;
    @BindView(R.id.ceLegalName)
    TextView ceLegalName;
    @BindView(R.id.tvLegalPhone)
    TextView tvLegalPhone;
    @BindView(R.id.ceLegalPhone)
    TextView ceLegalPhone;
    @BindView(R.id.tvBusinessLicense)
    TextView tvBusinessLicense;
    @BindView(R.id.ceBusinessLicense)
    TextView ceBusinessLicense;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvApplySlect)
    TextView tvApplySlect;
    @BindView(R.id.rlSelectDate)
    RelativeLayout rlSelectDate;
    @BindView(R.id.tvAreaDetail)
    TextView tvAreaDetail;
    @BindView(R.id.ceAreaDetail)
    TextView ceAreaDetail;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;
    @BindView(R.id.xcOne)
    ImageView xcOne;
    @BindView(R.id.numberRingProgressBar)
    NumberRingProgressBar numberRingProgressBar;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivFail)
    ImageView ivFail;
    @BindView(R.id.rlPhoneIDPositive)
    RelativeLayout rlPhoneIDPositive;
    @BindView(R.id.xcTwo)
    ImageView xcTwo;
    @BindView(R.id.numberRingProgressBar2)
    NumberRingProgressBar numberRingProgressBar2;
    @BindView(R.id.ivFail2)
    ImageView ivFail2;
    @BindView(R.id.rlPhoneIDRetive)
    RelativeLayout rlPhoneIDRetive;
    @BindView(R.id.xcThree)
    ImageView xcThree;
    @BindView(R.id.numberRingProgressBar3)
    NumberRingProgressBar numberRingProgressBar3;
    @BindView(R.id.ivFail3)
    ImageView ivFail3;
    @BindView(R.id.xcFour)
    ImageView xcFour;
    @BindView(R.id.numberRingProgressBar4)
    NumberRingProgressBar numberRingProgressBar4;
    @BindView(R.id.ivFail4)
    ImageView ivFail4;

    /**
     * Assigned only in setPresenter, so it stays null until the presenter hands itself back.
     */
    private DealerDetailContract.Presenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dealer_detail;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Binds every @BindView field to its view in the current layout; a required id missing
        // from the layout fails here rather than at first use.
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initViews() {
        setupToolBar(true, "我的车商");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @Override
    public void setPresenter(DealerDetailContract.Presenter presenter) {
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

    /**
     * Fills the form from the loaded record. The region field joins province and city with no
     * separator, so province "A" and city "B" show as "AB", and a null part appears as the text
     * "null".
     */
    @Override
    public void setDealerConstractSuccess(CarShopInfo carShopInfo) {
        // 车商名称
        ceDealerName.setText(carShopInfo.getCarShopName());
        // 法人姓名
        ceLegalName.setText(carShopInfo.getLegalPersonName());
        // 法人电话
        ceLegalPhone.setText(carShopInfo.getLegalPersonPhone());
        // 营业执照编号
        ceBusinessLicense.setText(carShopInfo.getBusinessLicenseNumber());
        // 申请区域
        tvApplySlect.setText(carShopInfo.getProvName() + carShopInfo.getCityName());
        // 区域详址
        ceAreaDetail.setText(carShopInfo.getAddress());

        // Glide图片加载
        if (carShopInfo.getImages() != null && carShopInfo.getImages().size() > 0) {
            // The file type picks the slot: "1" to "4" load into xcOne to xcFour, and other types
            // are skipped. When two images share a type, the one later in the list is loaded into
            // the same view last. A null file type throws NullPointerException in the string
            // switch.
            for (int i = 0; i < carShopInfo.getImages().size(); i++) {
                switch (carShopInfo.getImages().get(i).getFileType()) {
                    case "1":
                        Glide.with(this).load(carShopInfo.getImages().get(i).getFileUrl()).into(xcOne);
                        break;
                    case "2":
                        Glide.with(this).load(carShopInfo.getImages().get(i).getFileUrl()).into(xcTwo);
                        break;
                    case "3":
                        Glide.with(this).load(carShopInfo.getImages().get(i).getFileUrl()).into(xcThree);
                        break;
                    case "4":
                        Glide.with(this).load(carShopInfo.getImages().get(i).getFileUrl()).into(xcFour);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Only the message reaches the user; the error code is not used.
     */
    @Override
    public void setDealerConstractError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor must call setPresenter with itself, or mPresenter is still
        // null when start() runs on the next line.
        new DealerDetailPresenter(this, this);
        mPresenter.start();
        mPresenter.setDealerConstractData(getCarShopId());
    }


    /**
     * Returns null when the launching intent carried no "carShopId" extra, and that null goes to
     * the presenter unchanged.
     */
    public String getCarShopId() {
        return getIntent().getStringExtra("carShopId");
    }
}
