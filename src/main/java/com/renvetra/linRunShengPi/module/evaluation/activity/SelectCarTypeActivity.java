/*
 * Runs a three-step car picker: a brand list, then the series of the chosen brand, then the models
 * of the chosen series, each in its own RecyclerView column inside one shared parent. The activity
 * asks a presenter for brands on create, for series on a brand click and for models on a series
 * click; the presenter answers through the View callbacks, which fill the adapters and start width
 * animations. The columns share the parent width mWidth, measured once after layout, and at rest
 * either one column fills it or two columns take half each. Picking a model puts the three chosen
 * entities into the result intent as JSON and finishes.
 */
package com.renvetra.linRunShengPi.module.evaluation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.evaluation.adapter.CarBrandAdapter;
import com.renvetra.linRunShengPi.module.evaluation.adapter.CarModelAdapter;
import com.renvetra.linRunShengPi.module.evaluation.adapter.CarSeriesAdapter;
import com.renvetra.linRunShengPi.module.evaluation.contract.SelectCarTypeContract;
import com.renvetra.linRunShengPi.module.evaluation.presenter.SelectCarTypePresenter;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrand;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModel;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeries;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.UIUtils;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.StickyHeaderItemDecoration;
import com.renvetra.linRunShengPi.view.widget.SlideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：选择车辆类型
 */

public class SelectCarTypeActivity extends BaseActivity implements SelectCarTypeContract.View {

    /**
     * Length in milliseconds of every column width animation below.
     */
    private static final int DURATION = 300;

