/*
 * Lists the user's bank cards in a pull-to-refresh list, and lets the user either unbind a card or
 * pick one for another screen. A presenter loads the list and calls back into this view:
 * isLoading, firstPageData or firstPageDataError switch which of the loading, empty, error and
 * list views is shown. The boolean intent extra "flag" picks the tap behaviour. When it is true, a
 * tap asks for confirmation, then unbinds the card through the repository and reloads the list.
 * Otherwise a tap posts the chosen card on the EventBus and brings MoneyActivity back to the
 * front.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.BankListEvent;
import com.renvetra.linRunShengPi.model.entity.raw.BankCardList;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.mine.adapter.MyBankCardAdapter;
import com.renvetra.linRunShengPi.module.mine.contract.MyBankCardContract;
import com.renvetra.linRunShengPi.module.mine.presenter.MyBankCardPresenter;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are injected by ButterKnife in getViews and stay null until then, so initViews and
 * setListeners must run after it.
 */
public class MyBankCardActivity extends BaseActivity implements MyBankCardContract.View {

    @BindView(R.id.vLoading)
    View vLoading;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;

    @BindView(R.id.tvLoading)
    TextView tvLoading;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;

    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;

    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;

    @BindView(R.id.tvLoadError)
    TextView tvLoadError;

    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;

    @BindView(R.id.recyclerView)
    RecyclerView rvList;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Assigned only through setPresenter. Every reload, and onDestroy, dereference it.
     */
    public MyBankCardContract.Presenter presenter;

    /**
     * Created in initViews. setListeners attaches the item-child listener to it, so initViews must
     * run before setListeners.
     */
    private MyBankCardAdapter mVersionUpAdapter;
    /**
     * True when the screen was opened to manage cards, in which case a tap unbinds. False, the
     * default, when it was opened to pick a card.
     */
    public boolean isMyBankCard;
    /**
     * Holds the last non-empty string "flag" extra received in onNewIntent.
     */
    String flag;
    /**
     * Holds only the most recent unbind request. Starting a second unbind replaces the reference
     * to the first.
     */
    private Disposable unBindDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.my_bank_card;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "我的银行卡");
        tvRight.setText("添加");
        tvRight.setVisibility(View.VISIBLE);
        // Read once. onNewIntent reads a String extra under the same key but never updates this
        // field.
        isMyBankCard = getIntent().getBooleanExtra("flag", false);
        mVersionUpAdapter = new MyBankCardAdapter();
        mVersionUpAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The footer layout is footer_load_more_null. The loading, fail and end ids are looked up
        // inside that footer, not in the activity's own views.
        mVersionUpAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.footer_load_more_null;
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
        rvList.setAdapter(mVersionUpAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Spacing comes from dimension resources: y1 above the first item and y20 below the last.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
        // The instance is not stored here. The next line only works if this construction has
        // already handed the presenter back through setPresenter.
        new MyBankCardPresenter(this,this);
        // The initial load and onNewIntent pass true as the second argument; the retry, refresh
        // and post-unbind reloads pass false.
        presenter.getListData(true,true);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The string "1" sent here is the same value onNewIntent checks before it reloads
                // the list.
                bundle.putString("flag","1");
                ActivityRouter.routeTo(MyBankCardActivity.this, BankBindingActivity.class, bundle);

            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Tapping the error text retries with the same arguments as a pull-to-refresh.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListData(true,false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getListData(true,false);
            }
        });

        mVersionUpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.view_item:
                        if (isMyBankCard) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyBankCardActivity.this).setTitle("解除绑定后，该银行卡将不可使用，确定解除绑定吗？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The card id is turned into a String by concatenating
                                            // it with "". The request runs on the io scheduler and
                                            // its callbacks run on the main thread, so the views
                                            // can be touched there.
                                            SettingRepositiory.getInstance().unBindBankCard(UserManager.getInstance().getTokenString(), mVersionUpAdapter.getData().get(position).getBankCardId() + "").subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new HttpObserver<JsonElement>() {
                                                        @Override
                                                        protected void onSuccess(JsonElement value) {
                                                            Logger.showLogCompletion("getListData", "unBindBankCard:" + value.toString(), 4000);
                                                            // A successful unbind does not remove the row
                                                            // locally. It reloads the list from the presenter
                                                            // instead.
                                                            presenter.getListData(true,false);
                                                        }

                                                        @Override
                                                        protected void onFailed(int code, String msg) {
                                                            Toast.makeText(MyBankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onSubscribe(Disposable d) {
                                                            // Kept so onDestroy can dispose an unbind request
                                                            // that is still running.
                                                            unBindDisposable = d;
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            ExceptionEngine.handleException(e);
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    });
                                        }
                                    });

                            builder.create().show();
                        } else {
                            String number = mVersionUpAdapter.getData().get(position).getBankCardNumber();
                            // Only numbers of 15 or more characters are cut to their last four:
                            // "6222020200112233" becomes "2233". Anything shorter is sent as the
                            // fixed "8888".
                            if(mVersionUpAdapter.getData().get(position).getBankCardNumber().length()>=15){
                                 number = number.substring(number.length()-4);
                            }else{
                                 number = "8888";
                            }

                            // The event carries the code 1001, the bank name, card id, icon name
                            // and the four-character number. It is posted before MoneyActivity is
                            // started, and any subscriber must be registered by then to receive
                            // it.
                            EventBus.getDefault().post(new BankListEvent(1001,
                                    mVersionUpAdapter.getData().get(position).getBankName(),mVersionUpAdapter.getData().get(position).getBankCardId(),
                                    mVersionUpAdapter.getData().get(position).getBankIconName(),number));

                            Intent intent = new Intent(MyBankCardActivity.this, MoneyActivity.class);
                            // Together with SINGLE_TOP, if MoneyActivity is already in the task,
                            // the activities above it (this one included) are finished and the
                            // existing instance gets onNewIntent instead of being recreated.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(MyBankCardContract.Presenter presenter) {
         this.presenter = presenter;
    }

    @Override
    public void isLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void firstPageData(BankCardList bean) {
        List<BankCardList.ListBean> bList = bean.getList();
        // A null or empty list shows the empty view and ends the refresh animation. The adapter
        // keeps whatever rows it held before.
        if (bList == null || bList.size() == 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
            return;
        }
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        mVersionUpAdapter.setNewData(bList);
        // Pull-to-refresh is turned back on once data arrives, and the same is done after a page
        // error.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.finishRefresh();

    }

    @Override
    public void firstPageDataError(int code, String msg) {
        // The error view holds tvLoadError, whose click retries the load. The server message is
        // also shown as a toast.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addOrderPageData(BankCardList bean) {
    }

    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        // Switches the adapter footer to its load-fail view (vLoadError inside
        // footer_load_more_null) and leaves the list visible.
        mVersionUpAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reload happens only when the String extra "flag" is exactly "1". A missing or empty
        // extra leaves the field flag unchanged.
        if(!TextUtils.isEmpty(intent.getStringExtra("flag"))){
            flag = intent.getStringExtra("flag");
            if(flag.equals("1")){
                presenter.getListData(true,true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's work first, then disposes the last unbind request if one was ever
        // started.
        presenter.unsubscribe();
        if (unBindDisposable != null) {
            unBindDisposable.dispose();
        }
    }
}
