/*
 * Runs the workbench screen: a three-column grid of service tiles and an image banner, both filled
 * by a presenter that calls back through the contract methods below. initViews creates the
 * presenter and starts the first list and banner loads, and pull-to-refresh repeats both.
 * isLoading, firstPageData and firstPageDataError switch between four exclusive states: loading,
 * no data, error and list. A tile tap splits its jump URL, so the path before '?' picks the target
 * screen and the query values go into the extras. A banner tap opens a web page for that banner's
 * link, and isUp can open the update screen.
 */
package com.renvetra.linRunShengPi.module.workspace.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.config.SystemPreferences;
import com.renvetra.linRunShengPi.model.entity.raw.BannerBean;
import com.renvetra.linRunShengPi.model.entity.raw.ServiceBean;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.module.application.activity.ApplicationsActivity;
import com.renvetra.linRunShengPi.module.applymoney.activity.ApplyMoneyActivity;
import com.renvetra.linRunShengPi.module.credit.activity.CreditEntryActivity;
import com.renvetra.linRunShengPi.module.credit.activity.CreditQueryActivity;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskExpertActivity;
import com.renvetra.linRunShengPi.module.familytask.adapter.photoandvideo.ServiceAdapter;
import com.renvetra.linRunShengPi.module.main.activity.UpVersionActivity2;
import com.renvetra.linRunShengPi.module.message.activity.MessageWebActivity;
import com.renvetra.linRunShengPi.module.message.fragment.MessageFragment;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuicklyOrderActivity;
import com.renvetra.linRunShengPi.module.workspace.activity.HistoryFamilyActivity;
import com.renvetra.linRunShengPi.module.workspace.activity.InteresCalcActivity;
import com.renvetra.linRunShengPi.module.workspace.activity.OrderReadPowerActivity;
import com.renvetra.linRunShengPi.module.workspace.contract.WorkSpaceContract;
import com.renvetra.linRunShengPi.module.workspace.presenter.WorkSpacePresenter;
import com.renvetra.linRunShengPi.util.BannerImageLoader;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.customview.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkspaceFragment extends LazyFragment
        implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, WorkSpaceContract.View, OnBannerListener {
    /**
     * Image URLs of the latest banner response, in list order. The list is rebuilt on each banner
     * success, so index i matches entry i of mBannerBean.
     */
    public static List<String> images;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.recyclerView)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Binding returned by onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;

    private ServiceAdapter serviceAdapter;
    WorkSpaceContract.Presenter presenter;
    /**
     * Binding made in inflateRootView.
     */
    private Unbinder mUnbinder;
    /**
     * Last banner response, which OnBannerClick uses to turn a position into a link. It stays null
     * until the first banner success.
     */
    private BannerBean mBannerBean;
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private final String mPageName = "AdActivity";

    public static WorkspaceFragment newInstance() {
        return new WorkspaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off automatic activity duration tracking, so page timing comes only from the
        // onPageStart and onPageEnd calls below.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(getActivity(), MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_workspace, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
        setupToolBar(false, "工作台", (BaseActivity) getActivity(), mRootView);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        serviceAdapter = new ServiceAdapter(new ArrayList<>());
        serviceAdapter.setOnItemClickListener(this);
        rvList.setAdapter(serviceAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setHeaderHeight(60);
        // The presenter is not assigned here, so the next line needs the field to be set through
        // setPresenter while this constructor runs. The first load passes true, while onRefresh
        // passes false.
        new WorkSpacePresenter(getActivity(), this);
        presenter.getMunDataCanToLogin(true);
        presenter.getBanner("1");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Retry from the error view reloads the list with the same flag as the first load.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getMunDataCanToLogin(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Trims and lowercases the URL, then returns the text after its last '?'. For example,
     * "App/X?Title=Ab" gives "title=ab", and "a?b?c" gives "c". It returns null when there is no
     * '?' or the trimmed URL has at most one character, and a null URL throws.
     */
    private static String TruncateUrlPage(String strURL)
    {
        String strAllParam=null;
        strURL=strURL.trim().toLowerCase();
        String[] arrSplit=strURL.split("[?]");
        if(strURL.length()>1)
        {
            if(arrSplit.length>1)
            {
                for (int i=1;i<arrSplit.length;i++)
                {
                    strAllParam=arrSplit[i];
                }
            }
        }
        return strAllParam;
    }

    /**
     * Turns the query string into a map by splitting on '&' and then '='. "title=ab&role_id=5"
     * gives {title=ab, role_id=5}, "k=v=w" keeps only k=v, a bare "k" maps to "", and empty pieces
     * are skipped. For a repeated key the last value wins, and with no query the map is empty.
     */
    public static Map<String, String> urlSplit(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        ServiceBean serviceBean = serviceAdapter.getData().get(i);
        String urlType = serviceBean.getJump_android_url().trim();
        // type[0] is the route path in its original case, because only the query part is
        // lowercased by urlSplit.
        String type[]=urlType.split("[?]");

        Map<String, String> map = null;
        // An empty URL leaves map null, but then type[0] is "" and matches no case, so the cases
        // that read map always have it set. Any parse exception ends the tap silently.
        if (urlType.length()>0) {
           try {
               map = urlSplit(urlType);
           }catch (Exception e){
               return;
           }
        }
        Bundle bundle = new Bundle();
        if (map != null) {
            // The title is null when the URL has none, and the lowercased title text is what
            // reaches the extras.
            bundle.putString("title", map.get("title"));
            Logger.i("test-TITIL", map.get("title") + "");
        }
        Log.i("8888",type[0].trim());
        // Paths with no matching case, including an empty one, do nothing. The default label
        // placed mid-switch does not change how the later cases match.
        switch (type[0].trim()) {
            case "app/creditCollect":
                MobclickAgent.onEvent(getActivity(), "Workbench_BusinessLading");
                ActivityRouter.routeTo(getActivity(), CreditEntryActivity.class, bundle);
                break;
            case "app/visitMasterOrder":
                MobclickAgent.onEvent(getActivity(), "Workbench_DirectorTask");
                ActivityRouter.routeTo(getActivity(), FamilyTaskActivity.class, bundle);
                break;
            case "app/visitNormalOrder":
                MobclickAgent.onEvent(getActivity(), "Workbench_CommissionerTask");
                ActivityRouter.routeTo(getActivity(), FamilyTaskExpertActivity.class, bundle);
                break;
            case "app/visitOrderRecord":
                MobclickAgent.onEvent(getActivity(), "Workbench_HomeVisitRecord");
                ActivityRouter.routeTo(getActivity(), HistoryFamilyActivity.class, bundle);
                break;
            case "app/orderQuery":
                MobclickAgent.onEvent(getActivity(), "Workbench_OrderQuery");
                ActivityRouter.routeTo(getActivity(), OrderReadPowerActivity.class, bundle);
                break;
            case "app/requistionManage":
                MobclickAgent.onEvent(getActivity(), "Workbench_ApplicationHandle");
                ActivityRouter.routeTo(getActivity(), ApplicationsActivity.class, bundle);
                break;
            case "app/makeMoneyApply":
                MobclickAgent.onEvent(getActivity(), "Workbench_MakeMoneyApply");
               // A role_id from the URL wins, otherwise this fixed default applies. Both money
               // cases open the same screen and differ only in the analytics event and the default
               // role_id.
               if (!TextUtils.isEmpty( map.get("role_id"))){
                   bundle.putString("role_id", map.get("role_id"));
               }else {
                   bundle.putString("role_id", "168");
               }
                ActivityRouter.routeTo(getActivity(), ApplyMoneyActivity.class, bundle);
                break;
            case "app/makeMoneyExamine":
                MobclickAgent.onEvent(getActivity(), "Workbench_MakeMoneyExamine");
                if (!TextUtils.isEmpty( map.get("role_id"))){
                    bundle.putString("role_id", map.get("role_id"));
                }else {
                    bundle.putString("role_id", "174");
                }
                ActivityRouter.routeTo(getActivity(), ApplyMoneyActivity.class, bundle);
                break;
            case "app/creditQuery":
                MobclickAgent.onEvent(getActivity(), "Workbench_CreditInquiry");
                ActivityRouter.routeTo(getActivity(), CreditQueryActivity.class, bundle);
                break;
            default:
                break;
            case "app/interestCalc":
                MobclickAgent.onEvent(getActivity(), "Workbench_CarLoanCalculator");
                ActivityRouter.routeTo(getActivity(), InteresCalcActivity.class, bundle);
                break;
            case "app/creditReport":
                MobclickAgent.onEvent(getActivity(), "Workbench_CreditReport");
                ActivityRouter.routeTo(getActivity(), CreditReportActivity.class, bundle);
                break;
            // Unlike the other routes, this one logs no analytics event.
            case "app/fastBill":
                ActivityRouter.routeTo(getActivity(), QuicklyOrderActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads both the tile list and the banner.
        presenter.getMunDataCanToLogin(false);
        presenter.getBanner("1");
    }

    @Override
    public void setPresenter(WorkSpaceContract.Presenter presenter) {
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
    public void firstPageData(ArrayList<ServiceBean> serviceBeanList) {
        // A null or empty list shows the no-data view. Either branch stops the refresh header.
        if (serviceBeanList == null || serviceBeanList.size() == 0) {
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
            // Replaces the adapter data instead of appending to it.
            serviceAdapter.setNewData(serviceBeanList);
            refreshLayout.setEnableRefresh(true);
            // With 10 or more tiles the adapter's load-more is marked complete, so more may
            // follow. Below that, load-more is ended.
            if (serviceBeanList.size() >= 10) {
                serviceAdapter.loadMoreComplete();
            } else {
                serviceAdapter.loadMoreEnd(false);
            }
            refreshLayout.finishRefresh();
        }
        // Scans for the exact fast-bill jump URL literal, title included. Each non-matching entry
        // writes "0" and the first match writes "1" and returns. So [A, fastBill] saves "0" and
        // then "1", a list with no match ends at "0", and a null or empty list leaves the stored
        // flag as it was.
        if (serviceBeanList != null && serviceBeanList.size() > 0) {
            for (int i = 0; i < serviceBeanList.size(); i++) {
                if (serviceBeanList.get(i).getJump_android_url().equals("app/fastBill?title=快速提单")) {
                    SystemPreferences.save("quickOrder", "1");
                    return;
                }
                SystemPreferences.save("quickOrder", "0");
            }
        }
    }

    /**
     * Shows the error view, whose retry button calls getMunDataCanToLogin(true) again, and stops
     * the refresh header.
     */
    @Override
    public void firstPageDataError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
    }

    /**
     * Marks the adapter's load-more as failed and leaves the list's visibility as it is.
     */
    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        serviceAdapter.loadMoreFail();
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * Stores the response for click lookup and restarts the banner with the fresh image list. Each
     * image keeps its list index, so a clicked position maps back to its entry.
     */
    @Override
    public void getBannerSucess(BannerBean bannerBean) {
        Log.i("7777", "ok");
        images = new ArrayList<>();
        mBannerBean = bannerBean;
        for (int i = 0; i < bannerBean.getList().size(); i++) {
            images.add(bannerBean.getList().get(i).getImg_url());
        }
        banner.setImages(images)
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void getBannerError(int code, String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * True only while the fragment is attached and has a view, so callbacks can be skipped
     * otherwise.
     */
    @Override
    public boolean isActive() {
        return this.isAdded() && getView() != null;
    }

    /**
     * Installed version name, set by isUp.
     */
    String versionName = "";

    /**
     * If the installed version can't be read, it returns without prompting. Otherwise it opens the
     * update screen with request code 33 when need_update is "1" and the installed name differs
     * from the newest version in any way, not only when it is older.
     */
    @Override
    public void isUp(VersionAll mVersionAll) {
        // 获取packagemanager的实例
        try {

            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            Log.w("WorkspaceFragment", "package lookup failed", e);
            return;
        }

        if (mVersionAll.getNeed_update().equals("1") &&!versionName.equals(mVersionAll.getNewversion().getVersion())) {
            //弹窗
            Bundle bundle = new Bundle();
            bundle.putSerializable("versionBean", mVersionAll);
            ActivityRouter.routeTo(getActivity(), UpVersionActivity2.class, 33,bundle);
        }
    }

    /**
     * Version check errors are ignored.
     */
    @Override
    public void getisUpError(int code, String msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view comes from the base class and is bound again here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Releases the presenter's subscriptions when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void OnBannerClick(int position) {
        // The click event is logged even when no page opens.
        MobclickAgent.onEvent(getActivity(),"ADWorkRoot");
        if (mBannerBean!=null){
            // The position indexes the stored banner list. An entry with an empty link opens
            // nothing.
            if (!TextUtils.isEmpty(mBannerBean.getList().get(position).getLink_url())){
                Bundle bundle = new Bundle();
                String url =mBannerBean.getList().get(position).getLink_url();
                bundle.putString(MessageFragment.MESSAGE_DATA, url);
                ActivityRouter.routeTo(getActivity(), MessageWebActivity.class, bundle);
            }
        }
    }
}
