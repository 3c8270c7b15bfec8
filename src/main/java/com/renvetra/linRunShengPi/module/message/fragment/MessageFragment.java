/*
 * Shows the user's message list with pull-to-refresh, paged loading and read marking, and opens
 * each message in a web or text detail screen. initViews builds the list and creates
 * MessagePresenter, which hands itself back through setPresenter. onStart, refresh, load-more and
 * the click handlers then call the presenter, which reports back through the MessageContract.View
 * methods. Those callbacks switch between the loading, empty, error and list views, and keep num,
 * the badge count sent to MainActivity, in step with read changes. The presenter is null until
 * initViews has run, so onStart and the listeners depend on it running first.
 */
package com.renvetra.linRunShengPi.module.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.MessageBean;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.message.activity.MessageInfoActivity;
import com.renvetra.linRunShengPi.module.message.activity.MessageWebActivity;
import com.renvetra.linRunShengPi.module.message.adapter.MessageAdapter;
import com.renvetra.linRunShengPi.module.message.contract.MessageContract;
import com.renvetra.linRunShengPi.module.message.presenter.MessagePresenter;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.customview.ClassicsHeader;
import com.renvetra.linRunShengPi.util.customview.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MessageFragment extends LazyFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MessageContract.View {
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    /**
     * Binding made on the freshly inflated root in inflateRootView.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    private MessageAdapter messageAdapter;
    MessageContract.Presenter presenter;
    /**
     * Badge count passed to MainActivity.resetBadgerValue with index 1; each first-page result
     * replaces it, a single read lowers it by one, and mark-all-read sets it to zero.
     */
    int num;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder2;
    /**
     * Bundle key used by both detail screens: it carries the built URL for MessageWebActivity or
     * the raw result text for MessageInfoActivity.
     */
    public static String MESSAGE_DATA = "message_data";

    public MessageFragment() {

    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View inflateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_message, viewGroup, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
        setupToolBar(false, "消息", (BaseActivity) getActivity(), mRootView);
        tvRight.setVisibility(View.VISIBLE);
        // The right-hand toolbar text becomes the mark-all-read action wired in setListeners.
        tvRight.setText("全部已读");
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.y20).color(getResources().getColor(R.color.main_color_bg)).build());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(new ArrayList<MessageBean>());
        rvList.setAdapter(messageAdapter);
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.dp_2).color(getResources().getColor(R.color.main_color_bg)).build());
        refreshLayout.setOnRefreshListener(this);
        // Passing rvList lets the adapter call onLoadMoreRequested when the list scrolls to its
        // footer.
        messageAdapter.setOnLoadMoreListener(this, rvList);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setHeaderHeight(60);
        // The presenter registers itself through setPresenter
        new MessagePresenter(getActivity(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from a detail screen, so the first page and
        // the badge are reloaded with force each time.
        presenter.getMessage(true, true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal "all" is sent as the id for the mark-all request; the rows and badge
                // are updated later in notifList.
                presenter.setAllReadMessage(UserManager.getInstance().getTokenString(), "all");
            }
        });
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean messageBean = messageAdapter.getData().get(position);
                // Only unread items send a read request. Navigation below runs at once without
                // waiting for that request, and the row changes only when notifySingleItem is
                // called.
                if (messageBean.getStatus().equals("0")) {
                    presenter.setSingeReadMessage(UserManager.getInstance().getTokenString(), messageBean.getId());
                }
                Bundle bundle = new Bundle();
                // A non-empty redirect URL opens the web screen, with id, token and the API base
                // URL added by StringUtil.appendGetUrl in the insertion order that LinkedHashMap
                // keeps. Otherwise the result text is shown in MessageInfoActivity.
                if (!TextUtils.isEmpty(messageBean.getMessage_redirect_url()) && messageBean.getMessage_redirect_url().length() > 0) {
                    LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                    map.put("id", messageBean.getId());
                    map.put("token", UserManager.getInstance().getTokenString());
                    map.put("nowurl", ApiServiceHelp.getBaseUrl());
                    String url = StringUtil.appendGetUrl(map, messageBean.getMessage_redirect_url());
                    bundle.putString(MESSAGE_DATA, url);
                    ActivityRouter.routeTo(getActivity(), MessageWebActivity.class, bundle);
                } else {
                    bundle.putString(MESSAGE_DATA, messageBean.getResult());
                    ActivityRouter.routeTo(getActivity(), MessageInfoActivity.class, bundle);
                }

            }
        });
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's retry uses getMessageCanToLogin rather than getMessage, forcing
                // a first-page reload.
                presenter.getMessageCanToLogin(true, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the first page with isHead false, unlike onStart and the retry.
        presenter.getMessage(true, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more asks for the next page without force; the result arrives in addOrderPageData
        // or showOrderPageError.
        presenter.getMessage(false, false);
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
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

    @Override
    public void setData(boolean isHead, ArrayList<MessageBean> list, int num) {
        this.num = num;
        if (list == null || list.size() == 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
        } else {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            messageAdapter.setNewData(list);
            refreshLayout.setEnableRefresh(true);
            if (list.size() >= 10) {
                messageAdapter.loadMoreComplete();
            } else {
                messageAdapter.loadMoreEnd(false);
            }
            refreshLayout.finishRefresh();
        }
        ((MainActivity) getActivity()).resetBadgerValue(1, num);
    }

    @Override
    public void show(String msg) {
    }

    /**
     * Shows only the loading view and hides the list, empty and error views.
     */
    @Override
    public void isLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    /**
     * A failed first page shows only the error view, whose tvLoadError retries; code and msg are
     * not displayed.
     */
    @Override
    public void firstPageDataError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
    }

    @Override
    public void addOrderPageData(ArrayList<MessageBean> bList) {
        messageAdapter.addData(bList);
        refreshLayout.setEnableRefresh(true);
        messageAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10) {
            messageAdapter.loadMoreComplete();
        } else {
            messageAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        messageAdapter.loadMoreFail();
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void notifySingleItem(String id) {
        // num drops by one before the search, so the badge falls even if the id is not among the
        // loaded rows, and only the first matching row is set to "1". Example: with a badge of 3
        // and a matching row, the row's marker hides and the badge becomes 2.
        num--;
        for (int i = 0; i < messageAdapter.getData().size(); i++) {
            if (messageAdapter.getData().get(i).getId().equals(id)) {
                messageAdapter.getData().get(i).setStatus("1");
                messageAdapter.notifyDataSetChanged();
                break;
            }
        }
        ((MainActivity) getActivity()).resetBadgerValue(1, num);
    }

    @Override
    public void notifList() {
        // Marks every loaded row read with "1" and sets the badge to zero.
        num = 0;
        for (int i = 0; i < messageAdapter.getData().size(); i++) {
            messageAdapter.getData().get(i).setStatus("1");
        }
        messageAdapter.notifyDataSetChanged();
        ((MainActivity) getActivity()).resetBadgerValue(1, num);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached and still has a view.
        return isAdded() && getView() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields again on the view returned by the base class; this binding is the one
        // released in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the onCreateView binding and unsubscribes the presenter when the view goes
        // away; presenter must already be set at this point.
        super.onDestroyView();
        unbinder2.unbind();
        presenter.unsubscribe();
    }
}
