/*
 * Shows one credit-check record chosen by the "id" extra. On start it registers with EventBus,
 * asks the presenter for data, and the presenter's callbacks isLoading, isError and isSuccess
 * switch between the loading, error and content panels. isSuccess stores the two result beans,
 * fills the name, ID and result rows, and builds three photo lists from the attachment groups; the
 * row click listeners later pass these lists to photo3Activity. The result, score and BaiRong rows
 * post sticky EventBus objects built from the stored OrderInfoTitleBean3 before routing on, and
 * btnSave sends the stored CreditDetailBean as JSON, so these handlers rely on a successful load
 * having set those fields.
 */
package com.renvetra.linRunShengPi.module.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.EventBusEntity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.BadAndExecutionBean1;
import com.renvetra.linRunShengPi.model.entity.raw.CreditDetailBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean3;
import com.renvetra.linRunShengPi.module.credit.contract.CreditPersionInfoContract;
import com.renvetra.linRunShengPi.module.credit.presenter.CreditPersionInfoPresenter;
import com.renvetra.linRunShengPi.module.familytask.activity.BaiRongActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FicoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;
import com.renvetra.linRunShengPi.util.ToastUtilStance;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View half of CreditPersionInfoContract; the presenter drives it only through the
 * overridden callbacks below.
 */
public class CreditPersionInfoActivity extends BaseActivity implements CreditPersionInfoContract.View {



    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.include_data)
    View include_data;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.vLoading)
    View vLoading;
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
    @BindView(R.id.ivfico)
    ImageView ivfico;
    @BindView(R.id.tvFico)
    TextView tvFico;
    @BindView(R.id.tvficoText)
    TextView tvficoText;
    @BindView(R.id.rlFico)
    RelativeLayout rlFico;
    @BindView(R.id.tvCreatResult)
    TextView tvCreatResult;
    @BindView(R.id.rlCreateResult)
    RelativeLayout rlCreateResult;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ceName)
    TextView ceName;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.ceID)
    TextView ceID;
    @BindView(R.id.tvphone)
    TextView tvphone;
    @BindView(R.id.cePhone)
    TextView cePhone;
    @BindView(R.id.ivBaiRong)
    ImageView ivBaiRong;
    @BindView(R.id.tvBaiRong)
    TextView tvBaiRong;
    @BindView(R.id.tvBaiRongText)
    TextView tvBaiRongText;
    @BindView(R.id.rlBaiRong)
    RelativeLayout rlBaiRong;
    @BindView(R.id.ivGoResult)
    ImageView ivGoResult;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.rlIDNumberPhoto)
    RelativeLayout rlIDNumberPhoto;
    @BindView(R.id.tvSQS)
    TextView tvSQS;
    @BindView(R.id.rlPermissionPhoto)
    RelativeLayout rlPermissionPhoto;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.llProductInfo)
    LinearLayout llProductInfo;
    @BindView(R.id.tvHuKou)
    TextView tvHuKou;
    @BindView(R.id.rlHuKou)
    RelativeLayout rlHuKou;
    /**
     * Record id read from the launching Intent, or -1 when the extra is absent; the retry click
     * reuses it so a reload asks for the same record.
     */
    private int id;

    /**
     * Photo lists for the ID card, authorization letter and household register rows, rebuilt on
     * each isSuccess call; before the first success they are null and would be passed as a null
     * "list" extra.
     */
    private ArrayList<UploadItemEntity> sfzList,sqslLst,hukouLst;
    /**
     * Assigned only through setPresenter.
     */
    CreditPersionInfoContract.Presenter presenter;
    /**
     * Result data kept from isSuccess for the click handlers, which dereference it without a null
     * check.
     */
    private OrderInfoTitleBean3 mOrderInfoTitleBeandata;
    /**
     * Detail bean kept from isSuccess so btnSave can serialise it for the entry screen.
     */
    private CreditDetailBean mCreditDetailBean;