    @BindView(R.id.rvCarBrand)
    RecyclerView rvCarBrand;
    @BindView(R.id.rvCarSeries)
    RecyclerView rvCarSeries;
    @BindView(R.id.rvCarModel)
    RecyclerView rvCarModel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.slideBar)
    SlideBar slideBar;
    @BindView(R.id.tvCarSeriesBack)
    TextView tvCarSeriesBack;
    @BindView(R.id.llytCarSeriesBack)
    LinearLayout llytCarSeriesBack;
    @BindView(R.id.tvCarModelBack)
    TextView tvCarModelBack;
    @BindView(R.id.llytCarModelBack)
    LinearLayout llytCarModelBack;
    @BindView(R.id.llytCarBrand)
    LinearLayout llytCarBrand;
    @BindView(R.id.llytCarSeries)
    LinearLayout llytCarSeries;
    @BindView(R.id.llytCarModel)
    LinearLayout llytCarModel;

    /**
     * The activity itself, passed as the Context to UIUtils in initToolbar.
     */
    private Context mContext = SelectCarTypeActivity.this;
    /**
     * Assigned only in setPresenter, never from the constructor call in onCreate.
     */
    private SelectCarTypeContract.Presenter mPresenter;
    private CarBrandAdapter mCarBrandAdapter;
    private CarSeriesAdapter mCarSeriesAdapter;
    private CarModelAdapter mCarModelAdapter;

    /**
     * Width of the columns' parent in pixels; it stays 0 until the Runnable posted in
     * initViewWidth runs, and every animation splits it in halves, so 1080 gives two 540-pixel
     * columns.
     */
    private int mWidth;//父布局宽度
    /**
     * The brand, series and model picked so far; each is set when its item is clicked, without
     * waiting for the matching response, and all three are read only when a model is clicked.
     */
    private CarBrand mSelectedCarBrand;
    private CarSeries mSelectedCarSeries;
    private CarModel mSelectedCarModel;

    /**
     * The optional bundle travels with the launch intent, and because the model click reuses
     * getIntent(), those extras also come back in the result intent.
     */
    public static void startThisActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SelectCarTypeActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned object is not kept here; mPresenter is assigned only in setPresenter, so
        // the next line works only if this constructor passes itself to setPresenter.
        new SelectCarTypePresenter(this, this);
        mPresenter.start();

        // The loading dialog stays up until getCarBrandsSucceed or getCarBrandsFailed hides it.
        showLoadingDialog();
        mPresenter.getCarBrands();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_car_type;
    }

    @Override
    protected void getViews() {
        super.getViews();

        // Fills every @BindView field; those views are null before this runs, so all init and
        // listener methods must come after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // initAdatpers must run before setItemDecorations, because each decoration builder takes
        // its adapter, and before setListeners, which registers click listeners on those adapters.
        initToolbar();
        initViewWidth();
        initRecyclerViews();
        initAdatpers();
        setItemDecorations();
        initSlideBar();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // toolbar的返回按钮监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow closes the screen without setting a result.
                finish();
            }
        });

        // 右侧系列的返回按钮监听
        llytCarSeriesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model column is GONE only while brand and series share the screen; otherwise
                // series and model are showing and brand is hidden, which needs a different
                // animation to bring the brand list back at full width.
                if (llytCarModel.getVisibility() == View.GONE)
                    showBrandHideSeries();
                else
                    showBrandHideSeriesAndModel();
            }
        });

        // 右侧车系、车型的返回按钮监听
        llytCarModelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the series-and-model state this brings brand back beside series and shrinks
                // the model column to zero.
                showBrandAndSeriesHideModel();
            }
        });

        // 侧边滑动条监听
        slideBar.setOnLetterChangedListener(new SlideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The picked letter is shown as a toast while the brand list jumps to it.
                ToastUtil.showToast(letter, Toast.LENGTH_SHORT);
                int position = mCarBrandAdapter.getPositionOfLetter(letter);
                // A negative position means the adapter found no brand for this letter, and the
                // list stays where it is.
                if (position >= 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvCarBrand.getLayoutManager();
                    // Offset 0 puts the item at that position at the top of the visible list.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    linearLayoutManager.setStackFromEnd(true);
                }
            }
        });

        // 汽车品牌列表监听
        mCarBrandAdapter.setOnItemClickListener(new CarBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarBrand carBrand) {
                // The brand is recorded at click time, before the series request answers, so it
                // stays the selection even if that request fails.
                showLoadingDialog();
                mPresenter.getCarSeries(carBrand.brandId);
                mSelectedCarBrand = carBrand;
            }
        });
        // 汽车系列列表监听
        mCarSeriesAdapter.setOnItemClickListener(new CarSeriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarSeries carSeries) {
                showLoadingDialog();
                // Same flow as a brand click: the series is stored at once, and the model column
                // opens only when getCarModelSucceed arrives.
                mPresenter.getCarModels(carSeries.seriesId);
                mSelectedCarSeries = carSeries;
            }
        });
        // 汽车型号列表监听
        mCarModelAdapter.setOnItemClickListener(new CarModelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarModel carModel) {
                mSelectedCarModel = carModel;

                // The launching intent is reused as the result, so its original extras go back
                // together with the three JSON strings keyed carBrand, carSeries and carModel.
                Intent intent = getIntent();
                intent.putExtra("carBrand", new Gson().toJson(mSelectedCarBrand));
                intent.putExtra("carSeries", new Gson().toJson(mSelectedCarSeries));
                intent.putExtra("carModel", new Gson().toJson(mSelectedCarModel));
                setResult(RESULT_OK, intent);
                // finish() delivers RESULT_OK and this intent to the caller.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onDialogDismiss makes the same unsubscribe call, so it can run more than once for one
        // screen.
        mPresenter.unsubscribe();
    }

    /**
     * 获取视图宽度，并初始化宽度
     */
    private void initViewWidth() {
        // Posting defers the read until after the first layout pass; read directly here, the
        // parent's getWidth() would still be 0.
        llytCarBrand.post(new Runnable() {
            @Override
            public void run() {
                // The brand column takes the full parent width and the other two collapse to 0,
                // which is the starting state every animation below assumes.
                mWidth = ((ViewGroup)llytCarBrand.getParent()).getWidth();
                // 设置品牌list宽度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                params.width = mWidth;
                llytCarBrand.setLayoutParams(params);
                // 设置系列list宽度
                params = (LinearLayout.LayoutParams) llytCarSeries.getLayoutParams();
                params.width = 0;
                llytCarSeries.setLayoutParams(params);
                // 设置车型list宽度
                params = (LinearLayout.LayoutParams) llytCarModel.getLayoutParams();
                params.width = 0;
                llytCarModel.setLayoutParams(params);
            }
        });
    }

    /**
     * 初始化toolbar的控件
     */
    private void initToolbar() {
        // From API 19 on, UIUtils adds the status bar height to the toolbar's padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            UIUtils.setPaddingOfToolbarAddStatusBarHeight(mContext, toolbar);
        }

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        // This local shadows the bound textView field; both use R.id.textView, here looked up
        // within the toolbar.
        TextView textView = (TextView) toolbar.findViewById(R.id.textView);
        textView.setText(getString(R.string.select_car_type));
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 初始化侧边滑动条
     */
    private void initSlideBar() {
        // 27 tags: a localized hot entry first, then A to Z; the chosen string goes unchanged to
        // CarBrandAdapter.getPositionOfLetter in the slide bar listener.
        String[] tags = {
                getString(R.string.hot),
                "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
        };
        slideBar.setTags(tags);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        rvCarBrand.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on all three lists.
        rvCarBrand.setNestedScrollingEnabled(false);
        rvCarSeries.setLayoutManager(new LinearLayoutManager(this));
        rvCarSeries.setNestedScrollingEnabled(false);
        rvCarModel.setLayoutManager(new LinearLayoutManager(this));
        rvCarModel.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化数据适配器
     */
    private void initAdatpers() {
        mCarBrandAdapter = new CarBrandAdapter(this);
        rvCarBrand.setAdapter(mCarBrandAdapter);
        mCarSeriesAdapter = new CarSeriesAdapter(this);
        rvCarSeries.setAdapter(mCarSeriesAdapter);
        mCarModelAdapter = new CarModelAdapter(this);
        rvCarModel.setAdapter(mCarModelAdapter);
    }

    /**
     * 设置RecyclerView的ItemDecoration
     */
    private void setItemDecorations() {
        // Each list gets a sticky header decoration with the same styling; only the adapter it
        // reads from differs.
        setCarBrandItemDecoration();
        setCarSeriesItemDecoration();
        setCarModelItemDecoration();
    }

    /**
     * 设置汽车品牌ItemDecoration
     */
    private void setCarBrandItemDecoration() {
        // The builder takes the adapter so the decoration can read headers from it; header height
        // y100, divider y1, left-aligned text offset by x30.
        StickyHeaderItemDecoration.Builder builder = new StickyHeaderItemDecoration.Builder(mCarBrandAdapter)
                .setHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.y100))
                .setHeaderColor(getResources().getColor(R.color.windowColorBg))
                .setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.y1))
                .setDividerColor(getResources().getColor(R.color.windowColorBg))
                .setGravity(StickyHeaderItemDecoration.GRAVITY_LEFT)
                .setOffset(getResources().getDimensionPixelOffset(R.dimen.x30))
                .setTextSize(getResources().getDimensionPixelSize(R.dimen.px_30))
                .setTextColor(getResources().getColor(R.color.textColorPrimary));
        rvCarBrand.addItemDecoration(builder.build());
    }

    /**
     * 设置汽车系列ItemDecoration
     */
    private void setCarSeriesItemDecoration() {
        StickyHeaderItemDecoration.Builder builder = new StickyHeaderItemDecoration.Builder(mCarSeriesAdapter)
                .setHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.y100))
                .setHeaderColor(getResources().getColor(R.color.windowColorBg))
                .setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.y1))
                .setDividerColor(getResources().getColor(R.color.windowColorBg))
                .setGravity(StickyHeaderItemDecoration.GRAVITY_LEFT)
                .setOffset(getResources().getDimensionPixelOffset(R.dimen.x30))
                .setTextSize(getResources().getDimensionPixelSize(R.dimen.px_30))
                .setTextColor(getResources().getColor(R.color.textColorPrimary));
        rvCarSeries.addItemDecoration(builder.build());
    }

    /**
     * 设置汽车型号ItemDecoration
     */
    private void setCarModelItemDecoration() {
        StickyHeaderItemDecoration.Builder builder = new StickyHeaderItemDecoration.Builder(mCarModelAdapter)
                .setHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.y100))
                .setHeaderColor(getResources().getColor(R.color.windowColorBg))
                .setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.y1))
                .setDividerColor(getResources().getColor(R.color.windowColorBg))
                .setGravity(StickyHeaderItemDecoration.GRAVITY_LEFT)
                .setOffset(getResources().getDimensionPixelOffset(R.dimen.x30))
                .setTextSize(getResources().getDimensionPixelSize(R.dimen.px_30))
                .setTextColor(getResources().getColor(R.color.textColorPrimary));
        rvCarModel.addItemDecoration(builder.build());
    }

    /**
     * 显示品牌列，隐藏车系列
     */
    private void showBrandHideSeries() {
        // Goes from brand and series at half width each back to brand alone: with mWidth 1080,
        // value runs 0 to 540, brand grows from 540 to 1080 and series shrinks from 540 to 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);

        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // 更新品牌列宽度
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                params1.width = mWidth / 2 + value;
                llytCarBrand.setLayoutParams(params1);
                // 更新车系列宽度
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) llytCarSeries.getLayoutParams();
                params2.width = mWidth / 2 - value;
                llytCarSeries.setLayoutParams(params2);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Visibility is set at the start so the brand column and slide bar are drawn while
            // they widen.
            @Override
            public void onAnimationStart(Animator animation) {
                // 显示品牌列，侧边滑块
                llytCarBrand.setVisibility(View.VISIBLE);
                slideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏车系列表和车系车型布局
                llytCarSeries.setVisibility(View.GONE);
                llytCarModel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 显示品牌列，隐藏车系、车型列
     */
    private void showBrandHideSeriesAndModel() {
        // Used when brand is hidden and series and model share the screen: brand grows as value*2
        // from 0 to mWidth while series and model each shrink from mWidth/2 to 0; with 1080, brand
        // is 0, 540 and 1080 at value 0, 270 and 540.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);

        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // 更新品牌列宽度
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                params1.width = value * 2;
                llytCarBrand.setLayoutParams(params1);
                // 更新车系列宽度
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) llytCarSeries.getLayoutParams();
                params2.width = mWidth / 2 - value;
                llytCarSeries.setLayoutParams(params2);
                // 更新车型列宽度
                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) llytCarModel.getLayoutParams();
                params3.width = mWidth / 2 - value;
                llytCarModel.setLayoutParams(params3);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 显示品牌列，侧边滑块
                llytCarBrand.setVisibility(View.VISIBLE);
                slideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏车系列表和车系车型布局
                llytCarSeries.setVisibility(View.GONE);
                llytCarModel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 显示品牌列和车系列
     */
    private void showBrandAndSeries() {
        // Opens the series column beside brand: brand shrinks as mWidth - value and series grows
        // as value, so with 1080 both end at 540; with an odd width such as 1081, brand ends at
        // 541 and series at 540, still summing to the parent width.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // 更新品牌列宽度
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                params1.width = mWidth - value;
                llytCarBrand.setLayoutParams(params1);
                // 更新车系列宽度
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) llytCarSeries.getLayoutParams();
                params2.width = value;
                llytCarSeries.setLayoutParams(params2);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 显示品牌列，车系列和侧边滑块
                llytCarBrand.setVisibility(View.VISIBLE);
                llytCarSeries.setVisibility(View.VISIBLE);
                slideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏车系车型布局
                llytCarModel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 显示品牌、车系列，隐藏车型列
     */
    private void showBrandAndSeriesHideModel() {
        // Brand grows from 0 to mWidth/2 while model shrinks from mWidth/2 to 0; series is not
        // touched and keeps the half width it already has.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);

        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // 更新品牌列宽度
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                params1.width = value;
                llytCarBrand.setLayoutParams(params1);
                // 更新车型列宽度
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) llytCarModel.getLayoutParams();
                params2.width = mWidth / 2 - value;
                llytCarModel.setLayoutParams(params2);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 显示品牌列，车系列和侧边滑块
                llytCarBrand.setVisibility(View.VISIBLE);
                llytCarSeries.setVisibility(View.VISIBLE);
                slideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏车系车型布局
                llytCarModel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 显示车系、车型列和隐藏品牌列
     */
    private void showSeriesAndModelHideBrand() {
        // Brand shrinks from mWidth/2 to 0 and model grows from 0 to mWidth/2; series keeps its
        // half, so at the end series and model each take half of mWidth.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);

        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // 更新品牌列宽度
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                params1.width = mWidth / 2 - value;
                llytCarBrand.setLayoutParams(params1);
                // 更新车型列宽度
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) llytCarModel.getLayoutParams();
                params2.width = value;
                llytCarModel.setLayoutParams(params2);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 只显示车系列和车型列
                llytCarSeries.setVisibility(View.VISIBLE);
                llytCarModel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏品牌列布局
                llytCarBrand.setVisibility(View.GONE);
                // The slide bar only indexes brands, so it is hidden together with the brand
                // column.
                slideBar.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @Override
    public void setPresenter(SelectCarTypeContract.Presenter presenter) {
        // Every other method here that uses mPresenter depends on this having run first.
        mPresenter = presenter;
    }

    @Override
    public void getCarBrandsSucceed(List<CarBrand> carBrands) {
        hideLoadingDialog();

        // 设置数据
        mCarBrandAdapter.setRawDatas(carBrands);
        mCarBrandAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCarBrandsFailed(int code, String msg) {
        hideLoadingDialog();

        // Only the presenter's message text is added to the toast.
        ToastUtil.showToast("获取品牌数据失败：" + msg, Toast.LENGTH_LONG);
    }

    @Override
    public void getCarSeriesSucceed(List<CarSeries> carSeries) {
        hideLoadingDialog();

        mCarSeriesAdapter.setRawDatas(carSeries);
        // Clears any series still highlighted from the previous brand.
        mCarSeriesAdapter.unSelectAll();
        mCarSeriesAdapter.notifyDataSetChanged();

        if (llytCarSeries.getVisibility() == View.GONE) {// 之前没显示车系，打开动画
            showBrandAndSeries();
        }
    }

    @Override
    public void getCarSeriesFailed(int code, String msg) {
        hideLoadingDialog();

        // The previous brand's series are emptied rather than left on screen, while the columns
        // keep their current widths and visibility.
        mCarSeriesAdapter.clearDatas();
        mCarSeriesAdapter.unSelectAll();
        mCarSeriesAdapter.notifyDataSetChanged();

        ToastUtil.showToast(getString(R.string.get_car_series_failed), Toast.LENGTH_SHORT);
    }

    @Override
    public void getCarModelSucceed(List<CarModel> carModels) {
        hideLoadingDialog();

        if (llytCarModel.getVisibility() == View.GONE) {// 之前没显示车型，打开动画
            showSeriesAndModelHideBrand();
        }

        // The data is set right after the animation starts, so the list fills while the column is
        // still widening.
        mCarModelAdapter.setRawDatas(carModels);
        mCarModelAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCarModelFailed(int code, String msg) {
        hideLoadingDialog();

        // The old model list is emptied so it is never shown under a newly clicked series whose
        // request failed.
        mCarModelAdapter.setRawDatas(new ArrayList<CarModel>());
        mCarModelAdapter.notifyDataSetChanged();

        ToastUtil.showToast(getString(R.string.get_car_model_failed), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onDialogDismiss() {
        super.onDialogDismiss();

        // Dismissing the loading dialog also calls unsubscribe on the presenter, the same call
        // onDestroy makes.
        mPresenter.unsubscribe();
    }
}
