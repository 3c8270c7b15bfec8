/*
 * Shows the guarantors attached to one application, identified by the int extra "id", lets the
 * user edit each guarantor's ID-card validity, delete guarantors and open another screen to add
 * one, then saves the whole list. All loading, saving and deleting goes through the presenter,
 * which answers through the show* callbacks. Those callbacks switch between three mutually
 * exclusive views: the list, the empty state and the load-error state. mPresneter is only assigned
 * in setPresenter, so the presenter built in onCreate must call it before loadGuarantors runs. The
 * add action is hidden at five guarantors and in read-only mode.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.Guarantor;
import com.renvetra.linRunShengPi.module.application.adapter.GuarantorAdapter;
import com.renvetra.linRunShengPi.module.application.contract.GuarantorContract;
import com.renvetra.linRunShengPi.module.application.presenter.GuarantorPresenter;
import com.renvetra.linRunShengPi.module.credit.activity.GuaranteeSingleActivity;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.ToastUtil;

import java.util.Date;
import java.util.List;

public class GuarantorActivity extends BaseActivity implements GuarantorContract.View {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    /**
     * Both pickers are rebuilt on every tap, so these fields only hold the latest instance, bound
     * to the row position of that tap.
     */
    private TimePickerView pvIDToTime;
    private OptionsPickerView pvIDLongTime;
    private GuarantorContract.Presenter mPresneter;
    /**
     * Request code for the add screen; onActivityResult reloads the list when a result comes back
     * with this code.
     */
    public static final int REQUEST_ADD_GUARANTOR = 1;
    private GuarantorAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guarantor;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "担保人信息");
        tvRight.setText("担保人补录");
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new GuarantorAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }



    @Override
    protected void setListeners() {
        super.setListeners();

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add screen gets the same application id under "id". If this activity was
                // opened without that extra, it passes -1.
                bundle.putInt("id", getApplicationId());
                ActivityRouter.routeTo(GuarantorActivity.this, GuaranteeSingleActivity.class, REQUEST_ADD_GUARANTOR, bundle);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.llytIDTo:
                        // The callback captures position from this tap and writes straight into
                        // that adapter item.
                        pvIDToTime = PickerViewFactory.newTimePickerInstance(GuarantorActivity.this, new TimePickerView.OnTimeSelectListener() {//日期选择器
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                //保存选中的值
                                mAdapter.getData().get(position).idcard_valid_endtime = DateUtils.toTimestamp(DateUtils.toYYMMdd(date)) / 1000 + "".trim();
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        pvIDToTime.show();
                        break;

                    case R.id.lllongEffective:
                        pvIDLongTime = PickerViewFactory.newOptionsPickerInstance(GuarantorActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // options1 indexes ID_CARD_CODE and ID_CARD_NAME in parallel. The
                                // picker is filled from ID_CARD_NAME, so the chosen index lines up
                                // with its code.
                                String longTime = Constants.ValidityIdcard.ID_CARD_CODE.get(options1);
                                String longName = Constants.ValidityIdcard.ID_CARD_NAME.get(options1);
                                mAdapter.getData().get(position).is_long_effective = longTime;
                                mAdapter.getData().get(position).setLong_effectivename(longName);
                                mAdapter.notifyDataSetChanged();
                                // Any option other than index 1 resets the end time to "0".
                                if (options1 != 1) {
                                    mAdapter.getData().get(position).idcard_valid_endtime = "0";
                                }
                            }
                        });
                        pvIDLongTime.setPicker(Constants.ValidityIdcard.ID_CARD_NAME);
                        pvIDLongTime.show();
                        break;

                    case R.id.tvDeleteGuarantor:
                        AlertDialog.Builder builder = new AlertDialog.Builder(GuarantorActivity.this)
                                .setMessage("确认删除吗？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the request is sent here. The row is removed in
                                        // showDeleteGuarantorSuccess, matched by id, once the
                                        // presenter reports success.
                                        mPresneter.deleteGuarantor(mAdapter.getItem(position).id, "" + mAdapter.getItem(position).workId, true);
                                    }
                                });
                        builder.create().show();
                        break;
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first problem and shows a toast naming the guarantor by
                // its 1-based position. The checks are only for null, so an empty string passes.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    Guarantor guarantor=mAdapter.getItem(i);
                    if (guarantor.name == null) {
                        ToastUtil.showToast("请输入担保人" + (i + 1) + "：" + "姓名", Toast.LENGTH_LONG);
                        return;
                    }
                    if (guarantor.phoneNumber == null) {
                        ToastUtil.showToast("请输入担保人" + (i + 1) + "：" + "手机号码", Toast.LENGTH_LONG);
                        return;
                    }
                    if (guarantor.idNumber == null) {
                        ToastUtil.showToast("请输入担保人" + (i + 1) + "：" + "身份证号码", Toast.LENGTH_LONG);
                        return;
                    }
                    // When the long-effective code is "0", the stored end time must be a positive
                    // number of seconds. A row that was reset to "0" by the options picker
                    // therefore blocks saving.
                    if (guarantor.is_long_effective.equals("0") && Long.valueOf(guarantor.idcard_valid_endtime) <= 0) {
                        ToastUtil.showToast("请输入担保人" + (i + 1) + "：" + "身份证有效期", Toast.LENGTH_LONG);
                        return;
                    }
                }
                // The full adapter list is sent, including rows the user did not touch.
                mPresneter.save(mAdapter.getData(), true);
            }
        });

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error text retries the same load that onCreate starts.
                mPresneter.loadGuarantors(getApplicationId(), true);
            }
        });

        // Read-only mode means the "IsOnlyRead" extra equals 1; it defaults to 0. It hides both
        // the save bar and the add action. The show* callbacks check it again before showing the
        // add action.
        if (getIsOnlyRead() == 1) {
            llSave.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter is not kept here. It has to hand itself back through setPresenter,
        // otherwise the next line has no presenter to call.
        new GuarantorPresenter(this, this);
        mPresneter.loadGuarantors(getApplicationId(), true);
    }

    @Override
    public void setPresenter(GuarantorContract.Presenter presenter) {
        mPresneter = presenter;
    }

    @Override
    public void showGuarantors(List<Guarantor> guarantors) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vNormal.setVisibility(View.VISIBLE);
        for (int i = 0; i < guarantors.size(); i++) {
            // The display name is filled in only for code "0" rows that have a positive end time.
            // Every other row keeps whatever name it arrived with.
            if (guarantors.get(i).is_long_effective.equals("0") && Long.valueOf(guarantors.get(i).idcard_valid_endtime) > 0) {
                guarantors.get(i).setLong_effectivename(Constants.ValidityIdcard.getNameByCode(guarantors.get(i).is_long_effective));
            }
        }
        mAdapter.setNewData(guarantors);
        // There is a limit of five guarantors. With 5 or more loaded, the add action is hidden.
        // With 4, it is shown unless the screen is read-only.
        if (mAdapter.getData().size() >= 5) {
            tvRight.setVisibility(View.GONE);
        } else if(getIsOnlyRead()!=1) {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoGuarantors() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.VISIBLE);
        vNormal.setVisibility(View.GONE);
        if(getIsOnlyRead()!=1) {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * code and msg are ignored; only the error view is shown, and its text triggers a reload.
     */
    @Override
    public void showLoadGuarantorsError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vNormal.setVisibility(View.GONE);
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
    public void showSaveSuccess() {
        ToastUtil.showToast("保存成功", Toast.LENGTH_LONG);
    }

    @Override
    public void showSaveFailed(int code, String msg) {
        // The message from the presenter is shown as it is.
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showDeleteGuarantorSuccess(int id) {
        ToastUtil.showToast("删除成功", Toast.LENGTH_LONG);
        // Only the first row whose id matches is removed. If no row matches, the list stays the
        // same but is still refreshed.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Guarantor guarantor = mAdapter.getData().get(i);
            if (guarantor.id == id) {
                mAdapter.getData().remove(i);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Deleting the last row switches to the empty view. Dropping below five rows makes the add
        // action visible again unless the screen is read-only.
        if (mAdapter.getData().size() == 0) {
            showNoGuarantors();
        } else if (mAdapter.getData().size() < 5 && getIsOnlyRead() != 1) {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeleteGuarantorFailed(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    private int getApplicationId() {
        // Returns -1 when the launching intent carried no "id" extra. That value is then passed to
        // the presenter and to the add screen.
        return getIntent().getIntExtra("id", -1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload, so cancelling the add screen leaves the current list
        // and any unsaved edits in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_GUARANTOR:
                    mPresneter.loadGuarantors(getApplicationId(), true);
                    break;
            }
        }
    }

    /**
     * Read from the launching intent on every call, never cached. Any value other than 1 counts as
     * editable.
     */
    public int getIsOnlyRead() {
        return getIntent().getIntExtra("IsOnlyRead", 0);
    }

}
