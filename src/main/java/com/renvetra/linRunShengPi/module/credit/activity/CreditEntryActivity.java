/*
 * Collects a credit application across three tabs (buyer, spouse, guarantors) and submits it
 * through CreditInfoRepositiory. The submit button reads each fragment by its adapter position and
 * validates it with CreditUtils. It puts buyer data and derived ids into a CreditUpBean, keeps the
 * spouse files, guarantor list and two status flags in fields, then asks for confirmation.
 * Confirming runs isCanUp, and the server's "allow" value decides whether to upload at once
 * (upData), upload after a second prompt (upDataRemind) or only show the message. The presenter is
 * created in initViews, supplies the bank through setBank and can close the screen through the two
 * result dialogs.
 */
package com.renvetra.linRunShengPi.module.credit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.MainMessage;
import com.renvetra.linRunShengPi.model.entity.CreditUpBean;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.model.entity.raw.CreditBean;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.CreditInfoRepositiory;
import com.renvetra.linRunShengPi.module.application.activity.ApplicationsActivity;
import com.renvetra.linRunShengPi.module.credit.adapter.CreditEntryAdapter;
import com.renvetra.linRunShengPi.module.credit.contract.CreditEntryContract;
import com.renvetra.linRunShengPi.module.credit.creditutils.CreditUtils;
import com.renvetra.linRunShengPi.module.credit.fragment.BuyCatMenFragment;
import com.renvetra.linRunShengPi.module.credit.fragment.GuaranteeFragment;
import com.renvetra.linRunShengPi.module.credit.fragment.SpouseFragment;
import com.renvetra.linRunShengPi.module.credit.presenter.CreEntryPresenter;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 录入提单
 */

