/*
 * Keeps a persisted list of quick-order base URLs in a greenDAO table and lets the user add, pick,
 * rename or edit a row's URL, or delete a row; the chosen URL is passed to
 * ApiServiceHelp.setQuickUrl. initViews wires the swipe-menu RecyclerView and the adapter, gets
 * the DAO from the application's session and loads rows through queryData, which seeds one record
 * when the table is empty. The setting button validates and inserts typed text, a row tap selects
 * an existing entry, and the swipe menu updates or deletes rows by id. Each write goes to the DAO
 * first and is followed by queryData, so the adapter always gets a fresh loadAll result rather
 * than an edited list.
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

import com.selvabex.tourism.greendao.gen.UrlBean1Dao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UrlBean1;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.module.login.adapter.TestAdapter1;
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

public class Url1Activity extends BaseActivity {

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
     * Holds the rows on screen; the tap and swipe handlers index into its getData() by position,
     * so a position only means something against the list queryData last pushed.
     */
    private TestAdapter1 mTestAdapter;
    /**
     * Obtained in initViews before the first queryData; every read and write on this screen goes
     * through it.
     */
    private UrlBean1Dao dao;
    /**
     * Last result of queryData; it is replaced wholesale on each reload, never edited in place.
     */
    List<UrlBean1> mDataList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_url;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setupToolBar(true, "设置快速提单URL");

        // 设置菜单创建器。
        rvList.setSwipeMenuCreator(swipeMenuCreator);

        // 设置菜单Item点击监听。
        rvList.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_2)
                .color(getResources().getColor(R.color.main_color_bg))
                .build());
        // The adapter must be attached and dao fetched before queryData, because queryData reads
        // the DAO and writes into the adapter; the setNewData after it repeats what queryData
        // already did.
        mTestAdapter = new TestAdapter1();
        rvList.setAdapter(mTestAdapter);
        dao = BaseApplication.getInstance().getDaoSession().getUrlBean1Dao();
        queryData();
        mTestAdapter.setNewData(mDataList);

        // The logged count is at least 1, because queryData seeds a row when the table is empty.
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
                    // The constructor throws MalformedURLException for text with no known
                    // protocol, e.g. "abc/", which lands in the catch below; the parsed object is
                    // used only for this check.
                    URL mUrl = new URL(url);
                    if (!TextUtils.isEmpty(mUrl.toString()) && url.endsWith("/")) {
                        UrlBean1 updateData = new UrlBean1(null, "标题", url);
                        dao.insert(updateData);
                        // Reads the field again instead of reusing url; both hold the same trimmed
                        // text.
                        ApiServiceHelp.setQuickUrl(etUrl.getText().toString().trim());
                        Toast.makeText(Url1Activity.this, "设置为新的url", Toast.LENGTH_SHORT).show();
                        queryData();
                    } else {
                        Toast.makeText(Url1Activity.this, "不是正确的url", Toast.LENGTH_SHORT).show();
                    }
                } catch (MalformedURLException e) {
                    Toast.makeText(Url1Activity.this, "不是正确的url", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap copies the row's URL into the input and makes it the active quick URL
                // right away; nothing is written to the table on this path.
                etUrl.setText(mTestAdapter.getData().get(position).getUrl());
                ApiServiceHelp.setQuickUrl(mTestAdapter.getData().get(position).getUrl());
                Toast.makeText(Url1Activity.this, "设置为:" + mTestAdapter.getData().get(position).getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 菜单创建器，注意这个viewType，如果你有多种菜单，这个参数可以区分开他们。
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        // Builds the same three right-side items for every row and ignores viewType; the add order
        // fixes menuPosition 0, 1 and 2 as change URL, remark and delete, and the click listener
        // depends on that. The variable named deleteItem holds the remark item, and addItem holds
        // the delete item.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Button width comes from the DP_70 dimension in pixels; the height fills the row.
            int width = getResources().getDimensionPixelSize(R.dimen.DP_70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加Item的顺序即菜单拉出来的顺序。
            SwipeMenuItem changeItem = new SwipeMenuItem(Url1Activity.this)
                    .setBackground(R.drawable.selector_button_green)
                    .setText("修改url")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(changeItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(Url1Activity.this)
                    .setBackground(R.drawable.selector_button_red)
                    .setText("备注")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);

            SwipeMenuItem addItem = new SwipeMenuItem(Url1Activity.this)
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
        // Closes the menu first, turns away any tap on adapter position 0, and for the right menu
        // dispatches on menuPosition.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作先关闭菜单。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单项的Position。
            // Position 0 is refused for all three items, so the first row can be neither edited
            // nor deleted, and this screen cannot empty the table through its menu.
            if (adapterPosition == 0) {
                Toast.makeText(Url1Activity.this, "默认的不可修改", Toast.LENGTH_SHORT).show();
            } else {
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    if (menuPosition == 0) {  //修改url
                        // The dialog input starts empty; it is not prefilled with the row's
                        // current URL.
                        final EditText inputServer = new EditText(Url1Activity.this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Url1Activity.this);
                        builder.setTitle("修改url").setIcon(
                                android.R.drawable.ic_dialog_info).setView(
                                inputServer).setNegativeButton("Cancel", null);
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        String url = inputServer.getText().toString().trim();
                                        try {
                                            new URL(url);
                                        } catch (MalformedURLException e) {
                                            url = "";
                                        }
                                        if (!url.endsWith("/")) {
                                            Toast.makeText(Url1Activity.this, "不是正确的url", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Keeps the id and name of the row at adapterPosition and
                                        // replaces only the URL; adapterPosition was captured when
                                        // the menu was tapped, and the adapter list is read again
                                        // when Ok is pressed.
                                        UrlBean1 updateData = new UrlBean1(mTestAdapter.getData().get(adapterPosition).getId(), mTestAdapter.getData().get(adapterPosition).getName(), url);
                                        // Writes by primary key; it does not call setQuickUrl, so
                                        // a changed URL takes effect only once the row is tapped
                                        // again.
                                        dao.update(updateData);
                                        queryData();
                                    }
                                });

                        builder.show();

                    } else if (menuPosition == 1) {  //修改备注
                        final EditText inputServer = new EditText(Url1Activity.this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Url1Activity.this);
                        builder.setTitle("备注").setIcon(
                                android.R.drawable.ic_dialog_info).setView(
                                inputServer).setNegativeButton("Cancel", null);
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The new name is the trimmed input, and an empty name is
                                        // accepted; the row's URL is copied unchanged.
                                        UrlBean1 updateData = new UrlBean1(mTestAdapter.getData().get(adapterPosition).getId(), inputServer.getText().toString().trim(), mTestAdapter.getData().get(adapterPosition).getUrl());
                                        dao.update(updateData);
                                        queryData();
                                    }
                                });

                        builder.show();

                    } else if (menuPosition == 2) {  //删除
                        // Deletes by primary key straight away, with no confirmation.
                        dao.deleteByKey(mTestAdapter.getData().get(adapterPosition).getId());
                    }
                    // Runs right after any right-menu choice, including just after a dialog opens
                    // and before it is answered; the Ok handlers reload again after their update.
                    queryData();
                } else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
                    Toast.makeText(Url1Activity.this, "left", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Reloads every row and pushes the list into the adapter. On an empty table it first inserts a
     * row named 默认 with a fixed base URL and loads again, so the list shown is never empty.
     */
    private void queryData() {
        mDataList = dao.loadAll();
        // 表为空时写入一条默认记录
        if (mDataList.size() == 0) {
            UrlBean1 updateData = new UrlBean1(null, "默认", "http://app-api.example/");
            dao.insert(updateData);
            mDataList = dao.loadAll();
        }
        mTestAdapter.setNewData(mDataList);
    }

}
