/*
 * Lets a user view and edit the emergency contacts of an application record, loading them through
 * a presenter and saving them back in one request. onCreate reads the record id and id card from
 * the intent, asks the presenter for the contacts and shows a loading dialog. The presenter
 * answers through the View callbacks, which fill the shared list shown by the adapter. Rows are
 * added with the add button, which stops at five rows, deleted after a confirm dialog, and given a
 * relationship from a picker. The save menu item checks every row into list1 and sends it with
 * request_no. An IsOnlyRead extra of 1 hides the add button and the save menu.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.module.application.adapter.ContactInformationAdapter;
import com.renvetra.linRunShengPi.module.application.contract.ContactInfoformationContract;
import com.renvetra.linRunShengPi.module.application.entity.ContactBean;
import com.renvetra.linRunShengPi.module.application.entity.ContactDataBean;
import com.renvetra.linRunShengPi.module.application.presenter.ContactInfoPresenter;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View: each presenter callback ends the loading dialog started before its
 * request and switches between the normal and error views.
 */
public class ContactInformationActivity extends BaseActivity implements ContactInfoformationContract.View {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    /**
     * Rebuilt on every relationship tap so that its listener writes to the row that was tapped.
     */
    private OptionsPickerView pvRelationship;

    private ContactInformationAdapter mAdapter;
    /**
     * uid is sent with every load and save; id_card is sent only with the save.
     */
    private String uid, id_card;
    /**
     * Rows shown by the adapter; the add button and the relationship picker edit this list, so it
     * must stay the adapter's data.
     */
    private List<ContactDataBean> list = new ArrayList<>();
    /**
     * Taken from the first fetched contact and sent back with the save; stays empty when no
     * contacts were fetched.
     */
    private String request_no = "";
    /**
     * Kept in a field so the dialog's own button handlers can dismiss it.
     */
    private AlertDialog alertDialog;
    private ContactInfoformationContract.Presenter mPresenter;
    /**
     * Filled by validateInput with the rows to save, then passed to the presenter.
     */
    private ArrayList<ContactBean.contacts> list1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_information;
    }

    protected void initData() {

    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is only assigned in setPresenter, so the start call below depends on this
        // constructor having passed the presenter back through it.
        new ContactInfoPresenter(this, this);
        mPresenter.start();
        initData();

        // The id extra arrives as an int and becomes a string, "0" when absent; an id of 15 gives
        // "15".
        uid = getIntent().getIntExtra("id", 0) + "".trim();
        id_card = getIntent().getStringExtra("id_card");
        mPresenter.getContactInfoformation(UserManager.getInstance().getTokenString(), uid);
        // The normal view stays hidden until the first successful load makes it visible.
        vNormal.setVisibility(View.GONE);
        showLoadingDialog();
        // Pans the window when the keyboard opens, keeping the focused contact field in view.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter gets the read-only flag; in read-only mode the toolbar also gets no menu, so
        // the save item cannot be reached.
        mAdapter = new ContactInformationAdapter(getIsOnlyRead());
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_0)
                .color(getResources().getColor(R.color.main_color_bg)).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        if (getIsOnlyRead() == 1) {
            btnAdd.setVisibility(View.GONE);
            setupToolBar(true, "联系人信息");
        } else {
            setupToolBarWithMenu(true, "联系人信息", R.menu.menu_contact);
        }
    }


    @Override
    protected void setListeners() {
        super.setListeners();
        // Retry after a failed load; it sends the same request but shows no loading dialog.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getContactInfoformation(UserManager.getInstance().getTokenString(), uid);

            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.supply_guarantor:
                        // A fresh list for each save attempt, since validateInput only appends to
                        // it.
                        list1 = new ArrayList<>();
                        // Nothing is sent if the checks fail; the failing check has already shown
                        // its toast.
                        if (validateInput(getData())) {
                            mPresenter.setContactInfoformation(UserManager.getInstance().getTokenString(), uid, id_card, request_no, list1);
                            showLoadingDialog();

                        }
                        break;
                    default:
                        break;
                }

                return true;

            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caps the rows at five: with 2 rows a tap gives 3 and the button stays; with 4
                // rows a tap gives 5 and the button hides.
                if (list.size() < 4) {
                    btnAdd.setVisibility(View.VISIBLE);
                    list.add(new ContactDataBean());
                    mAdapter.setNewData(list);
                    mAdapter.notifyDataSetChanged();

                } else if (list.size() == 4) {
                    list.add(new ContactDataBean());
                    mAdapter.setNewData(list);
                    mAdapter.notifyDataSetChanged();
                    btnAdd.setVisibility(View.GONE);
                } else {
                    btnAdd.setVisibility(View.GONE);
                    btnAdd.setClickable(false);
                }


            }
        });
        // Item clicks for the picker and delete are wired only when editing is allowed.
        if (getIsOnlyRead() != 1) {
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.relation_ship:
                            if (getIsOnlyRead() != 1) {
                                // Hides the keyboard first so it does not cover the picker.
                                InputMethodManager imm = (InputMethodManager) ContactInformationActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                View focus = ContactInformationActivity.this.getCurrentFocus();
                                if (focus != null) {
                                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                                initPickerViews(position);
                            }
                            break;
                        case R.id.tvDeleteGuarantor:
                            // The message numbers contacts from one, so position 0 reads as
                            // contact 1.
                            alertDialog = new AlertDialog.Builder(ContactInformationActivity.this)
                                    .setMessage("是否删除联系人" + (position + 1))
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // An id of "0" marks a row never saved, which is
                                            // removed locally; any other id needs a server delete,
                                            // and that row is removed only in
                                            // delContactInfoformation once the server confirms.
                                            String id = getData().get(position).getId();
                                            if (id.equals("0")) {
                                                mAdapter.remove(position);
                                                btnAdd.setVisibility(View.VISIBLE);
                                                // Points list back at the adapter's data so the add
                                                // button's size checks count the rows left after the
                                                // removal.
                                                list = getData();
                                            } else {
                                                mPresenter.delContactInfoformation(UserManager.getInstance().getTokenString(), id, position);
                                                showLoadingDialog();
                                            }

                                            alertDialog.dismiss();
                                        }
                                    }).show();
                            break;
                    }
                }
            });
        }

    }


    @Override
    public void setPresenter(ContactInfoformationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getContactInfoformation(List<ContactDataBean> contactBean) {
        hideLoadingDialog();
        vNormal.setVisibility(View.VISIBLE);
        vLoadError.setVisibility(View.GONE);
        list.addAll(contactBean);
        // Pads the rows to at least two: 0 fetched gives two blank rows and leaves request_no
        // empty, 1 fetched gives that row plus one blank, and 3 fetched gives 3 rows with no
        // padding.
        switch (list.size()) {
            case 0:
                list.add(new ContactDataBean());
                list.add(new ContactDataBean());
                break;
            case 1:
                list.add(new ContactDataBean());
                request_no = list.get(0).getRequest_no();
                break;
            default:
                request_no = list.get(0).getRequest_no();
                break;
        }
        mAdapter.setNewData(list);

    }

    @Override
    public void getContactInfoformationError(int code, String msg) {
        // Only the error view is shown; the failure code and message are not displayed.
        vLoadError.setVisibility(View.VISIBLE);
        hideLoadingDialog();


    }

    @Override
    public void delContactInfoformation(JsonElement value, int position) {
        hideLoadingDialog();
        // Runs after the server confirms, removing the row at the position captured when the
        // dialog opened, and shows the add button again.
        btnAdd.setVisibility(View.VISIBLE);
        ToastUtil.showToast("删除联系人成功", Toast.LENGTH_SHORT);
        mAdapter.remove(position);

    }

    /**
     * On failure only the dialog closes; the row stays and no message is shown.
     */
    @Override
    public void delContactInfoformationError(int code, String msg) {
        hideLoadingDialog();

    }

    @Override
    public void setContactInfoformation(JsonElement value) {
        hideLoadingDialog();
        ToastUtil.showToast("联系人保存成功", Toast.LENGTH_SHORT);
        // A successful save closes the screen.
        finish();
    }

    @Override
    public void setContactInfoformationError(int code, String msg) {
        hideLoadingDialog();

    }


    /**
     * Shows the relationship picker for one row. The chosen index options1 reads both the name and
     * the code lists, so the two must be in the same order. The code is parsed as an Integer, so a
     * non-numeric code would throw NumberFormatException. The choice is written into list at
     * position, then the adapter redraws.
     */
    private void initPickerViews(final int position) {
        pvRelationship = PickerViewFactory.newOptionsPickerInstance(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String relatonshipName = Constants.Relationship.Relationship_NAME.get(options1);
                String relatonshipType = Constants.Relationship.Relationship_CODE.get(options1);
                if (!TextUtils.isEmpty(relatonshipName) && !TextUtils.isEmpty(relatonshipType)) {
                    list.get(position).setType(Integer.valueOf(relatonshipType));
                    list.get(position).setType_name(relatonshipName);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        pvRelationship.setPicker(Constants.Relationship.Relationship_NAME);
        pvRelationship.show();
    }

    /**
     * Returns true only when at least two rows pass the checks, and appends each valid row to
     * list1 as it goes. list1 must be non-null first. A saved row that fails contactDataInput is
     * left out, but the loop continues. A new row (no id, or the adapter's "0") is skipped when
     * blank; when partly filled it must pass or the method returns false. Example: three rows, one blank, two valid gives true.
     */
    private boolean validateInput(List<ContactDataBean> contactDataBeans) {
        boolean isContactBeanOK;
        // Counts rows before looking at their content, so two blank rows pass here and fail only
        // at the final count.
        if (contactDataBeans.size() < 2) {
            ToastUtil.showToast("至少需填写两个紧急联系人", Toast.LENGTH_SHORT);
            isContactBeanOK = false;
        } else {
            for (int i = 0; i < contactDataBeans.size(); i++) {
                if (!TextUtils.isEmpty(contactDataBeans.get(i).getId())) {
                    if (contactDataBeans.get(i).getId().equals("0")) {
                        // The adapter's new row: skipped when blank, else checked and saved without an id.
                        if (TextUtils.isEmpty(contactDataBeans.get(i).getName()) && TextUtils.isEmpty(contactDataBeans.get(i).getMobile())
                                && TextUtils.isEmpty(contactDataBeans.get(i).getType_name())) {
                            continue;
                        }
                        if (!contactDataInput(contactDataBeans.get(i), i)) {
                            return false;
                        }
                        ContactBean.contacts contact = new ContactBean.contacts();
                        contact.setName(contactDataBeans.get(i).getName());
                        contact.setType(contactDataBeans.get(i).getType());
                        contact.setMobile(contactDataBeans.get(i).getMobile());
                        list1.add(contact);
                    } else {
                        if (contactDataInput(contactDataBeans.get(i), i)) {
                            ContactBean.contacts contact = new ContactBean.contacts();
                            contact.setName(contactDataBeans.get(i).getName());
                            contact.setType(contactDataBeans.get(i).getType());
                            contact.setMobile(contactDataBeans.get(i).getMobile());
                            contact.setId(Integer.valueOf(contactDataBeans.get(i).getId()));
                            list1.add(contact);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(contactDataBeans.get(i).getName()) ||
                            !TextUtils.isEmpty(contactDataBeans.get(i).getMobile()) ||
                            !TextUtils.isEmpty(contactDataBeans.get(i).getType_name())) {
                        if (contactDataInput(contactDataBeans.get(i), i)) {
                            ContactBean.contacts contact = new ContactBean.contacts();
                            contact.setName(contactDataBeans.get(i).getName());
                            contact.setType(contactDataBeans.get(i).getType());
                            contact.setMobile(contactDataBeans.get(i).getMobile());
                            list1.add(contact);
                        } else {
                            return false;
                        }
                    }
                }
            }
            // Counts accepted rows only: with three rows where one saved row fails its checks and
            // another is blank, one row is accepted and this toast appears.
            if (list1.size() < 2) {
                ToastUtil.showToast("至少需填写两个紧急联系人", Toast.LENGTH_SHORT);
                isContactBeanOK = false;
            } else {
                isContactBeanOK = true;
            }
        }


        return isContactBeanOK;
    }

    /**
     * Checks one row in the order name, mobile, mobile format, relationship and stops at the first
     * failure with a toast numbered from one, so i of 0 reads as contact 1; returns true only when
     * every check passes.
     */
    private boolean contactDataInput(ContactDataBean contactDataBean, int i) {
        boolean isOk = false;
        if (TextUtils.isEmpty(contactDataBean.getName())) {
            ToastUtil.showToast("请输入联系人" + (i + 1) + "的姓名", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(contactDataBean.getMobile())) {
            ToastUtil.showToast("请输入联系人" + (i + 1) + "的电话", Toast.LENGTH_SHORT);
        } else if (!checkCellphone(contactDataBean.getMobile())) {
            ToastUtil.showToast("输入联系人" + (i + 1) + "的正确手机号", Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(contactDataBean.getType_name())
                && !TextUtils.isEmpty(String.valueOf(contactDataBean.getType()))) {
            isOk = true;
        } else {
            ToastUtil.showToast("请选择与联系人" + (i + 1) + "的关系", Toast.LENGTH_SHORT);
        }
        return isOk;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    /**
     * Returns the adapter's own list when it exists; before initViews, or if its data is null, it
     * returns a new empty list, so additions to that result reach no screen.
     */
    public List<ContactDataBean> getData() {
        return mAdapter != null && mAdapter.getData() != null ? mAdapter.getData() : new ArrayList<>();
    }


    /**
     * Accepts exactly 11 digits starting with 1: "12345678901" passes, while a 10-digit number or
     * one starting with 2 fails. A null argument would throw, so callers check for empty first.
     */
    public static boolean checkCellphone(String cellphone) {
        String regex = "^[1][0-9]{10}$";
        return cellphone.matches(regex);
    }
    /**
     * 1 means read-only; a missing extra reads as 0, the editable mode.
     */
    public int getIsOnlyRead(){
        return getIntent().getIntExtra("IsOnlyRead",0);
    }
}
