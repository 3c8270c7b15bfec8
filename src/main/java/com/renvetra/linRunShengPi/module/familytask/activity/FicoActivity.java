/*
 * Shows a credit score and its reason texts, which it receives over EventBus. initViews registers
 * for events and sets a fixed title and explanation text, and onDestroy unregisters. The sticky
 * subscription delivers the latest WorkCreditBean.FicoBeanX on the main thread, including one
 * posted before this screen opened.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FicoActivity extends BaseActivity {


    @BindView(R.id.ivlook)
    ImageView ivlook;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvFicoScore)
    TextView tvFicoScore;
    @BindView(R.id.tvFicoReason)
    TextView tvFicoReason;
    @BindView(R.id.tvFicoData)
    TextView tvFicoData;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fico;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A sticky event that has already been posted is delivered as soon as the activity
        // registers, so the handler's views must be bound before this call.
        EventBus.getDefault().register(this);


        setupToolBar(true, "Fico评分");
        tvFicoData.setText("总分850，分数越高越好，信用越好");
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(WorkCreditBean.FicoBeanX data) {
        tvFicoScore.setText("评分分数:"+data.getFico().getFc_score());
        try {

            StringBuffer stringBuffer = new StringBuffer();

            // Joins every reason value, each followed by a newline, in the map's iteration order;
            // the keys are not shown.
            Map<String, String> map = data.getFico().getFc_reason();
            Iterator<String> mIterator = map.values().iterator();
            while (mIterator.hasNext()) {
                String next = mIterator.next();
                stringBuffer.append(next+"\n");
            }
            tvFicoReason.setText(stringBuffer );
        }catch (Exception e){
            // If building the list throws, the map's own string form is tried instead; when
            // getFc_reason returns null both attempts fail and the reasons text stays as it was.
            try {
                tvFicoReason.setText(data.getFico().getFc_reason().toString());
            }catch (Exception e1){

            }
        }



    }
}
