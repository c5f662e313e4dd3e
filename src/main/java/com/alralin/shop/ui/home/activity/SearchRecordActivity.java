/*
 * Keeps a search history of up to ten keywords and starts a goods search from typed text, the
 * keyboard's search key or a tapped history tag. Every search that has a keyword goes through
 * saveKeywordAndSearch. That method moves the keyword to the front, trims the list, stores it as
 * one JSON string in a cache, clears the input and opens SearchGoodsListActivity. onResume reloads
 * the list from the cache and rebuilds the tags, so a search made here shows up as a tag when the
 * user comes back. The top button works as a cancel button when the input is empty and closes the
 * screen; otherwise it searches.
 */
package com.alralin.shop.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CacheUtils;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordActivity extends BaseTooBarActivity implements View.OnClickListener, TextView.OnEditorActionListener, TagFlowLayout.OnTagClickListener {

    public TextView searchButton;
    public EditText keywordEdit;
    public ImageView clearIcon;
    public TagFlowLayout historyLayout;
    /**
     * In-memory history, newest first; loadHistory replaces this instance rather than filling it,
     * which is why the tag adapter is rebuilt each time.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Cache opened with the name SEARCH_HISTORY; it holds the whole history as a single JSON
     * string.
     */
    public CacheUtils historyCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        hideToolbar();
    }

    @Override
    public void initData2() {
        historyCache = CacheUtils.getInstance(this, "SEARCH_HISTORY");
        searchButton = (TextView) findViewById(R.id.tv_search_record_close);
        searchButton.setOnClickListener(this);
        keywordEdit = (EditText) findViewById(R.id.ev_search_record_keys);
        keywordEdit.setOnEditorActionListener(this);
        keywordEdit.addTextChangedListener(textWatcher);
        clearIcon = (ImageView) findViewById(R.id.iv_search_record_record_close);
        clearIcon.setOnClickListener(this);
        historyLayout = (TagFlowLayout) findViewById(R.id.tf_search_record_list);
        historyLayout.setOnTagClickListener(this);
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SearchRecordActivity.class);
        intent.putExtra("SEARCH_KEY", from);
        context.startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                InputMethodManager imm = (InputMethodManager) keywordEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String keyword = keywordEdit.getText().toString().trim();
                // A blank query still opens the results screen with an empty keyword but is kept
                // out of the history; the field is cleared so leftover spaces go away.
                if (StringUtils.isEmpty(keyword)) {
                    keywordEdit.setText("");
                    SearchGoodsListActivity.startWithKeyword(SearchRecordActivity.this, "");
                } else {
                    saveKeywordAndSearch(keyword);
                }
                return true;
        }
        return false;
    }

    /**
     * Example: history [a, b, c] with keyword b becomes [b, a, c]; with ten entries and a new
     * keyword, the last and oldest one is dropped.
     */
    public void saveKeywordAndSearch(String keyword) {
        for (int i = 0; i < historyList.size(); i++) {//去除重复的关键词
            if (historyList.get(i).equals(keyword)) {
                historyList.remove(keyword);
            }
        }
        historyList.add(0, keyword);//新增或移动到表头
        for (int i = historyList.size() - 1; i >= 10; i--) {
            historyList.remove(i);//去除超过10条的数据
        }

        // The whole list is rewritten to the cache on each search; the tags are not rebuilt here
        // but by onResume on return.
        Gson gson = new Gson();
        String json = gson.toJson(historyList);
        historyCache.put((Object) json);

        // Clearing the field also fires the text watcher, which sets the button back to its cancel
        // label.
        keywordEdit.setText("");
        SearchGoodsListActivity.startWithKeyword(SearchRecordActivity.this, keyword);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_search_record_record_close:
                clearHistory();
                break;
            case R.id.tv_search_record_close:
                String keywords = keywordEdit.getText().toString().trim();
                //搜索内容为空时关闭当前页面
                if (StringUtils.isEmpty(keywords)) {
                    finish();
                } else {
                    saveKeywordAndSearch(keywords);
                }

                break;
        }
    }

    /**
     * Builds a new TagAdapter over the current historyList instance every time, since loadHistory
     * may have swapped that instance and clearHistory may have emptied it.
     */
    private void bindHistoryTags() {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchRecordActivity.this).inflate(R.layout.item_public_rental_details_label, historyLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        historyLayout.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    /**
     * Empties both the cache and the in-memory list, then rebinds so the tag area is cleared at
     * once rather than on the next resume.
     */
    public void clearHistory() {
        if (historyCache.exists()) {
            historyCache.remove();
        }
        keywordEdit.setText("");
        historyList.clear();
        bindHistoryTags();
    }

    /**
     * A missing cache or an empty stored string gives an empty list; otherwise the JSON array is
     * parsed back in order, e.g. ["tea","rice"] becomes two tags, tea first.
     */
    public void loadHistory() {
        if (historyCache.exists()) {
            Object json = historyCache.get((Object) "");
            String historyJson = json.toString();
            if (!StringUtils.isEmpty(historyJson)) {
                Gson gson = new Gson();
                historyList = gson.fromJson(historyJson, new TypeToken<List<String>>() {
                }.getType());
            } else {
                historyList = new ArrayList<>();
            }
        } else {
            historyList = new ArrayList<>();
        }

        bindHistoryTags();
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The label follows the trimmed text, so it always matches what onClick will do with
            // that same text: close when it is blank, search otherwise.
            if (StringUtils.isEmpty(editable.toString().trim())) {
                searchButton.setText("取消");
            } else {
                searchButton.setText("搜索");
            }
        }
    };

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position indexes historyList directly because the adapter was built over that same
        // list.
        String keyword = historyList.get(position);
        saveKeywordAndSearch(keyword);//点击标签也一样
        return true;
    }
}
