/*
 * Lets the user pick one car dealer from a list that a presenter loads, then either forwards the
 * choice inside an order body posted as a sticky EventBus event or binds it to an existing order
 * through the presenter. The intent's "flag" extra decides which buttons show and what tapping a
 * row does, and its "orderId" extra feeds the bind call. Row selection lives in each item's tag
 * plus the shopName, carShop and carShopInfoBean fields, which the button handlers read later. A
 * footer card and btnAdd open a dialog that launches either AddDealerActivity or QrCodeActivity,
 * and onActivityResult handles their results.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.adapter.DealerSelectionAdapter;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.DealerSelectionContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopList;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.module.quicklyorder.presenter.DealerSelectionPresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.renvetra.linRunShengPi.view.widget.DealerAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealerSelectionActivity extends BaseActivity implements DealerSelectionContract.View{


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    private DealerSelectionContract.Presenter mPresenter;
    private DealerSelectionAdapter dealerSelectionAdapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    private TextView tvAddDealer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btnAgree)
    TextView btnAgree;
    private DealerAlertDialog alertDialog;
    private AlertDialog alertDialog1;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnSelect)
    Button btnSelect;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvRefusedTo)
    TextView tvRefusedTo;
    /**
     * Request codes that onActivityResult uses to tell the AddDealerActivity result from the
     * QrCodeActivity result; only their being distinct matters.
     */
    private static final int ORCODE_VIEW = 555;
    private static final int REFUSE_VIEW = 666;
    /**
     * Name of the currently selected row, or empty when nothing is selected; btnAgree and
     * btnSelect refuse to continue while it is empty.
     */
    private String shopName;
    private OrderCreatBody orderCreatBody;
    /**
     * One instance reused for every selection; its id is overwritten on each tap and set to "0" on
     * deselection and on the decline paths, then attached to orderCreatBody before posting.
     */
    private OrderCreatBody.carShopInfo carShopInfoBean=new OrderCreatBody.carShopInfo();
    /**
     * Dealer id for the bind call, set only when the flag is "2"; btnSelect needs it non-empty.
     */
    private String carShop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before register below, because EventBus delivers a pending sticky
        // carAddLendInfo during register and eventBusReceive writes straight into this object.
        orderCreatBody=new OrderCreatBody();
        initFoot();
        EventBus.getDefault().register(this);
    }

    @BindView(R.id.rlFamily)
    LinearLayout rlFamily;
    @BindView(R.id.textView)
    TextView textView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dealer_selection;
    }


    @Override
    protected void getViews() {
        super.getViews();
        // Fields marked with BindView stay null until this bind, so views may only be touched
        // after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "车商选择");
        // The list starts empty; getCarShopListSuccess later swaps in the loaded dealers.
        dealerSelectionAdapter = new DealerSelectionAdapter(new ArrayList<CarShopList>(), this);
        dealerSelectionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        dealerSelectionAdapter.setLoadMoreView(
                new LoadMoreView() {
                    @Override
                    public int getLayoutId() {
                        return R.layout.footer_load_more;
                    }

                    @Override
                    protected int getLoadingViewId() {
                        return R.id.vLoading;
                    }

                    @Override
                    protected int getLoadFailViewId() {
                        return R.id.vLoadError;
                    }

                    @Override
                    protected int getLoadEndViewId() {
                        return R.id.vLoadEnd;
                    }
                });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(dealerSelectionAdapter);
        // Vertical spacing from dimension resources: a gap above the first row, the same gap
        // between rows and a thin one after the last.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y2));
        rvList.addItemDecoration(builder.build());
        // Every flag except "3" gets the add-dealer footer card; in mode "3" btnAdd is shown
        // instead and opens the same dialog. The intent must carry a flag, since getFlag returns
        // null otherwise and equals would throw.
        if (!getFlag().equals("3")){
            dealerSelectionAdapter.addFooterView(initFoot());
        }
        // Flag "1" shows rlFamily and hides both buttons, "2" shows only btnSelect, "3" shows only
        // btnAdd; any other value leaves the layout defaults.
        switch (getFlag()){
            case "1":
                rlFamily.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                btnSelect.setVisibility(View.GONE);

                break;
            case "2":
                rlFamily.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
                btnSelect.setVisibility(View.VISIBLE);
                break;
            case "3":
                rlFamily.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                btnSelect.setVisibility(View.GONE);
                break;
        }

        // mPresenter is assigned only in setPresenter, so the start and load calls below rely on
        // this constructor having passed the presenter back through it.
        new DealerSelectionPresenter(this,this);
        mPresenter.start();
        mPresenter.getListData(true);
        // Single selection with toggle-off: tag "1" marks the selected row. With tags 0,1,0,
        // tapping row 2 clears all tags, sets row 2 to "1" and stores its id; tapping row 2 again
        // clears all tags and sets the id to "0".
        dealerSelectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dealerSelectionAdapter.getData().get(position).getTag().equals("0")){
                    for (int i=0;i<dealerSelectionAdapter.getData().size();i++){
                        dealerSelectionAdapter.getData().get(i).setTag("0");
                    }
                    dealerSelectionAdapter.getData().get(position).setTag("1");
                    carShopInfoBean.setCarShopId(dealerSelectionAdapter.getData().get(position).getCarShopId());
                }else {
                    for (int i=0;i<dealerSelectionAdapter.getData().size();i++){
                        dealerSelectionAdapter.getData().get(i).setTag("0");
                    }
                    carShopInfoBean.setCarShopId("0");

                }
            // Read after the toggle above, so shopName follows the new state: the row's name when
            // it just became selected, empty when it was just deselected.
            if(dealerSelectionAdapter.getData().get(position).getTag().equals("1")){
                shopName=dealerSelectionAdapter.getData().get(position).getCarShopName();

            }else {
                shopName="";
            }

                // In mode "3" a tap also opens the dealer detail screen with the tapped row's id,
                // whether the tap selected or deselected it.
                if(getFlag().equals("3")){
                    Bundle bundle=new Bundle();
                    bundle.putString("carShopId",dealerSelectionAdapter.getData().get(position).getCarShopId());
                    ActivityRouter. routeTo(DealerSelectionActivity.this, DealerDetailActivity.class,bundle);}
                if (getFlag().equals("2")){
                    if(dealerSelectionAdapter.getData().get(position).getTag().equals("1")){
                        carShop=dealerSelectionAdapter.getData().get(position).getCarShopId();
                    }else {
                        carShop="";
                    }
                }
                // Redraws every row because the loops above may have changed any item's tag.
                dealerSelectionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops holding this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates the footer card against the list's parent for layout params without attaching it;
     * the caller adds it to the adapter.
     */
    private View initFoot(){
        View  orderInfoFootView = getLayoutInflater().inflate(R.layout.foot_dealer_list,(ViewGroup) rvList.getParent(), false);
        CardView cardView= orderInfoFootView.findViewById(R.id.cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog=new DealerAlertDialog.Builder(DealerSelectionActivity.this)
                        .setPositiveButton("我帮车商完成认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent(DealerSelectionActivity.this, AddDealerActivity.class);
                                // A RESULT_OK from this launch makes onActivityResult reload the
                                // dealer list so a newly added dealer appears.
                                startActivityForResult(intent,REFUSE_VIEW);
                                alertDialog.dismiss();
                            }
                        })
                        .setNegativeButton("邀请车商认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent(DealerSelectionActivity.this, QrCodeActivity.class);
                                intent.putExtra("flag",getFlag());
                                intent.putExtra("url","https://www.baidu.com/");
                                // A RESULT_OK here makes onActivityResult ask whether the QR code
                                // was sent and, on confirm, continue without a dealer.
                                startActivityForResult(intent,ORCODE_VIEW);
                                alertDialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
        return orderInfoFootView;

    }


    @Override
    public void setPresenter(DealerSelectionContract.Presenter presenter) {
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
     * Replaces the whole adapter data with the loaded list rather than appending to it.
     */
    @Override
    public void getCarShopListSuccess(ArrayList<CarShopList> carShopList) {
        dealerSelectionAdapter.setNewData(carShopList);
    }

    @Override
    public void getCarShopListError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * After the presenter binds the dealer, opens the response screen for the same order id taken
     * from the intent, with flag "0".
     */
    @Override
    public void bindCarShopSuccess() {
        Bundle bundle=new Bundle();
        bundle.putString("id",getOrderId());
        bundle.putString("flag","0");
        ActivityRouter.routeTo(this,QuicklyResponseActivity.class,bundle);

    }

    @Override
    public void bindCarShopError(int code, String msg) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * btnAgree forwards the selection in the order body, btnSelect binds it to the existing order,
     * tvRefusedTo continues with no dealer, and btnAdd opens the add-dealer dialog.
     */
    @OnClick({R.id.btnAdd, R.id.btnAgree, R.id.btnSelect, R.id.tvRefusedTo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                alertDialog=new DealerAlertDialog.Builder(this)
                        .setPositiveButton("我帮车商完成认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent(DealerSelectionActivity.this, AddDealerActivity.class);
                                startActivityForResult(intent,REFUSE_VIEW);
                                alertDialog.dismiss();
                            }
                        })
                        .setNegativeButton("邀请车商认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent(DealerSelectionActivity.this, QrCodeActivity.class);
                                intent.putExtra("flag",getFlag());
                                intent.putExtra("url","https://www.baidu.com/");
                                // Started without a request code, so unlike the footer path no
                                // confirmation follows when the QR screen returns.
                                startActivity(intent);
                                alertDialog.dismiss();
                                alertDialog.dismiss();
                            }
                        })
                        .create();
              alertDialog.show();
                break;
            case R.id.btnAgree:
                // shopName is non-empty only while some row has tag "1", so this check means a
                // dealer is selected.
                if (TextUtils.isEmpty(shopName)){
                    ToastUtil.showToast("请选择车商", Toast.LENGTH_SHORT);
                }else {
                    alertDialog1=new AlertDialog.Builder(this)
                            .setMessage("确定选择" + shopName + "为打款接收方")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog1.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Posted sticky so the detail screen receives the body even if
                                    // it subscribes after this post; it already holds any lend
                                    // info received through eventBusReceive.
                                    orderCreatBody.setCarShopInfoBean(carShopInfoBean);
                                    EventBus.getDefault().postSticky(orderCreatBody);
                                    Log.i("orderCreatBody",orderCreatBody.getCarAddLendInfoBean().getBankRate()+"696");
                                    ActivityRouter. routeTo(DealerSelectionActivity.this, QuickOrderDetailActivity.class,null);
                                    alertDialog1.dismiss();

                                }
                            })
                            .show();
                }

                break;
            case R.id.btnSelect:
                // Both must be set; carShop is filled only in mode "2", where this button is
                // shown.
                if (TextUtils.isEmpty(carShop)||TextUtils.isEmpty(shopName)){
                    ToastUtil.showToast("请选择车商",Toast.LENGTH_SHORT);
                }else {
                    alertDialog1=new AlertDialog.Builder(this)
                            .setMessage("确定选择" + shopName + "为打款接收方")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog1.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Result comes back through bindCarShopSuccess or
                                    // bindCarShopError; this dialog is not dismissed here.
                                    mPresenter.bindCarShop(getOrderId(),carShop);

                                }
                            })
                            .show();
                }

                break;
            case R.id.tvRefusedTo:
                alertDialog1=new AlertDialog.Builder(this)
                        .setMessage("确定暂不选择和认证车商")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog1.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Id "0" is the same value the item click stores on deselection,
                                // sent here to continue without a dealer.
                                carShopInfoBean.setCarShopId("0");
                                orderCreatBody.setCarShopInfoBean(carShopInfoBean);
                                EventBus.getDefault().postSticky(orderCreatBody);
                                ActivityRouter. routeTo(DealerSelectionActivity.this, QuickOrderDetailActivity.class,null);
                                alertDialog1.dismiss();
                            }
                        })
                        .show();

                break;
        }
    }

    /**
     * Sticky, so lend info posted before this activity existed is still delivered when it
     * registers; it is kept in orderCreatBody until one of the confirm paths posts the body
     * onward.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//订阅方法，在主线程执行，允许粘性
    public void eventBusReceive(OrderCreatBody.carAddLendInfo data) {
        orderCreatBody.setCarAddLendInfoBean(data);
    }

    /**
     * Read from the launching intent on each call; null when the extra is absent.
     */
    public String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    public String getFlag() {
        return getIntent().getStringExtra("flag");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling either launched screen changes
        // nothing.
        if (resultCode != RESULT_OK) {}
       else {
           Log.i("99999",requestCode+"");
            if (requestCode == REFUSE_VIEW) {
                // Reloads after a dealer was added; the argument passed differs from the initial
                // load in initViews.
                mPresenter.getListData(false);
            }
            if (requestCode==ORCODE_VIEW){
                // Confirming repeats the tvRefusedTo path: dealer id "0", post the body sticky,
                // then open the order detail screen.
                alertDialog1=new AlertDialog.Builder(this)
                        .setMessage("已将二维码发给车商做认证了吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                carShopInfoBean.setCarShopId("0");
                                orderCreatBody.setCarShopInfoBean(carShopInfoBean);
                                EventBus.getDefault().postSticky(orderCreatBody);
                                ActivityRouter. routeTo(DealerSelectionActivity.this, QuickOrderDetailActivity.class,null);
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        }
    }
}