public class CreditEntryActivity extends BaseActivity implements
        CreditEntryContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tlTab)
    TabLayout tlTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.textView)
    TextView textView;


    /**
     * Created in initViews. Every handler below reads the fragments from it at positions 0, 1 and
     * 2, so those handlers only work after initViews has run.
     */
    private CreditEntryAdapter mAdapter;
    /**
     * Assigned only in setPresenter and null until the presenter created in initViews hands itself
     * back through that method.
     */
    CreditEntryContract.Presenter presenter;
    String customer_marital_status;// 客户婚姻状态，1已婚
    String customer_has_bondsman;//客户是否有共同借款人(无1个起)0无1有
    /**
     * Set by each submit click: the spouse's merged file JSON, or an empty object when the spouse
     * tab is incomplete. It is not carried in CreditUpBean, so upData and upDataRemind send
     * whatever the latest click stored here.
     */
    private JSONObject spouse_file;
    /**
     * Set by each submit click: the guarantor JSON list, or an empty array when the guarantor tab
     * is incomplete. The upload methods read it from this field, not from the bean.
     */
    private JSONArray bondsman_info;
    /**
     * Rebuilt on every submit click. The confirm dialog's positive button passes this field, so it
     * uses the bean from the most recent click.
     */
    private CreditUpBean mCreditUpBean;


    /**
     * When the launching intent has a non-empty "mCreditDetail" extra, wraps it with
     * "orderInfoTitle" in a MainMessage and broadcasts it over EventBus. The toolbar is used right
     * after super.onCreate, so it must already be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("mCreditDetail"))) {

            final MainMessage message = new MainMessage(getIntent().getStringExtra("orderInfoTitle"), getIntent().getStringExtra("mCreditDetail"));
            // The post runs on the UI thread about 1000 ms after onCreate, so only subscribers
            // registered by that moment receive the message. The message is captured as final for
            // the Runnable.
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(message);
                }
            }, 1000);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credit_entry;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);

    }

    /**
     * Uses the "title" extra as the toolbar title and falls back to "业务提单" only when the extra is
     * absent. An empty string is still used as given.
     */
    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setupToolBar(true, title);
        } else {
            setupToolBar(true, "业务提单");
        }
        mAdapter = new CreditEntryAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        tlTab.setTabMode(TabLayout.MODE_FIXED);
        tlTab.setupWithViewPager(vp);
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        // The new presenter is not stored here. The presenter field is filled only through
        // setPresenter, so the getBank call on the next line needs that callback to have already
        // happened, or it throws a NullPointerException.
        new CreEntryPresenter(this, this);
        // The bank result comes back through setBank, which passes it to the buyer fragment.
        presenter.getBank();


    }

    /**
     * The toolbar back arrow and the system back key both lead to toLeave, so both apply the same
     * discard check.
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLeave();

            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These casts assume the adapter order buyer = 0, spouse = 1, guarantee = 2. Any
                // other order throws ClassCastException here.
                GuarantorBean mBuyCatMen = ((BuyCatMenFragment) mAdapter.getItem(0)).getBuyCatMenFragmentData();
                GuarantorBean mSpouse = ((SpouseFragment) mAdapter.getItem(1)).getSpouseFragmentData();
                List<GuarantorBean> mGuarantee = ((GuaranteeFragment) mAdapter.getItem(2)).getGuaranteeFragmentData();
                // These two completeness flags decide whether the spouse and guarantor sections
                // are validated, marked in the status flags and sent, or replaced by empty JSON.
                boolean isCompleteSpouse = CreditUtils.isCompleteSpouse(mSpouse);
                boolean isCompleteGuarantee = CreditUtils.isCompleteGuarantee(mGuarantee);
                // 依次校验，前一项未通过时不再校验后面的项
                if (!CreditUtils.isEmptyBuyCatMen(mBuyCatMen, CreditEntryActivity.this)
                        || (isCompleteSpouse && !CreditUtils.isEmptySpouse(mSpouse, CreditEntryActivity.this))
                        || (isCompleteGuarantee && !CreditUtils.isEmptyListGuarantee(mGuarantee, CreditEntryActivity.this))) {//买车人非空校验
                    return;
                }

                // The marital status is "1" when the spouse tab is complete and an empty string
                // otherwise. The guarantor flag is "1" or "0". Both stay in fields and are sent
                // later by the upload methods.
                if (isCompleteSpouse) {
                    customer_marital_status = "1";
                } else {
                    customer_marital_status = "";
                }
                if (isCompleteGuarantee) {
                    customer_has_bondsman = "1";
                } else {
                    customer_has_bondsman = "0";
                }

                // Derives the product id from the buyer's car type and the bank id from the chosen
                // bank. It then merges the buyer's three file groups (getFile1, getFile2,
                // getFile4) into one JSON object.
                String product_id = CreditUtils.getProductID(mBuyCatMen.CarType);
                String loan_bank = CreditUtils.getBankId(mBuyCatMen.bank);
                JSONObject buyCatMen_file = CreditUtils.getAllFileSingle(
                        CreditUtils.getFile1(mBuyCatMen),
                        CreditUtils.getFile2(mBuyCatMen),
                        CreditUtils.getFile4(mBuyCatMen));

                // The spouse files are merged the same way only when the spouse tab is complete.
                // Otherwise an empty object is stored, so the upload never receives null for this
                // field.
                if (isCompleteSpouse) {
                    spouse_file = CreditUtils.getAllFileSingle(
                            CreditUtils.getFile1(mSpouse),
                            CreditUtils.getFile2(mSpouse),
                            CreditUtils.getFile4(mSpouse));
                } else {
                    spouse_file = new JSONObject();
                }
                if (isCompleteGuarantee) {
                    // The flag passed here is always true inside this branch. The guarantor JSON
                    // is built together with the bank id derived above.
                    ArrayList<CreditBean> bondsman_list = CreditUtils.getBondsmanList(mGuarantee, isCompleteGuarantee);
                    bondsman_info = CreditUtils.getJsonList(bondsman_list, loan_bank);
                } else {
                    bondsman_info = new JSONArray();
                }
                String info;
                // Chooses the confirmation text from the two flags. For example, spouse incomplete
                // with guarantors complete gives "忽略配偶信息吗?", and both complete gives the plain
                // "确认提交吗?".
                if (!isCompleteSpouse && !isCompleteGuarantee) {
                    info = "忽略配偶和担保人信息吗?";
                } else if (!isCompleteSpouse && isCompleteGuarantee) {
                    info = "忽略配偶信息吗?";
                } else if (isCompleteSpouse && !isCompleteGuarantee) {
                    info = "忽略担保人信息吗?";
                } else {
                    info = "确认提交吗?";
                }
                // The bean carries the buyer, spouse and guarantor data, the message, the product
                // id, the bank id and the buyer files into isCanUp. The spouse files, guarantor
                // JSON and status flags are not part of it.
                mCreditUpBean = new CreditUpBean();
                mCreditUpBean.mBuyCatMen = mBuyCatMen;
                mCreditUpBean.mSpouse = mSpouse;
                mCreditUpBean.mGuarantee = mGuarantee;
                mCreditUpBean.info = info;
                mCreditUpBean.product_id = product_id;
                mCreditUpBean.loan_bank = loan_bank;
                mCreditUpBean.buyCatMen_file = buyCatMen_file;
                // Cancel only closes the dialog and leaves the form unchanged. Confirm starts the
                // server-side permission check.
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(CreditEntryActivity.this)
                        .setMessage(mCreditUpBean.info).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isCanUp(mCreditUpBean);
                            }
                        });
                mBuilder.create().show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        toLeave();
    }

    /**
     * Reads the same three fragments as the submit click. If the spouse flag, the guarantor flag
     * or the isCompleteBuyCartPersion result is true, it asks for confirmation and finishes only
     * on "确认". With all three false it finishes immediately.
     */
    private void toLeave() {

        GuarantorBean mBuyCatMen = ((BuyCatMenFragment) mAdapter.getItem(0)).getBuyCatMenFragmentData();
        GuarantorBean mSpouse = ((SpouseFragment) mAdapter.getItem(1)).getSpouseFragmentData();
        List<GuarantorBean> mGuarantee = ((GuaranteeFragment) mAdapter.getItem(2)).getGuaranteeFragmentData();

        boolean isCompleteSpouse = CreditUtils.isCompleteSpouse(mSpouse);
        boolean isCompleteGuarantee = CreditUtils.isCompleteGuarantee(mGuarantee);
        boolean isEmpty = CreditUtils.isCompleteBuyCartPersion(mBuyCatMen);

        if (isCompleteSpouse || isCompleteGuarantee || isEmpty) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this)
                    .setTitle("确认放弃这次编辑吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            mBuilder.create().show();
        } else {
            finish();
        }
    }


    /**
     * This is the only place the presenter field is assigned.
     */
    @Override
    public void setPresenter(CreditEntryContract.Presenter presenter) {

        this.presenter = presenter;
    }

    /**
     * Stops CreditService each time this activity is destroyed, which includes destruction caused
     * by configuration changes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, CreditService.class));
    }

    /**
     * Wraps the base loading dialog so the presenter contract can show and hide it.
     */
    @Override
    public void showLoadingIndicator() {
        this.showLoadingDialog();

    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();

    }

    /**
     * Passes the bank value from the presenter to the buyer fragment at adapter position 0.
     */
    @Override
    public void setBank(int bank) {
        ((BuyCatMenFragment) mAdapter.getItem(0)).setBank(bank);

    }


    /**
     * Non-cancelable, so the user must pick a button. Both buttons finish this screen, and confirm
     * first routes to ApplicationsActivity.
     */
    @Override
    public void showDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreditEntryActivity.this)
                .setMessage(title).setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CreditEntryActivity.this.finish();
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityRouter.routeTo(CreditEntryActivity.this, ApplicationsActivity.class, null);
                        CreditEntryActivity.this.finish();
                    }
                });
        builder.create().show();
    }

    /**
     * Non-cancelable. Cancel only dismisses the dialog and keeps the form. Confirm routes to
     * ApplicationsActivity without finishing this screen. Both upload paths show this dialog for
     * response code 425.
     */
    @Override
    public void showDialogFinsh(String title) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(CreditEntryActivity.this)
                .setMessage(title).setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ActivityRouter.routeTo(CreditEntryActivity.this, ApplicationsActivity.class, null);

                    }
                });
        mBuilder.create().show();
    }

    /**
     * Shows the loading dialog and asks the repository, using the buyer ID and the user token,
     * whether this buyer may be submitted. The request runs on the io scheduler and its callbacks
     * run on the main thread.
     */
    public void isCanUp(final CreditUpBean mCreditBean) {
        showLoadingDialog();
        CreditInfoRepositiory.getInstance()
                .isCanCredit(mCreditBean.mBuyCatMen.getmID(), UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            // Reads "allow" and "msg" from the response body. Following the
                            // comment below, the switch sends 1 straight to upData and 2 to a
                            // confirmation prompt, and 3 only shows msg. Any other allow value
                            // leads to no action.
                            JSONObject jsonObject = new JSONObject(value.toString());
                            int allow = jsonObject.getInt("allow");
                            String msg = jsonObject.getString("msg");
                            // 1：直接提交，2：提示后提交，3：不允许提交
                            switch (allow) {
                                case 1:
                                    upData(mCreditBean);
                                    break;
                                case 3:
                                    Toast.makeText(CreditEntryActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    upDataRemind(mCreditBean, msg);
                                    break;
                            }
                        } catch (Exception ex) {

                        }
                    }

                    // Server-side failures are shown as a toast with the server's message.
                    @Override
                    protected void onFailed(int code, String msg) {
                        Toast.makeText(CreditEntryActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }


                    // On a transport error the loading dialog is hidden and the exception message
                    // is shown. On normal completion onComplete hides it instead.
                    @Override
                    public void onError(Throwable e) {
                        CreditEntryActivity.this.hideLoadingDialog();
                        Toast.makeText(CreditEntryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        CreditEntryActivity.this.hideLoadingDialog();
                    }
                });
    }

    /**
     * Shows the server's message as a prompt. Cancel drops the submission, and confirm sends the
     * same upCredit request as upData with the same result handling.
     */
    private void upDataRemind(final CreditUpBean mCreditBean, final String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreditEntryActivity.this)
                .setMessage(msg).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new loading dialog is shown here because isCanUp already hid its own
                        // one when its request completed.
                        CreditEntryActivity.this.showLoadingIndicator();
                        Logger.i("CreditEntryActivity", mCreditBean.buyCatMen_file.toString());
                        // The argument order must match the repository's upCredit parameters
                        // exactly. The spouse getters are called even when the spouse tab was
                        // incomplete, so mSpouse must be non-null. The marital status, guarantor
                        // flag, spouse files and guarantor JSON are read from the fields set by
                        // the latest submit click.
                        CreditInfoRepositiory.getInstance()
                                .upCredit(
                                        UserManager.getInstance().getTokenString(),
                                        mCreditBean.mBuyCatMen.getName(),
                                        mCreditBean.mBuyCatMen.getPhone(),
                                        mCreditBean.mBuyCatMen.getmID(),
                                        mCreditBean.mBuyCatMen.getHas_usedname(),
                                        mCreditBean.mBuyCatMen.getUsedname(),
                                        mCreditBean.mBuyCatMen.getIs_long_effective(),
                                        mCreditBean.mBuyCatMen.getIdcard_valid_starttime(),
                                        mCreditBean.mBuyCatMen.getIdcard_valid_endtime(),
                                        "1",
                                        "经销商",
                                        mCreditBean.product_id,

                                        mCreditBean.mBuyCatMen.CarType,
                                        mCreditBean.mBuyCatMen.getLoan_rate(),
                                        mCreditBean.mBuyCatMen.getLoan_date(),
                                        mCreditBean.mBuyCatMen.getCar_price(),
                                        mCreditBean.mBuyCatMen.getFast_create_order(),
                                        mCreditBean.mBuyCatMen.getWork_member_id(),
                                        mCreditBean.mBuyCatMen.getNeed_home_visit(),
                                        mCreditBean.loan_bank,
                                        mCreditBean.mSpouse.getName(),
                                        mCreditBean.mSpouse.getmID(),
                                        mCreditBean.mSpouse.getPhone(),
                                        mCreditBean.mSpouse.getHas_usedname(),
                                        mCreditBean.mSpouse.getUsedname(),
                                        mCreditBean.mSpouse.getSpouse_is_long_effective(),
                                        mCreditBean.mSpouse.getSpouse_idcard_valid_starttime(),
                                        mCreditBean.mSpouse.getSpouse_idcard_valid_endtime(),
                                        null,
                                        null,

                                        mCreditBean.mBuyCatMen.bankMoney,
                                        mCreditBean.mBuyCatMen.carTypeNumber,
                                        mCreditBean.mBuyCatMen.doorNumber,
                                        mCreditBean.mBuyCatMen.location,

                                        customer_marital_status,
                                        customer_has_bondsman,

                                        mCreditBean.buyCatMen_file,
                                        spouse_file,
                                        bondsman_info
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpObserver<JsonElement>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    // On success it shows "征信成功", logs the response and closes the
                                    // screen.
                                    @Override
                                    protected void onSuccess(JsonElement value) {
                                        Toast.makeText(CreditEntryActivity.this, "征信成功", Toast.LENGTH_SHORT).show();
                                        Logger.i("CreditEntryActivity", value.toString());
                                        CreditEntryActivity.this.finish();
                                    }

                                    // Code 425 opens the non-cancelable dialog that offers to move
                                    // to ApplicationsActivity. Every other code is shown as a
                                    // toast.
                                    @Override
                                    protected void onFailed(int code, String msg) {
                                        switch (code) {
                                            case 425:
                                                CreditEntryActivity.this.showDialogFinsh(msg);
                                                break;
                                            default:
                                                Toast.makeText(CreditEntryActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    }


                                    // Hides the loading dialog, then shows and logs the error
                                    // message.
                                    @Override
                                    public void onError(Throwable e) {
                                        CreditEntryActivity.this.hideLoadingDialog();
                                        Toast.makeText(CreditEntryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                        Logger.i("CreditEntryActivity", e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                        CreditEntryActivity.this.hideLoadingDialog();
                                    }
                                });
                    }
                });
        builder.create().show();
    }

    /**
     * Performs the upload without an extra prompt when isCanUp receives allow = 1. It logs the
     * buyer file JSON first and then shows the loading dialog while the request runs.
     */
    private void upData(final CreditUpBean mCreditBean) {

        Logger.i("CreditEntryActivity", mCreditBean.buyCatMen_file.toString());
        showLoadingIndicator();
        // Sends the same argument list as upDataRemind, so any change to the upCredit parameters
        // must be made in both places.
        CreditInfoRepositiory.getInstance()
                .upCredit(
                        UserManager.getInstance().getTokenString(),
                        mCreditBean.mBuyCatMen.getName(),
                        mCreditBean.mBuyCatMen.getPhone(),
                        mCreditBean.mBuyCatMen.getmID(),
                        mCreditBean.mBuyCatMen.getHas_usedname(),
                        mCreditBean.mBuyCatMen.getUsedname(),
                        mCreditBean.mBuyCatMen.getIs_long_effective(),
                        mCreditBean.mBuyCatMen.getIdcard_valid_starttime(),
                        mCreditBean.mBuyCatMen.getIdcard_valid_endtime(),
                        "1",
                        "经销商",
                        mCreditBean.product_id,

                        mCreditBean.mBuyCatMen.CarType,
                        mCreditBean.mBuyCatMen.getLoan_rate(),
                        mCreditBean.mBuyCatMen.getLoan_date(),
                        mCreditBean.mBuyCatMen.getCar_price(),
                        mCreditBean.mBuyCatMen.getFast_create_order(),
                        mCreditBean.mBuyCatMen.getWork_member_id(),
                        mCreditBean.mBuyCatMen.getNeed_home_visit(),
                        mCreditBean.loan_bank,
                        mCreditBean.mSpouse.getName(),
                        mCreditBean.mSpouse.getmID(),
                        mCreditBean.mSpouse.getPhone(),
                        mCreditBean.mSpouse.getHas_usedname(),
                        mCreditBean.mSpouse.getUsedname(),
                        mCreditBean.mSpouse.getSpouse_is_long_effective(),
                        mCreditBean.mSpouse.getSpouse_idcard_valid_starttime(),
                        mCreditBean.mSpouse.getSpouse_idcard_valid_endtime(),
                        null,
                        null,

                        mCreditBean.mBuyCatMen.bankMoney,
                        mCreditBean.mBuyCatMen.carTypeNumber,
                        mCreditBean.mBuyCatMen.doorNumber,
                        mCreditBean.mBuyCatMen.location,

                        customer_marital_status,
                        customer_has_bondsman,

                        mCreditBean.buyCatMen_file,
                        spouse_file,
                        bondsman_info
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(JsonElement value) {
                        Toast.makeText(CreditEntryActivity.this, "征信成功", Toast.LENGTH_SHORT).show();
                        Logger.i("CreditEntryActivity", value.toString());
                        CreditEntryActivity.this.finish();
                    }

                    // The same code-425 handling as upDataRemind: show the dialog that offers
                    // navigation to ApplicationsActivity, and toast every other code.
                    @Override
                    protected void onFailed(int code, String msg) {
                        switch (code) {
                            case 425:
                                CreditEntryActivity.this.showDialogFinsh(msg);
                                break;
                            default:
                                Toast.makeText(CreditEntryActivity.this, msg, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }


                    // Errors hide the loading dialog and show the message. On success the screen
                    // is closed instead.
                    @Override
                    public void onError(Throwable e) {
                        CreditEntryActivity.this.hideLoadingDialog();
                        Toast.makeText(CreditEntryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Logger.i("CreditEntryActivity", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        CreditEntryActivity.this.hideLoadingDialog();
                    }
                });
    }

}
