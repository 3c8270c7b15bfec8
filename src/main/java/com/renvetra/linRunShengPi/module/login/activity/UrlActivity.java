/*
 * Manages a persisted list of base URLs in a greenDAO table: the user can add one, tap one to make
 * it active through ApiServiceHelp.setUrl, and change a row's URL, rename it or delete it from a
 * right-side swipe menu. initViews sets up the swipe RecyclerView and adapter, gets the UrlBean
 * DAO from the application's DAO session and calls queryData, which also seeds a default row when
 * the table is empty. Each handler writes to the DAO and then calls queryData, which replaces the
 * adapter data with a fresh loadAll. Menu and tap handlers find rows by adapter position in that
 * freshly loaded list.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvabex.tourism.greendao.gen.UrlBeanDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UrlBean;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.module.login.adapter.TestAdapter;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class UrlActivity extends BaseActivity {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.etUrl)
    ClearEditText etUrl;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rvList)
    SwipeMenuRecyclerView rvList;

    /**
     * Source of the rows that the tap and swipe handlers index by position; it holds whatever list
     * queryData last set.
     */
    private TestAdapter mTestAdapter;
    /**
     * Set in initViews before the first queryData; all reads and writes on this screen use it.
     */
    private UrlBeanDao dao;
    /**
     * Replaced on every queryData call; never changed item by item.
     */
    List<UrlBean> mDataList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_url;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Binds the annotated views; until it runs, tvSetting, etUrl and rvList are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setupToolBar(true, "设置URL");

        // 设置菜单创建器。
        rvList.setSwipeMenuCreator(swipeMenuCreator);

        // 设置菜单Item点击监听。
        rvList.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_2)
                .color(getResources().getColor(R.color.main_color_bg))
                .build());
        // The adapter is attached and dao fetched before queryData because queryData needs both;
        // the setNewData that follows repeats what queryData did.
        mTestAdapter = new TestAdapter();
        rvList.setAdapter(mTestAdapter);
        dao = BaseApplication.getInstance().getDaoSession().getUrlBeanDao();
        queryData();
        mTestAdapter.setNewData(mDataList);

        // Logs the loaded row count, which is at least 1 after queryData's seeding.
        Logger.i("UrlActivity", mTestAdapter.getData().size());

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = etUrl.getText().toString().trim();
                try {
                    // Used only as a validity test: text without a known protocol, such as "abc/",
                    // throws MalformedURLException and shows the error toast from the catch.
                    URL mUrl = new URL(url);
                    if (!TextUtils.isEmpty(mUrl.toString()) && url.endsWith("/")) {
                        UrlBean updateData = new UrlBean(null, "标题", url);
                        dao.insert(updateData);
                        // Re-reads and trims the field; the value equals url.
                        ApiServiceHelp.setUrl(etUrl.getText().toString().trim());
                        Toast.makeText(UrlActivity.this, "设置为新的url", Toast.LENGTH_SHORT).show();
                        queryData();
                    } else {
                        Toast.makeText(UrlActivity.this, "不是正确的url", Toast.LENGTH_SHORT).show();
                    }
                } catch (MalformedURLException e) {
                    Toast.makeText(UrlActivity.this, "不是正确的url", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped row's URL into the input and makes it the active base URL at
                // once; the table is not written on this path.
                etUrl.setText(mTestAdapter.getData().get(position).getUrl());
                ApiServiceHelp.setUrl(mTestAdapter.getData().get(position).getUrl());
                Toast.makeText(UrlActivity.this, "设置为:" + mTestAdapter.getData().get(position).getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 菜单创建器，注意这个viewType，如果你有多种菜单，这个参数可以区分开他们。
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        // Adds the same three right-side items to every row whatever viewType is; in add order
        // they are menuPosition 0 change URL, 1 remark and 2 delete, which the click listener
        // relies on. Despite their names, deleteItem carries the remark text and addItem the
        // delete text.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Width is the DP_70 dimension in pixels; height matches the row.
            int width = getResources().getDimensionPixelSize(R.dimen.DP_70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加Item的顺序即菜单拉出来的顺序。
            SwipeMenuItem changeItem = new SwipeMenuItem(UrlActivity.this)
                    .setBackground(R.drawable.selector_button_green)
                    .setText("修改url")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(changeItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(UrlActivity.this)
                    .setBackground(R.drawable.selector_button_red)
                    .setText("备注")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);

            SwipeMenuItem addItem = new SwipeMenuItem(UrlActivity.this)
                    .setBackground(R.drawable.selector_button_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(addItem);
        }
    };

    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        // Closes the menu, refuses any action on adapter position 0, then branches on direction
        // and menuPosition.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作先关闭菜单。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单项的Position。
            // All three items are blocked for the first row, so that row can never be edited or
            // deleted here and the menu can never empty the table.
            if (adapterPosition == 0) {
                Toast.makeText(UrlActivity.this, "默认的不可修改", Toast.LENGTH_SHORT).show();
            } else {
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    if (menuPosition == 0) {  //修改url
                        // The input starts empty, not filled with the current URL.
                        final EditText inputServer = new EditText(UrlActivity.this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(UrlActivity.this);
                        builder.setTitle("修改url").setIcon(
                                android.R.drawable.ic_dialog_info).setView(
                                inputServer).setNegativeButton("Cancel", null);
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Trimmed before validation, so spaces around a valid URL
                                        // do not cause rejection.
                                        String newUrl = inputServer.getText().toString().trim();
                                        try {
                                            if (TextUtils.isEmpty(new URL(newUrl).toString()) || !newUrl.endsWith("/")) {
                                                Toast.makeText(UrlActivity.this, "不是正确的url", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } catch (MalformedURLException e) {
                                            Toast.makeText(UrlActivity.this, "不是正确的url", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Keeps the row's id and name and swaps in the new URL;
                                        // adapterPosition was captured when the menu was tapped,
                                        // and the row is looked up again in the adapter's data
                                        // when Ok is pressed.
                                        UrlBean updateData = new UrlBean(mTestAdapter.getData().get(adapterPosition).getId(), mTestAdapter.getData().get(adapterPosition).getName(), newUrl);
                                        // Updates by primary key without calling setUrl, so the
                                        // active base URL changes only when the row is tapped
                                        // again.
                                        dao.update(updateData);
                                        queryData();
                                    }
                                });

                        builder.show();

                    } else if (menuPosition == 1) {  //修改备注
                        final EditText inputServer = new EditText(UrlActivity.this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(UrlActivity.this);
                        builder.setTitle("备注").setIcon(
                                android.R.drawable.ic_dialog_info).setView(
                                inputServer).setNegativeButton("Cancel", null);
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The trimmed input becomes the row's name, even when
                                        // empty, and the URL is kept as it was.
                                        UrlBean updateData = new UrlBean(mTestAdapter.getData().get(adapterPosition).getId(), inputServer.getText().toString().trim(), mTestAdapter.getData().get(adapterPosition).getUrl());
                                        dao.update(updateData);
                                        queryData();
                                    }
                                });

                        builder.show();

                    } else if (menuPosition == 2) {  //删除
                        // Removes the row by primary key at once, with no confirmation step.
                        dao.deleteByKey(mTestAdapter.getData().get(adapterPosition).getId());
                    }
                    // Runs immediately for every right-menu choice, even while a dialog is still
                    // open; the Ok handlers reload again after they write.
                    queryData();
                } else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
                    Toast.makeText(UrlActivity.this, "left", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Loads all rows and hands them to the adapter; when the table is empty it first inserts a row
     * named 默认 with a fixed base URL and loads again, so at least one row is always listed.
     */
    private void queryData() {
        mDataList = dao.loadAll();
        // 表为空时写入一条默认记录
        if (mDataList.size() == 0) {
            UrlBean updateData = new UrlBean(null, "默认", "http://web-api.example/");
            dao.insert(updateData);
            mDataList = dao.loadAll();
        }
        mTestAdapter.setNewData(mDataList);
    }

}
