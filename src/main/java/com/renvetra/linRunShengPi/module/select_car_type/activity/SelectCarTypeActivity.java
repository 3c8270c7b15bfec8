/*
 * Runs a three-step car picker: a brand list, then the series of the picked brand, then the models
 * of the picked series, shown side by side as panels whose widths are animated. Each item tap
 * shows the loading dialog and asks the presenter for the next level. The presenter answers
 * through the Succeed/Failed callbacks, which fill the matching adapter and, if that panel is
 * hidden, start a width animation. All panels share one width, mWidth, measured after the first
 * layout; the animations move between the brand panel alone at full width and two panels at half
 * width each. Picking a model returns the three picks as JSON extras with RESULT_OK.
 */
package com.renvetra.linRunShengPi.module.select_car_type.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.select_car_type.adapter.CarBrandAdapter;
import com.renvetra.linRunShengPi.module.select_car_type.adapter.CarModelAdapter;
import com.renvetra.linRunShengPi.module.select_car_type.adapter.CarSeriesAdapter;
import com.renvetra.linRunShengPi.module.select_car_type.contract.SelectCarTypeContract;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrand;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModel;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeries;
import com.renvetra.linRunShengPi.module.select_car_type.presenter.SelectCarTypePresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.StickyHeaderItemDecoration;
import com.renvetra.linRunShengPi.view.widget.SlideBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCarTypeActivity extends BaseActivity implements SelectCarTypeContract.View {

    /**
     * Length in milliseconds of each of the five panel width animations.
     */
    private static final int DURATION = 300;

    private Context mContext = this;
    private Toolbar toolbar;
    /**
     * Letter index for the brand list; the animations show and hide it together with llytCarBrand.
     */
    private SlideBar slideBar;

    private LinearLayout llytCarBrand;//品牌布局
    private LinearLayout llytCarSeries;//车系布局
    private TextView tvCarSeriesBack;//车系标题
    private LinearLayout llytCarSeriesBack;//车系返回布局
    private LinearLayout llytCarModel;//车型布局
    private TextView tvCarModelBack;//车型标题
    private LinearLayout llytCarModelBack;//车型返回布局
    private RecyclerView rvCarBrand;//品牌recyclerview
    private RecyclerView rvCarSeries;//车系recyclerview
    private RecyclerView rvCarModel;//车型recyclerview

    private CarBrandAdapter mCarBrandAdapter;//品牌适配器
    private CarSeriesAdapter mCarSeriesAdapter;//车系适配器
    private CarModelAdapter mCarModelAdapter;//车型适配器

    private SelectCarTypeContract.Presenter mPresenter;

    /**
     * Width of the panels' parent in pixels, set once by the runnable posted in initViewWidth;
     * each animation splits it into halves, e.g. 1080 gives 540-pixel panels. It stays 0 until
     * that runnable has run.
     */
    private int mWidth;//最大宽度

    /**
     * Kept across the three steps so the model tap can return all three picks; each is replaced on
     * every later tap at its level, even if the request that follows fails.
     */
    private CarBrand mSelectedCarBrand;//选择的品牌
    private CarSeries mSelectedCarSeries;//选择的车系
    private CarModel mSelectedCarModel;//选择的车型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not kept here; mPresenter is assigned only in setPresenter, so
        // getCarBrands below needs that call to have happened while the presenter was constructed.
        new SelectCarTypePresenter(this, this);
        showLoadingDialog();
        // The brand list is loaded once, at start; getCarBrandsSucceed or getCarBrandsFailed hides
        // the dialog again.
        mPresenter.getCarBrands();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_car_type;
    }

    @Override
    protected void getViews() {
        super.getViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        slideBar = (SlideBar) findViewById(R.id.slideBar);
        llytCarBrand = (LinearLayout) findViewById(R.id.llytCarBrand);
        llytCarSeries = (LinearLayout) findViewById(R.id.llytCarSeries);
        llytCarModel = (LinearLayout) findViewById(R.id.llytCarModel);
        rvCarBrand = (RecyclerView) findViewById(R.id.rvCarBrand);
        rvCarSeries = (RecyclerView) findViewById(R.id.rvCarSeries);
        rvCarModel = (RecyclerView) findViewById(R.id.rvCarModel);
        tvCarSeriesBack = (TextView) findViewById(R.id.tvCarSeriesBack);
        tvCarModelBack = (TextView) findViewById(R.id.tvCarModelBack);
        llytCarSeriesBack = (LinearLayout) findViewById(R.id.llytCarSeriesBack);
        llytCarModelBack = (LinearLayout) findViewById(R.id.llytCarModelBack);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "选择车型");
        initViewWidth();
        initRecyclerViews();
        // The adapters must exist before setItemDecorations, which hands each one to its
        // decoration builder, and before setListeners attaches click listeners to them.
        initAdatpers();
        setItemDecorations();
        initSlideBar();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Toolbar back finishes without calling setResult, so the caller gets the default
        // cancelled result; RESULT_OK comes only from a model tap.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llytCarSeriesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A GONE model panel means the screen is brand plus series; otherwise it is series
                // plus model, with the brand panel at width 0 and hidden. Each case needs its own
                // animation back to the brand list alone.
                if (llytCarModel.getVisibility() == View.GONE) {
                    showBrandHideSeries();
                } else {
                    showBrandHideSeriesAndModel();
                }
            }
        });
        llytCarModelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes from series plus model back to brand plus series; the series panel keeps
                // its half width throughout.
                showBrandAndSeriesHideModel();
            }
        });
        slideBar.setOnLetterChangedListener(new SlideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Shows the touched tag as a toast, then scrolls the brand list so the position
                // the adapter reports for that tag sits at the top (offset 0). A negative position
                // leaves the list where it is.
                ToastUtil.showToast(letter, Toast.LENGTH_SHORT);
                int position = mCarBrandAdapter.getPositionOfLetter(letter);
                if (position >= 0) {
                    // The cast holds because initRecyclerViews gives rvCarBrand a
                    // LinearLayoutManager.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvCarBrand.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    linearLayoutManager.setStackFromEnd(true);
                }
            }
        });
        mCarBrandAdapter.setOnItemClickListener(new CarBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarBrand carBrand) {
                // The brand is stored as soon as it is tapped; getCarSeriesSucceed later fills the
                // series panel and opens it if it is hidden.
                showLoadingDialog();
                mPresenter.getCarSeries(carBrand.brandName);
                mSelectedCarBrand = carBrand;
            }
        });
        mCarSeriesAdapter.setOnItemClickListener(new CarSeriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarSeries carSeries) {
                showLoadingDialog();
                // Series are requested by name, brands by brandName; getCarModelSucceed opens the
                // model panel.
                mPresenter.getCarModels(carSeries.name);
                mSelectedCarSeries = carSeries;
            }
        });
        mCarModelAdapter.setOnItemClickListener(new CarModelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarModel carModel) {
                mSelectedCarModel = carModel;
                // The result goes back in the Intent this activity was started with, so any extras
                // it already carried return as well. Each pick is serialised with Gson under the
                // keys carBrand, carSeries and carModel.
                Intent data = getIntent();
                data.putExtra("carBrand", new Gson().toJson(mSelectedCarBrand));
                data.putExtra("carSeries", new Gson().toJson(mSelectedCarSeries));
                data.putExtra("carModel", new Gson().toJson(mSelectedCarModel));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the presenter's unsubscribe when the screen is destroyed; onDialogDismiss does the
        // same when the loading dialog closes.
        mPresenter.unsubscribe();
    }

    private void initViewWidth() {
        // Posting delays the measurement until after the views have been laid out, because before
        // layout the parent's getWidth() returns 0. The brand panel then takes the full width and
        // the other two start at 0, which is the brand-only state the animations start from.
        llytCarBrand.post(new Runnable() {
            @Override
            public void run() {
                mWidth = ((ViewGroup) llytCarBrand.getParent()).getWidth();
                LinearLayout.LayoutParams layoutParamsCarBrand = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                layoutParamsCarBrand.width = mWidth;
                llytCarBrand.setLayoutParams(layoutParamsCarBrand);

                LinearLayout.LayoutParams layoutParamsCarSeries = (LinearLayout.LayoutParams) llytCarSeries.getLayoutParams();
                layoutParamsCarSeries.width = 0;
                llytCarSeries.setLayoutParams(layoutParamsCarSeries);

                LinearLayout.LayoutParams layoutParamsCarModel = (LinearLayout.LayoutParams) llytCarModel.getLayoutParams();
                layoutParamsCarModel.width = 0;
                llytCarModel.setLayoutParams(layoutParamsCarModel);
            }
        });
    }

    private void initSlideBar() {
        // The first tag groups the popular brands, followed by A to Z. Tapping a tag passes this
        // exact string to the adapter's getPositionOfLetter.
        slideBar.setTags(new String[]{"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"});
    }

    private void initRecyclerViews() {
        rvCarBrand.setLayoutManager(new LinearLayoutManager(this));
        rvCarBrand.setNestedScrollingEnabled(false);
        rvCarSeries.setLayoutManager(new LinearLayoutManager(this));
        rvCarSeries.setNestedScrollingEnabled(false);
        rvCarModel.setLayoutManager(new LinearLayoutManager(this));
        rvCarModel.setNestedScrollingEnabled(false);
    }

    private void initAdatpers() {
        mCarBrandAdapter = new CarBrandAdapter(this);
        rvCarBrand.setAdapter(mCarBrandAdapter);
        mCarSeriesAdapter = new CarSeriesAdapter(this);
        rvCarSeries.setAdapter(mCarSeriesAdapter);
        mCarModelAdapter = new CarModelAdapter(this);
        rvCarModel.setAdapter(mCarModelAdapter);
    }

    private void setItemDecorations() {
        setCarBrandItemDecoration();
        setCarSeriesItemDecoration();
        setCarModelItemDecoration();
    }

    private void setCarBrandItemDecoration() {
        // All three decorations use the same header height (y100), divider height (y1), colours
        // and left-aligned text offset (x30). They differ only in the adapter handed to the
        // Builder.
        StickyHeaderItemDecoration.Builder builder = new StickyHeaderItemDecoration.Builder(mCarBrandAdapter).setHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.y100)).setHeaderColor(getResources().getColor(R.color.color_bottom)).setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.y1)).setDividerColor(getResources().getColor(R.color.color_bottom)).setGravity(StickyHeaderItemDecoration.GRAVITY_LEFT).setOffset(getResources().getDimensionPixelOffset(R.dimen.x30)).setTextSize(getResources().getDimensionPixelSize(R.dimen.x28)).setTextColor(getResources().getColor(R.color.text_color_primary));
        rvCarBrand.addItemDecoration(builder.build());
    }

    private void setCarSeriesItemDecoration() {
        StickyHeaderItemDecoration.Builder builder = new StickyHeaderItemDecoration.Builder(mCarSeriesAdapter).setHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.y100)).setHeaderColor(getResources().getColor(R.color.color_bottom)).setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.y1)).setDividerColor(getResources().getColor(R.color.color_bottom)).setGravity(StickyHeaderItemDecoration.GRAVITY_LEFT).setOffset(getResources().getDimensionPixelOffset(R.dimen.x30)).setTextSize(getResources().getDimensionPixelSize(R.dimen.x28)).setTextColor(getResources().getColor(R.color.text_color_primary));
        rvCarSeries.addItemDecoration(builder.build());
    }

    private void setCarModelItemDecoration() {
        StickyHeaderItemDecoration.Builder builder = new StickyHeaderItemDecoration.Builder(mCarModelAdapter).setHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.y100)).setHeaderColor(getResources().getColor(R.color.color_bottom)).setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.y1)).setDividerColor(getResources().getColor(R.color.color_bottom)).setGravity(StickyHeaderItemDecoration.GRAVITY_LEFT).setOffset(getResources().getDimensionPixelOffset(R.dimen.x30)).setTextSize(getResources().getDimensionPixelSize(R.dimen.x28)).setTextColor(getResources().getColor(R.color.text_color_primary));
        rvCarModel.addItemDecoration(builder.build());
    }

    private void showBrandHideSeries() {
        // Goes from brand plus series to brand alone. value runs from 0 to mWidth/2, so the brand
        // panel grows from half to full width while the series panel shrinks to 0. With mWidth
        // 1080, at value 270 they are 810 and 270.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParamsCarBrand = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                layoutParamsCarBrand.width = mWidth / 2 + value;
                llytCarBrand.setLayoutParams(layoutParamsCarBrand);

                LinearLayout.LayoutParams layoutParamsBusinessCarSeries = (LinearLayout.LayoutParams) llytCarSeries.getLayoutParams();
                layoutParamsBusinessCarSeries.width = mWidth / 2 - value;
                llytCarSeries.setLayoutParams(layoutParamsBusinessCarSeries);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llytCarBrand.setVisibility(View.VISIBLE);
                slideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both panels are hidden only at the end so they stay laid out while they shrink.
                // The model panel is already GONE when this runs, per the back-button check.
                llytCarSeries.setVisibility(View.GONE);
                llytCarModel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void showBrandHideSeriesAndModel() {
        // Goes from series plus model, with the brand panel at 0, to brand alone. The brand panel
        // grows at twice the rate (value*2) so it takes both halves being released. At value 270
        // of 540: brand 540, series 270, model 270, which is 1080 in total.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParamsCarBrand = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                layoutParamsCarBrand.width = value * 2;
                llytCarBrand.setLayoutParams(layoutParamsCarBrand);

                LinearLayout.LayoutParams layoutParamsBusinessCarSeries = (LinearLayout.LayoutParams) llytCarSeries.getLayoutParams();
                layoutParamsBusinessCarSeries.width = mWidth / 2 - value;
                llytCarSeries.setLayoutParams(layoutParamsBusinessCarSeries);

                LinearLayout.LayoutParams layoutParamsCarModel = (LinearLayout.LayoutParams) llytCarModel.getLayoutParams();
                layoutParamsCarModel.width = mWidth / 2 - value;
                llytCarModel.setLayoutParams(layoutParamsCarModel);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The brand panel and slide bar were left GONE by showSeriesAndModelHideBrand, so
                // they are made visible before the panel widens.
                llytCarBrand.setVisibility(View.VISIBLE);
                slideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llytCarSeries.setVisibility(View.GONE);
                llytCarModel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void showBrandAndSeries() {
        // Goes from brand alone to brand plus series. The brand panel runs from mWidth down to
        // mWidth - mWidth/2 while the series panel grows to mWidth/2. With mWidth 1081 the end
        // widths are 541 and 540, so the full width is still used.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParamsCarBrand = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                layoutParamsCarBrand.width = mWidth - value;
                llytCarBrand.setLayoutParams(layoutParamsCarBrand);

                LinearLayout.LayoutParams layoutParamsCarSeries = (LinearLayout.LayoutParams) llytCarSeries.getLayoutParams();
                layoutParamsCarSeries.width = value;
                llytCarSeries.setLayoutParams(layoutParamsCarSeries);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llytCarBrand.setVisibility(View.VISIBLE);
                llytCarSeries.setVisibility(View.VISIBLE);
                slideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Leaving the model panel GONE is what makes the series back button pick
                // showBrandHideSeries later.
                llytCarModel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void showBrandAndSeriesHideModel() {
        // Goes from series plus model to brand plus series. The brand panel grows from 0 to
        // mWidth/2 while the model panel shrinks from mWidth/2 to 0; the series width is not
        // touched.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParamsCarBrand = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                layoutParamsCarBrand.width = value;
                llytCarBrand.setLayoutParams(layoutParamsCarBrand);

                LinearLayout.LayoutParams layoutParamsCarModel = (LinearLayout.LayoutParams) llytCarModel.getLayoutParams();
                layoutParamsCarModel.width = mWidth / 2 - value;
                llytCarModel.setLayoutParams(layoutParamsCarModel);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llytCarBrand.setVisibility(View.VISIBLE);
                llytCarSeries.setVisibility(View.VISIBLE);
                slideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The series back button reads this GONE state to tell brand plus series apart
                // from series plus model.
                llytCarModel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void showSeriesAndModelHideBrand() {
        // Goes from brand plus series to series plus model. The brand panel shrinks from mWidth/2
        // to 0 while the model panel grows from 0 to mWidth/2, and the series panel keeps its
        // half.
        ValueAnimator animator = ValueAnimator.ofInt(0, mWidth / 2);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParamsCarBrand = (LinearLayout.LayoutParams) llytCarBrand.getLayoutParams();
                layoutParamsCarBrand.width = mWidth / 2 - value;
                llytCarBrand.setLayoutParams(layoutParamsCarBrand);

                LinearLayout.LayoutParams layoutParamsCarModel = (LinearLayout.LayoutParams) llytCarModel.getLayoutParams();
                layoutParamsCarModel.width = value;
                llytCarModel.setLayoutParams(layoutParamsCarModel);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llytCarSeries.setVisibility(View.VISIBLE);
                llytCarModel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The brand panel and its slide bar are hidden only once the panel has reached
                // width 0. Later animations that bring the brand list back make both visible again
                // first.
                llytCarBrand.setVisibility(View.GONE);
                slideBar.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @Override
    protected void onDialogDismiss() {
        super.onDialogDismiss();
        // Calls the presenter's unsubscribe, as onDestroy does. Every presenter request in this
        // class is started right after showLoadingDialog.
        mPresenter.unsubscribe();
    }

    @Override
    public void setPresenter(SelectCarTypeContract.Presenter presenter) {
        // Only assignment of mPresenter; onCreate relies on it being called from the presenter's
        // constructor.
        mPresenter = presenter;
    }

    @Override
    public void getCarBrandsSucceed(List<CarBrand> carBrands) {
        hideLoadingDialog();
        // Replaces the whole brand list. No animation is needed, because the brand panel is the
        // one shown from the start.
        mCarBrandAdapter.setRawDatas(carBrands);
        mCarBrandAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCarBrandsFailed(int code, String msg) {
        hideLoadingDialog();
        ToastUtil.showToast("获取品牌数据失败：" + msg, Toast.LENGTH_LONG);
    }

    @Override
    public void getCarSeriesSucceed(List<CarSeries> carSeries) {
        hideLoadingDialog();
        mCarSeriesAdapter.setRawDatas(carSeries);
        // The selection is cleared because the list now belongs to a different brand. The panel
        // animates open only from the brand-alone state; otherwise the new series simply replace
        // the old ones in place.
        mCarSeriesAdapter.unSelectAll();
        mCarSeriesAdapter.notifyDataSetChanged();
        if (llytCarSeries.getVisibility() == View.GONE) {
            showBrandAndSeries();
        }
    }

    @Override
    public void getCarSeriesFailed(int code, String msg) {
        hideLoadingDialog();
        // On failure the previous brand's series are emptied and the panels keep their widths, so
        // an open series panel shows an empty list.
        mCarSeriesAdapter.clearDatas();
        mCarSeriesAdapter.unSelectAll();
        mCarSeriesAdapter.notifyDataSetChanged();
        ToastUtil.showToast("获取车系失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void getCarModelSucceed(List<CarModel> carModels) {
        hideLoadingDialog();
        // The model panel opens only when it is GONE, i.e. from brand plus series; if it is
        // already showing, a new series tap just refills it. The animation starts before the data
        // is set, so the list fills while the panel widens.
        if (llytCarModel.getVisibility() == View.GONE) {
            showSeriesAndModelHideBrand();
        }
        mCarModelAdapter.setRawDatas(carModels);
        mCarModelAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCarModelFailed(int code, String msg) {
        hideLoadingDialog();
        // As with the series list, the old models are emptied so they are not left under the
        // newly picked series.
        mCarModelAdapter.setRawDatas(new ArrayList<CarModel>());
        mCarModelAdapter.notifyDataSetChanged();
        ToastUtil.showToast("获取车型失败", Toast.LENGTH_SHORT);
    }
}
