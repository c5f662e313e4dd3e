/*
 * Lets the user type a place keyword, runs an asynchronous POI keyword search and returns the
 * tapped PoiItem to the caller as an activity result. Typing, the search button and the keyboard
 * search action all post message 1 to searchHandler, removing any pending one first, so only the
 * latest request fires; typing and the button wait 800 ms, while the keyboard action fires at
 * once. searchPoi replaces the shared query field on every call, and onPoiSearched lists results
 * only when the reply's query equals that field. The adapter's empty view doubles as the status
 * line for each stage of a search.
 */
package com.alralin.shop.ui.release.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.core.ui.release.adapter.EditAddressAdapter;
import app.util.StringUtils;
import app.ui.widget.LinearDividerDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *发布
 * 类说明 : 发布 编辑地址
 */
public class ReleaseEditAddressActivity extends BaseTooBarActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener,
        BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    public TextView searchButton;
    public ImageView clearButton;
    public EditText addressInput;
    public RecyclerView resultList;

    public EditAddressAdapter adapter;

    public PoiSearch poiSearch;

    public PoiSearch.Query query;

    /**
     * The caller gets the chosen PoiItem under "ADDRESS_NAME" with RESULT_OK in its
     * onActivityResult for the given code.
     */
    public static void start(Activity context, int code) {
        Intent intent = new Intent(context, ReleaseEditAddressActivity.class);
        context.startActivityForResult(intent, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_edit_address;
    }

    @Override
    public void initViews() {
        setTitleText("\u7f16\u8f91\u5730\u5740");
    }

    /**
     * Views, listeners and the adapter are all created here, and searchPoi returns without
     * searching while adapter is still null.
     */
    @Override
    public void initData2() {
        searchButton = (TextView)findViewById(R.id.tv_release_edit_address_search);
        searchButton.setOnClickListener(this);
        clearButton = (ImageView)findViewById(R.id.iv_release_edit_address_close);
        clearButton.setOnClickListener(this);
        addressInput = (EditText)findViewById(R.id.et_release_edit_address_address);
        addressInput.addTextChangedListener(textWatcher);
        addressInput.setOnEditorActionListener(this);
        resultList = (RecyclerView) findViewById(R.id.rv_release_edit_address_list);
        initRecyclerView();
    }

    private void initRecyclerView() {
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.addItemDecoration(new LinearDividerDecoration(this, 1, 1f, R.color.color_EDEDED));
        adapter = new EditAddressAdapter(R.layout.item_release_edit_address, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // searchPoi and onPoiSearched reach this view through getEmptyView to show their status
        // tip; without it both return early and no search is issued.
        adapter.setEmptyView(R.layout.view_empty, resultList);
        resultList.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_release_edit_address_close:
                // Setting empty text fires textWatcher, which cancels any pending search and hides
                // this clear button.
                addressInput.setText("");
                break;
            case R.id.tv_release_edit_address_search:
                // Blank or whitespace-only input starts no search.
                if (StringUtils.isEmpty(addressInput.getText().toString().trim())) {
                    return;
                }
                // Removing first means repeated taps within 800 ms restart the delay instead of
                // queueing several searches.
                searchHandler.removeMessages(1);
                searchHandler.sendEmptyMessageDelayed(1,800);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; returning false leaves other editor actions to their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) addressInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchHandler.removeMessages(1);
            // A zero delay still goes through the handler, so it replaces any pending debounced
            // search instead of running beside it.
            searchHandler.sendEmptyMessageDelayed(1,0);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current list, so it must match the last list passed
        // to adapter.setNewData.
        PoiItem address = (PoiItem)this.adapter.getData().get(position);
        Intent intent = new Intent();
        // The whole PoiItem travels in the result, not just its name.
        intent.putExtra("ADDRESS_NAME", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is re-read and trimmed, so an edit that only adds spaces still restarts the
            // debounce with the same keyword.
            String location = addressInput.getText().toString().trim();
            // Every edit cancels the pending search, so typing "abc" quickly yields one search for
            // "abc", 800 ms after the last key.
            searchHandler.removeMessages(1);
            if (!StringUtils.isEmpty(location)) {
                searchHandler.sendEmptyMessageDelayed(1,800);
                clearButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's layout space, so the input does not shift as it
                // toggles.
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage and searchPoi run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                // The keyword is read when the message fires, not when it was posted; -1 for both
                // coordinates asks for an unbounded search.
                searchPoi(addressInput.getText().toString().trim(), -1, -1);
            }
        }
    };

    /**
     * Builds a fresh first-page query of 20 results each call; when both coordinates differ from
     * -1 the search is limited to a 1000 m radius around them, for example (120.1, -1) still gives
     * an unbounded search.
     */
    public void searchPoi(final String address, final double longitude, final double latitude) {
        if(adapter == null) {
            return;
        }
        View emptyView = adapter.getEmptyView();
        if(null == emptyView) {
            return;
        }
        TextView emptyTip = emptyView.findViewById(R.id.tv_empty);
        // The tip is set before the request so it shows while the asynchronous search runs.
        emptyTip.setText("\u641c\u7d22\u4e2d...");
        // 关键字、poi 分类、城市名称
        query = new PoiSearch.Query(address, "", "");
        query.setPageSize(20);
        query.setPageNum(1);
        // A new PoiSearch per call, with this activity as listener; the reply arrives in
        // onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (latitude!=-1&&longitude!=-1){
            // LatLonPoint takes latitude first, so the arguments are swapped relative to this
            // method's parameters.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude,longitude),1000));
        }
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only result code 1000 reaches the list; every other code sets the tip used by the outer
        // else branch.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Comparing against the current query field drops replies from searches that a
                // newer searchPoi call has superseded.
                if (poiResult.getQuery().equals(query)) {
                    List<PoiItem> dataList = poiResult.getPois();
                    if (dataList.size()>0){
                        // setNewData replaces the whole list with this page of results.
                        adapter.setNewData(dataList);
                    }else {
                        if(adapter == null) {
                            return;
                        }
                        View emptyView = adapter.getEmptyView();
                        if(null == emptyView) {
                            return;
                        }
                        TextView emptyTip = emptyView.findViewById(R.id.tv_empty);
                        // No setNewData call here, so the list keeps whatever it held before and
                        // only the empty view's tip changes.
                        emptyTip.setText("\uff5e\u6682\u65e0\u6570\u636e\uff5e");
                    }
                } else {
                    if(adapter == null) {
                        return;
                    }
                    View emptyView = adapter.getEmptyView();
                    if(null == emptyView) {
                        return;
                    }
                    TextView emptyTip = emptyView.findViewById(R.id.tv_empty);
                    emptyTip.setText("\u641c\u7d22\u5931\u8d25");
                }
            } else {
                if(adapter == null) {
                    return;
                }
                View emptyView = adapter.getEmptyView();
                if(null == emptyView) {
                    return;
                }
                TextView emptyTip = emptyView.findViewById(R.id.tv_empty);
                emptyTip.setText("\u641c\u7d22\u5931\u8d25");
            }
        } else {
            if(adapter == null) {
                return;
            }
            View emptyView = adapter.getEmptyView();
            if(null == emptyView) {
                return;
            }
            TextView emptyTip = emptyView.findViewById(R.id.tv_empty);
            emptyTip.setText("\u641c\u7d22\u5931\u8d25");
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

}
