package com.renvetra.linRunShengPi.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.BankListEvent;
import com.renvetra.linRunShengPi.model.entity.VersionUpBean;
import com.renvetra.linRunShengPi.module.mine.contract.MoneyContract;
import com.renvetra.linRunShengPi.module.mine.presenter.MoneyPresenter;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.view.widget.CountDownView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Withdrawal: shows the card the money goes to (the default card, or one picked in
 * MyBankCardActivity, or a link to bind one), the amount, and the SMS code, then submits the
 * withdrawal. MoneyPresenter fills allUnbindMoney (the unlocked balance) and calls
 * showMyBankCardNull.
 */
public class MoneyActivity extends BaseActivity implements MoneyContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rlBank)
    RelativeLayout rlBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.last_bank_card_number)
    TextView lastBankCardNumber;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.vSendSmsCode)
    CountDownView vSendSmsCode;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * Unlocked balance, set by MoneyPresenter.getMoney.
     */
    public double allUnbindMoney;

    private MoneyContract.Presenter presenter;
    /**
     * Card chosen for the withdrawal; empty until a card is known.
     */
    private String bankCardId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "提现");
        rlBank.setVisibility(View.GONE);
        llAdd.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        vSendSmsCode.setOnCountListener(new CountDownView.OnCountListener() {
            @Override
            public boolean before() {
                return true;
            }

            @Override
            public void start() {
                presenter.sendSMS();
            }

            @Override
            public void finish() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // presenter is assigned through setPresenter.
        new MoneyPresenter(this, this);
        presenter.getMyBankCard();
    }

    /**
     * BankBindingActivity returns here with flag "2" after a new card was bound; the card and
     * balance are loaded again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if ("2".equals(intent.getStringExtra("flag"))) {
            presenter.getMyBankCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.unsubscribe();
    }

    /**
     * A card picked in MyBankCardActivity (code 1001) becomes the card of this withdrawal and
     * the user's default card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBankCard(BankListEvent event) {
        if (event.code == BankListEvent.MY_BANK_CARD) {
            getMyBankCardSuccess(event);
            presenter.setDefaultBankCard("" + event.bankCardId);
        }
    }

    /**
     * true shows the card row, false the link to bind a card.
     */
    public void showMyBankCardNull(boolean hasCard) {
        rlBank.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        llAdd.setVisibility(hasCard ? View.GONE : View.VISIBLE);
        if (!hasCard) {
            bankCardId = "";
        }
    }

    @OnClick({R.id.rlBank, R.id.llAdd, R.id.tvAllMoney, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBank:
                // Without the "flag" extra MyBankCardActivity lets the user pick a card.
                ActivityRouter.routeTo(this, MyBankCardActivity.class, null);
                break;
            case R.id.llAdd:
                Bundle bundle = new Bundle();
                bundle.putString("flag", "3");
                ActivityRouter.routeTo(this, BankBindingActivity.class, bundle);
                break;
            case R.id.tvAllMoney:
                etMoney.setText(String.valueOf(allUnbindMoney));
                etMoney.setSelection(etMoney.getText().length());
                break;
            case R.id.btnCommit:
                showLoadingDialog();
                // MoneyPresenter takes the card id first, then amount and SMS code; the server
                // refuses what it doesn't accept.
                presenter.getwithdraw(bankCardId, etMoney.getText().toString().trim(), etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setPresenter(MoneyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getMyBankCardSuccess(BankListEvent bankListEvent) {
        tvBank.setText(bankListEvent.bankName);
        lastBankCardNumber.setText("尾号" + bankListEvent.bankCardNumber);
        GlideUtils.getGlideUtils().loadCircleTransform(this, bankListEvent.bankIconName, R.drawable.chinabank, ivBank);
        showMyBankCardNull(true);
        bankCardId = "" + bankListEvent.bankCardId;
    }

    @Override
    public void getMyBankCardError() {
    }

    /**
     * Back to MyAccountActivity, which reloads balance and bill when its flag is "refush".
     */
    @Override
    public void getwithdrawSuccess() {
        hideLoadingDialog();
        ToastUtil.showToast("提现申请已提交", Toast.LENGTH_SHORT);
        Intent intent = new Intent(this, MyAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", "refush");
        startActivity(intent);
        finish();
    }

    @Override
    public void getwithdrawError(int state, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void sendSmsSuccess() {
        ToastUtil.showToast("获取短信验证码成功", Toast.LENGTH_SHORT);
    }

    @Override
    public void sendSmsError(int state, String message) {
        ToastUtil.showToast(message, Toast.LENGTH_SHORT);
    }

    // The list callbacks of MoneyContract are not used by this screen.
    @Override
    public void firstPageData(ArrayList<VersionUpBean> data) {
    }

    @Override
    public void firstPageDataError(int state, String message) {
    }

    @Override
    public void addOrderPageData(ArrayList<VersionUpBean> list) {
    }

    @Override
    public void showOrderPageError(int state, String message) {
    }

    @Override
    public void isLoading() {
    }
}
