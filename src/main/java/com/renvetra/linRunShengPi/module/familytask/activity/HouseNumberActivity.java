/*
 * Lets the user enter a house number for a work record and saves it on the server. initViews reads
 * work_id from the intent; a click on tv checks the trimmed input and calls getData, which sends
 * the token, work_id and text through setHouseNumber. On success the same trimmed text goes back
 * to the caller under "HouseNumber", with ApplicationInfoActivity.RE_HOUSE_NUMBER_CODE as the
 * result code, and the screen closes.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HouseNumberActivity extends BaseActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ceHouserNumber)
    ClearEditText ceHouserNumber;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Set in initViews from the "work_id" extra; it is null if the caller supplied none.
     */
    private String work_id;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_housenumber;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "门牌号");
        work_id = getIntent().getStringExtra("work_id");
    }

    /**
     * The field is read and trimmed twice, once for the request and once in onSuccess, and each
     * read takes the text shown at that moment.
     */
    public void getData() {
        showLoadingDialog();
        ApplicationInfoRepositiory
                .getInstance()
                .setHouseNumber(
                        UserManager.getInstance().getTokenString(),
                        work_id,
                        ceHouserNumber.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Toast.makeText(HouseNumberActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("HouseNumber", ceHouserNumber.getText().toString().trim());
                        // The result code, rather than RESULT_OK, tells the caller which child
                        // screen returned; the intent carries the new number.
                        setResult(ApplicationInfoActivity.RE_HOUSE_NUMBER_CODE, intent);
                        finish();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // A server-reported failure is only logged; the user gets no message and
                        // the screen stays open.
                        Logger.i("ApplicationInfoRepositiory", msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.i("ApplicationInfoRepositiory", "onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error and completion paths both hide the loading dialog shown when
                        // the request starts.
                        hideLoadingDialog();
                        Logger.i("ApplicationInfoRepositiory", "onError");

                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    @OnClick({R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv:
                // Input made only of spaces, such as "  ", trims to empty and shows the prompt
                // instead of sending a request.
                if (!TextUtils.isEmpty(ceHouserNumber.getText().toString().trim())) {
                    getData();
                } else {
                    Toast.makeText(HouseNumberActivity.this, "请输入门牌号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