private OrderInfoTitleBean3 orderInfoTitleBean;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credit_persion_info;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration is undone in onDestroy. EventBus rejects a registered class with no
        // @Subscribe method, and handleEventBus fills that requirement.
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("id", -1);
        String title = getIntent().getStringExtra("title");
        setupToolBar(true, "征信详情");
        new CreditPersionInfoPresenter(this, this);
        // Uses the field that setPresenter assigns, so the presenter built on the line above must
        // have handed itself to this view before this call runs.
        presenter.getData(id);

        // Both rows start hidden; isSuccess only changes their text, icons and clickability and
        // never sets them VISIBLE again.
        rlFico.setVisibility(View.GONE);
        rlBaiRong.setVisibility(View.GONE);

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error panel repeats the same request with the stored id.
                presenter.getData(id);
            }
        });
        rlCreateResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the report only when credit, its pbank list and at least one entry exist;
                // otherwise it shows a "no data" toast.
                if (mOrderInfoTitleBeandata.getCredit()!=null&&mOrderInfoTitleBeandata.getCredit().getPbank()!=null&&mOrderInfoTitleBeandata.getCredit().getPbank().size()>0) {
                    List<OrderInfoTitleBean3.CreditBean.PbankBeanX> listData = mOrderInfoTitleBeandata.getCredit().getPbank();
                    // Sticky posting keeps the first entry available to a subscriber that
                    // registers after the next screen starts.
                    EventBus.getDefault().postSticky(listData.get(0));


                    // Each report image path of the first entry becomes an UploadItemEntity with
                    // id "1"; for example two paths give two items, both with id "1". A null or
                    // empty path list gives an empty list, not a null one.
                    List<String> photoList = listData.get(0).getPbank().getPb_report_list();
                    ArrayList<UploadItemEntity> resultlLst = new ArrayList<>();
                    if (listData != null && photoList != null && photoList.size() != 0) {
                        for (int i = 0; i < photoList.size(); i++) {
                            UploadItemEntity imageItem = new UploadItemEntity();
                            imageItem.path = photoList.get(i);
                            imageItem.id = "1";
                            resultlLst.add(imageItem);
                        }
                    }
                    // Along with the image list, pb_extra of the same first entry goes to the
                    // viewer as "content".
                    startActivity(new Intent(CreditPersionInfoActivity.this, photo3Activity.class).putExtra("list", resultlLst).putExtra("content", listData.get(0).getPbank().getPb_extra()).putExtra("Title", "征信结果"));
                }else{
                    ToastUtilStance.getToastUtil().showToast(CreditPersionInfoActivity.this,"暂无数据");
                }

            }
        });


        rlIDNumberPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the list built in isSuccess from the file_1 attachments.
                startActivity(new Intent(CreditPersionInfoActivity.this, photo3Activity.class).putExtra("list", sfzList).putExtra("Title", "身份证照片"));

            }
        });
        rlPermissionPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the list built from the file_2 attachments.
                startActivity(new Intent(CreditPersionInfoActivity.this, photo3Activity.class).putExtra("list", sqslLst).putExtra("Title", "授权书照片"));

            }
        });
        rlHuKou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the list built from the file_4 attachments, which is empty when there
                // were none.
                startActivity(new Intent(CreditPersionInfoActivity.this, photo3Activity.class).putExtra("list", hukouLst).putExtra("Title", "户口簿照片"));

            }
        });
        rlFico.setOnClickListener(new View.OnClickListener() { //分数
            @Override
            public void onClick(View view) {

                // Reads the first fico entry; isSuccess swaps a null inner fico for a placeholder
                // with retCode "201", so the comparison below then finds a non-null code and the
                // click does nothing.
                List<OrderInfoTitleBean3.CreditBean.FicoBeanX> ficoList = mOrderInfoTitleBeandata.getCredit().getFico();
                // Only retCode "000" leads to the score screen; every other code leaves the click
                // without effect.
                if (ficoList.get(0).getFico().getFc_retCode().equals("000")) {
                    EventBus.getDefault().postSticky(ficoList.get(0));
                    ActivityRouter.routeTo(CreditPersionInfoActivity.this,FicoActivity.class,null);
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                // Gson writes a null bean as the text "null", so the entry screen gets that string
                // if no load has succeeded.
                String mCreditDetail = gson.toJson(mCreditDetailBean);
                Bundle bundle = new Bundle();
                bundle.putString("mCreditDetail",mCreditDetail);
                ActivityRouter.routeTo(CreditPersionInfoActivity.this,CreditEntryActivity.class,bundle);

            }
        });

        rlBaiRong.setOnClickListener(new View.OnClickListener() { //白融
            @Override
            public void onClick(View view) {

                // Reads the court records from the first bank100extend entry, not from the BaiRong
                // list that isSuccess uses for the row's label.
                List<OrderInfoTitleBean3.CreditBean.Bank100extendBean> baiRongList = mOrderInfoTitleBeandata.getCredit().getBank100extend();
                List<OrderInfoTitleBean3.CreditBean.Bank100extendBean.Bank100CourtBean.BadBean> lis_Bad = baiRongList.get(0).getBank100_court().getBad();
                List<OrderInfoTitleBean3.CreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean> list_Execution = baiRongList.get(0).getBank100_court().getExcute();
                // A null bad list or a null execution list shows the toast; so does the case where
                // both lists are empty.
                if(lis_Bad==null||list_Execution==null){
                    ToastUtilStance.getToastUtil().showToast(CreditPersionInfoActivity.this,"无数据");

                }else{
                    if(lis_Bad.size()==0&&list_Execution.size()==0){
                        ToastUtilStance.getToastUtil().showToast(CreditPersionInfoActivity.this,"无数据");

                    }else{
                        // Merges both lists into one tagged list with the bad records first: tag 0
                        // with setData1, then tag 1 with setData2. For example two bad records and
                        // one execution give three items tagged 0, 0, 1.
                        ArrayList<BadAndExecutionBean1> list = new ArrayList<>();
                        for(int i = 0;i<lis_Bad.size();i++){
                            BadAndExecutionBean1 mBadAndExecutionBean = new BadAndExecutionBean1();
                            mBadAndExecutionBean.setI(0);
                            mBadAndExecutionBean.setData1(lis_Bad.get(i));
                            list.add(mBadAndExecutionBean);
                        }
                        for(int i = 0;i<list_Execution.size();i++){
                            BadAndExecutionBean1 mBadAndExecutionBean = new BadAndExecutionBean1();
                            mBadAndExecutionBean.setI(1);
                            mBadAndExecutionBean.setData2(list_Execution.get(i));
                            list.add(mBadAndExecutionBean);
                        }
                        // Posted sticky so BaiRongActivity can pick up the merged list after it
                        // starts.
                        EventBus.getDefault().postSticky(list);
                        ActivityRouter.routeTo(CreditPersionInfoActivity.this,BaiRongActivity.class,null);

                    }


                }



            }
        });

    }

    @Override
    public void setPresenter(CreditPersionInfoContract.Presenter presenter) {
        this.presenter = presenter;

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
     * Shows only the loading panel and hides the content.
     */
    @Override
    public void isLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        include_data.setVisibility(View.GONE);
    }

    @Override
    public void isError() {
        // Shows the error panel, whose tvLoadError click triggers the retry.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        include_data.setVisibility(View.GONE);
    }

    @Override
    public void isSuccess(OrderInfoTitleBean3 mOrderInfoTitleBean,CreditDetailBean creditDetailBean) {
        // Both beans are stored before any view work so the click handlers see the latest result.
        this.mOrderInfoTitleBeandata = mOrderInfoTitleBean;
        // With a used name the label reads "Name(曾用名X)"; without one only the name is shown.
        if(TextUtils.isEmpty(creditDetailBean.getUsedname())){
            ceName.setText(creditDetailBean.getName());
        }else{
            ceName.setText(creditDetailBean.getName()+"(曾用名"+creditDetailBean.getUsedname()+")");

        }
        ceID.setText(creditDetailBean.getId_card());
        // operation_name and team_name are joined with no separator.
        cePhone.setText(creditDetailBean.getOperation_name()+creditDetailBean.getTeam_name());
        orderInfoTitleBean = mOrderInfoTitleBean;
        mCreditDetailBean = creditDetailBean;

        // The lists are replaced rather than cleared, so a repeat success never keeps old photos.
        sfzList = new ArrayList<>();
        sqslLst = new ArrayList<>();
        hukouLst = new ArrayList<>();
        // file_1 and file_2 are read without null checks, so the attachments object and both lists
        // must be present; file_4 alone is optional.
        for (int i = 0; i < creditDetailBean.getAttachments().getFile_1().size(); i++) {
            UploadItemEntity imageItem = new UploadItemEntity();
            imageItem.path = creditDetailBean.getAttachments().getFile_1().get(i).getFile_path();
            // The numeric file id is turned into a String by concatenation with "".
            imageItem.id = creditDetailBean.getAttachments().getFile_1().get(i).getFile_id() + "";
            sfzList.add(imageItem);
        }
        for (int i = 0; i < creditDetailBean.getAttachments().getFile_2().size(); i++) {
            UploadItemEntity imageItem = new UploadItemEntity();
            imageItem.path = creditDetailBean.getAttachments().getFile_2().get(i).getFile_path();
            imageItem.id = creditDetailBean.getAttachments().getFile_2().get(i).getFile_id() + "";
            sqslLst.add(imageItem);
        }

        // The household register row is shown only when file_4 is non-null and non-empty; in every
        // other case it is hidden.
        if(creditDetailBean.getAttachments().getFile_4()!=null){
            if(creditDetailBean.getAttachments().getFile_4().size()>0){

                rlHuKou.setVisibility(View.VISIBLE);

                for (int i = 0; i < creditDetailBean.getAttachments().getFile_4().size(); i++) {
                    UploadItemEntity imageItem = new UploadItemEntity();
                    imageItem.path = creditDetailBean.getAttachments().getFile_4().get(i).getFile_path();
                    imageItem.id = creditDetailBean.getAttachments().getFile_4().get(i).getFile_id() + "";
                    hukouLst.add(imageItem);
                }
            }else{
                rlHuKou.setVisibility(View.GONE);

            }
        }else{
            rlHuKou.setVisibility(View.GONE);

        }

        // Labels carry the list sizes, e.g. three ID photos give "身份证照片(3)"; hukouLst always
        // exists here, so a missing file_4 shows a count of 0.
        tvHuKou.setText("户口簿照片(" + hukouLst.size() + ")");
        tvID.setText("身份证照片(" + sfzList.size() + ")");
        tvSQS.setText("授权书照片(" + sqslLst.size() + ")");

        // With no pbank data the row is hidden. A null inner pbank or a null pb_pass shows "未征信"
        // and makes the row not clickable; "1" and "0" make it clickable, and any other value only
        // sets the label.
        if(mOrderInfoTitleBeandata.getCredit()!=null&&mOrderInfoTitleBeandata.getCredit().getPbank()!=null&&mOrderInfoTitleBeandata.getCredit().getPbank().size()>0) {
            List<OrderInfoTitleBean3.CreditBean.PbankBeanX> listData = mOrderInfoTitleBeandata.getCredit().getPbank();
            if(listData.get(0).getPbank()==null||listData.get(0).getPbank().getPb_pass()==null){
                tvCreatResult.setText("未征信");
                rlCreateResult.setClickable(false);

            }else{
                if(listData.get(0).getPbank().getPb_pass().equals("1")){
                    tvCreatResult.setText("通过");
                    rlCreateResult.setClickable(true);

                }else if(listData.get(0).getPbank().getPb_pass().equals("0")){
                    tvCreatResult.setText("未通过");
                    rlCreateResult.setClickable(true);

                }else{
                    tvCreatResult.setText("未通过");


                }

            }

        }else{
            rlCreateResult.setVisibility(View.GONE);

        }


        // Null-safe read of the fico list; a missing credit object gives null, which hides the
        // score row.
        List<OrderInfoTitleBean3.CreditBean.FicoBeanX> ficoList = mOrderInfoTitleBeandata.getCredit() == null ? null : mOrderInfoTitleBeandata.getCredit().getFico();
        if (ficoList == null||ficoList.size()==0) {
            rlFico.setVisibility(View.GONE);


        } else {
            // A placeholder with retCode "201" stands in for a missing fico, so the rlFico click
            // handler reads a non-null code instead of failing.
            if(ficoList.get(0).getFico()==null){
                OrderInfoTitleBean3.CreditBean.FicoBeanX.FicoBean bean = new OrderInfoTitleBean3.CreditBean.FicoBeanX.FicoBean();
                bean.setFc_retCode("201");
                ficoList.get(0).setFico(bean);
                tvficoText.setVisibility(View.VISIBLE);
                tvficoText.setText("无数据");
                ivfico.setVisibility(View.GONE);
                rlFico.setClickable(false);
            }else{
                // A switch on a null String throws NullPointerException, so a present fico must
                // carry a retCode. "000" shows the score as text; every other code shows the
                // no-data label and hides the icon.
                switch (ficoList.get(0).getFico().getFc_retCode()) {
                    case "000":
                        tvficoText.setVisibility(View.VISIBLE);
                        tvficoText.setText(ficoList.get(0).getFico().getFc_score()+"");

                        break;
                    case "201":

                        tvficoText.setVisibility(View.VISIBLE);
                        tvficoText.setText("无数据");
                        ivfico.setVisibility(View.GONE);
                        break;

                    case "901":
                    case "902":
                    case "909":
                        tvficoText.setVisibility(View.VISIBLE);
                        tvficoText.setText("无数据");
                        ivfico.setVisibility(View.GONE);
                        break;
                    case "999":
                        tvficoText.setVisibility(View.VISIBLE);
                        tvficoText.setText("无数据");
                        ivfico.setVisibility(View.GONE);
                        break;
                    default:
                        tvficoText.setVisibility(View.VISIBLE);
                        tvficoText.setText("无数据");
                        ivfico.setVisibility(View.GONE);
                        break;
                }
            }

        }






        // Null-safe read of the BaiRong list; when it is missing or empty the row is hidden.
        List<OrderInfoTitleBean3.CreditBean.BaiRongBean> baiRongList = mOrderInfoTitleBeandata.getCredit() == null ? null : mOrderInfoTitleBeandata.getCredit().getBaiRong();
        if (baiRongList == null||baiRongList.size()==0) {
            rlBaiRong.setVisibility(View.GONE);

        } else {
            // If either record list is null, the row shows "无数据" and is not clickable.
            if(baiRongList.get(0).getBad()==null||baiRongList.get(0).getExecution()==null){
                tvBaiRongText.setVisibility(View.VISIBLE);
                ivBaiRong.setVisibility(View.GONE);
                tvBaiRongText.setText("无数据");
                rlBaiRong.setClickable(false);
            }else{
                // With both lists empty the label is "无失信" and the icon hidden; with any record
                // the label is "有失信" and the icon shown.
                if (baiRongList.get(0).getBad().size()==0&&baiRongList.get(0).getExecution().size() == 0) {
                    tvBaiRongText.setVisibility(View.VISIBLE);
                    ivBaiRong.setVisibility(View.GONE);
                    tvBaiRongText.setText("无失信");

                } else {

                    tvBaiRongText.setVisibility(View.VISIBLE);
                    ivBaiRong.setVisibility(View.VISIBLE);
                    tvBaiRongText.setText("有失信");
                }

            }

        }



        // The panels are switched only after every field is filled, so the content appears fully
        // populated.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        include_data.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean isActive() {
        // Reports the view as inactive once the activity is destroyed, so callbacks that check it
        // can skip UI work.
        return !isDestroyed();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusEntity eventBusEntity) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initViews so the bus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views again after the base onCreate; getViews binds them too.
        ButterKnife.bind(this);
    }
}
