/*
 * Lets the user pick a position, either from the map's nearby list or from keyword search, and
 * returns it to the caller as a JSON result. Three fragments share one container: the map list is
 * shown first, and the city list and search list are hidden until needed. Clicks, the keyboard
 * search action, focus changes and fragment callbacks swap which fragment is visible through
 * hide/show transactions. The current city is kept in mCity, which the city fragment's callbacks
 * set and each keyword change passes to the search fragment. Picking a position in the map or
 * search fragment ends in returnResult, which closes the activity.
 */
package com.renvetra.linRunShengPi.module.common.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.map.CityEntity;
import com.renvetra.linRunShengPi.model.entity.map.PositionEntity;
import com.renvetra.linRunShengPi.module.common.map.fragment.CityFragment;
import com.renvetra.linRunShengPi.module.common.map.fragment.SearchBoundPositionsFragment;
import com.renvetra.linRunShengPi.module.common.map.fragment.SearchFragment;
import com.renvetra.linRunShengPi.util.SoftInputUtils;
import com.renvetra.linRunShengPi.util.ToastUtil;

public class MapActivity extends BaseActivity implements SearchBoundPositionsFragment.OnSearchBoundPositionsListener, CityFragment.OnCityListener, SearchFragment.OnSearchListener {

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.ivDownUp)
    ImageView ivDownUp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.llytCity)
    LinearLayout llytCity;
    @BindView(R.id.llsearch_map)
    LinearLayout llsearchMap;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Set in onCreate; the listeners below only read it and the fragment fields when an event
     * fires.
     */
    private FragmentManager mFragmentManager;
    private SearchBoundPositionsFragment mSearchBoundPositionsFragment;
    private CityFragment mCityFragment;
    private SearchFragment mSearchFragment;
    /**
     * Starts as an empty entity so onCityChanged and onCityLocated can write cityName without a
     * null check; keyword search waits until cityName is non-empty.
     */
    private CityEntity mCity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_map;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "");
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        llytCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard before switching lists so it does not cover the city list.
                SoftInputUtils.closeInput(MapActivity.this, etKeyword);

                // Toggles the city list: if it is hidden, show it alone and flip the arrow up;
                // otherwise go back to the map list with the arrow down. The search list is hidden
                // in both branches.
                if (mCityFragment.isHidden()) {
                    mFragmentManager.beginTransaction().hide(mSearchBoundPositionsFragment).hide(mSearchFragment).show(mCityFragment).commit();
                    ivDownUp.setImageResource(R.drawable.ic_up);
                } else {
                    mFragmentManager.beginTransaction().show(mSearchBoundPositionsFragment).hide(mSearchFragment).hide(mCityFragment).commit();
                    ivDownUp.setImageResource(R.drawable.ic_down);
                }
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action does anything, but true is returned for every
                // action, so all of them are consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtils.closeInput(MapActivity.this, etKeyword);

                    // When the search fragment has no match, the keyword is cleared, a long toast
                    // suggests picking on the map, and the map list is shown again.
                    if (!mSearchFragment.hasThisPlace()) {
                        // Clearing the text fires onTextChanged with an empty string, which the
                        // watcher skips, so no new search starts.
                        etKeyword.setText("");
                        ToastUtil.showToast("没有找到相关的位置信息，试试地图选点", Toast.LENGTH_LONG);
                        mFragmentManager.beginTransaction().show(mSearchBoundPositionsFragment).hide(mSearchFragment).hide(mCityFragment).commit();
                    }
                }

                return true;
            }
        });

        llsearchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the search list against the map list; the else-if test is just the
                // opposite of the first one.
                if (mSearchFragment.isHidden()) {
                    mFragmentManager.beginTransaction().hide(mSearchBoundPositionsFragment).hide(mCityFragment).show(mSearchFragment).commit();
                } else if (!mSearchFragment.isHidden()) {
                    mFragmentManager.beginTransaction().show(mSearchBoundPositionsFragment).hide(mCityFragment).hide(mSearchFragment).commit();
                }
            }
        });

        etKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus only switches fragments while the search fragment has no place. Once it
                // has one, losing focus leaves the results visible.
                if (!mSearchFragment.hasThisPlace()) {
                    if (mSearchFragment.isHidden() && hasFocus) {
                        mFragmentManager.beginTransaction().hide(mSearchBoundPositionsFragment).hide(mCityFragment).show(mSearchFragment).commit();
                    } else if (!mSearchFragment.isHidden() && !hasFocus) {
                        mFragmentManager.beginTransaction().show(mSearchBoundPositionsFragment).hide(mCityFragment).hide(mSearchFragment).commit();
                    }
                }
            }
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A search runs on every change to non-empty text once a city name is known.
                // Typing "ab" runs two searches, "a" then "ab", both in mCity.cityName.
                if (!TextUtils.isEmpty(s.toString()) && mCity != null && !TextUtils.isEmpty(mCity.cityName)) {
                    mSearchFragment.search(s.toString(), mCity.cityName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentManager = getSupportFragmentManager();
        mCity = new CityEntity();

        // After recreation the FragmentManager has already re-added the fragments, so they are
        // looked up by the tags used in the add transaction below instead of being created again.
        // mCity is not restored and starts out empty.
        if (savedInstanceState != null) {
            mSearchBoundPositionsFragment = (SearchBoundPositionsFragment) mFragmentManager.findFragmentByTag("map");
            mCityFragment = (CityFragment) mFragmentManager.findFragmentByTag("city");
            mSearchFragment = (SearchFragment) mFragmentManager.findFragmentByTag("search");
            return;
        }

        mSearchBoundPositionsFragment = SearchBoundPositionsFragment.newInstance();
        mCityFragment = CityFragment.newInstance();
        mSearchFragment = SearchFragment.newInstance();

        // All three fragments go into the same container in one transaction, and only the map list
        // is visible. The tags must match the lookups above.
        mFragmentManager
                .beginTransaction()
                .add(R.id.container, mSearchBoundPositionsFragment, "map").show(mSearchBoundPositionsFragment)
                .add(R.id.container, mCityFragment, "city").hide(mCityFragment)
                .add(R.id.container, mSearchFragment, "search").hide(mSearchFragment)
                .commit();
    }

    @Override
    public void onBoundPositionSelected(PositionEntity positionEntity) {
        returnResult(positionEntity);
    }

    @Override
    public void onCitySelected(CityEntity city) {

        // The selected entity replaces mCity. The keyword, focus and search results are reset
        // before returning to the map list, so an old keyword is not carried over to the new city.
        mCity = city;
        tvCity.setText(city.cityName);
        ivDownUp.setImageResource(R.drawable.ic_down);
        etKeyword.setText("");
        etKeyword.clearFocus();
        mSearchFragment.clear();

        mFragmentManager.beginTransaction().show(mSearchBoundPositionsFragment).hide(mCityFragment).hide(mSearchFragment).commit();
        // Moves the map once the map list is visible again, using the city just stored.
        mSearchBoundPositionsFragment.moveMapToNewCity(mCity, null);
    }

    @Override
    public void onCityChanged(String newCity) {
        // Only the name of the shared mCity changes here, so the rest of the entity stays as it
        // was.
        mCity.cityName = newCity;
        tvCity.setText(newCity);
    }

    @Override
    public void onCityLocated(String city) {
        tvCity.setText(city);
        mCity.cityName = city;
    }

    @Override
    public void onSearch(PositionEntity positionEntity) {
        returnResult(positionEntity);
    }

    /**
     * The position is sent back as a Gson JSON string under the "result" extra with RESULT_OK, so
     * the caller must parse it back into a PositionEntity.
     */
    private void returnResult(PositionEntity positionEntity) {
        Intent intent = new Intent();
        intent.putExtra("result", new Gson().toJson(positionEntity));
        setResult(RESULT_OK, intent);
        finish();
    }
}
