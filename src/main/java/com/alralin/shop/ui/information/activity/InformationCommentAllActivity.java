/*
 * Shows every comment on one news item as a paged list with pull-to-refresh and load-more, and
 * lets the user post a comment, reply to a comment, or add or withdraw a praise on one. The list
 * is fetched from the news asses endpoint ten rows at a time: a first page replaces the adapter
 * data and later pages are appended. The shared field assesId decides what the send button does:
 * it stays -1 for a plain comment and holds a comment's id while a reply or praise is pending. A
 * successful post or reply resets paging to the first page and reloads the list. A successful
 * praise or withdrawal edits the cached row in place.
 */
package com.alralin.shop.ui.information.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.information.adapter.InformationCommentAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.information.model.NewsAssesModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own click, item-child-click and refresh/load-more listener, so every callback shares
 * the fields below.
 */
public class InformationCommentAllActivity extends BaseTooBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    /**
     * Id of the news item, taken from the NEWS_ID extra and 0 when the extra is missing; it is
     * sent as "id" when loading and as "newsId" when posting.
     */
    public int newsId;
    /**
     * Adapter index of the comment whose praise request is in flight; the praise success handlers
     * update that row, then set this to -1, and skip the update when it is already -1.
     */
    public int itemPosition;
    /**
     * -1 means the send button posts a new comment; any other value is the id of the comment being
     * replied to or praised.
     */
    public int assesId = -1;
    /**
     * One-based number of the next page to request; it only advances after a page arrives that
     * reports a next page.
     */
    public int pageNumber = 1;

    public TextView sendButton;
    public EditText commentInput;
    public RecyclerView commentList;
    public InformationCommentAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * The extra key written here must match the one read in initParams, or newsId falls back to 0.
     */
    public static void start(Context context, int newsId) {
        Intent intent = new Intent(context, InformationCommentAllActivity.class);
        intent.putExtra("NEWS_ID", newsId);
        context.startActivity(intent);
    }

    @Override
    public void initParams() {
        super.initParams();
        newsId = getIntent().getIntExtra("NEWS_ID", 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1, so the reply handler replaces the list rather than
        // appending to it.
        pageNumber = 1;
        loadComments();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps pageNumber as left by the last successful load: after page 1 reports a next page,
        // pageNumber is 2, so this requests page 2 and appends it.
        loadComments();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_comment_all;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen re-fetches the first page
        // and replaces the list.
        pageNumber = 1;
        loadComments();
    }

    @Override
    public void initTitle() {
        setToolbarTitle("全部评论");
    }

    @Override
    public void initView() {
        sendButton = findViewById(R.id.tv_comment_all_send);
        sendButton.setOnClickListener(this);
        commentInput = findViewById(R.id.et_comment_all_comment);
        commentList = findViewById(R.id.rv_comment_all_list);
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        KeyboardUtils.adjustBottomView(this, findViewById(R.id.sv_comment_all_bottom));
        initRecyclerView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the activity's own adapter field, not from the callback's adapter
        // parameter, using the clicked position.
        NewsAssesModel.DataBean.ListBean listBean = this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_information_comment_zan:
                // assesId names the praised comment until the praise answer or error clears it.
                assesId = listBean.getId();
                itemPosition = position;
                // already praised: withdraw the praise, otherwise add one
                if (listBean.getStatus() == 1)
                    cancelPraise();
                else
                    praise();
                break;
            case R.id.ll_information_comment_reply_button:
                assesId = listBean.getId();
                // Shows the reply target's name in the hint, or the phone when the name is empty;
                // assesId stays set, so the next send goes to submitReply.
                commentInput.setHint("回复:" + (StringUtils.isEmpty(listBean.getNamez()) ? listBean.getPhone() : listBean.getNamez()));
                KeyboardUtils.showKeyboard(this);
                break;
            case R.id.tv_information_comment_reply_more:
                CommentDetailsActivity.start(this, listBean);
                break;
        }
    }

    /**
     * Has to run after commentList is looked up in initView.
     */
    private void initRecyclerView() {
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.addItemDecoration(new LinearDividerDecoration(this, 1, 1, 15, 15, R.color.line_color));
        adapter = new InformationCommentAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(this);
        // The empty-comments layout is shown whenever the adapter holds no rows, including before
        // the first load returns.
        adapter.setEmptyView(R.layout.view_empty_comments, commentList);
        commentList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_all_send:
                // no comment selected: post a new comment, otherwise reply to the selected one
                if (assesId == -1)
                    submitComment();
                else
                    submitReply();
                break;
        }
    }

    // loads the current page of comments
    private void loadComments() {
        // Paging parameters: with a page size of 10, page 3 asks for rows 21 to 30 of this news
        // item's comments.
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        params.put("id", newsId);
        new HttpClient(this).getWithParams("/userorg/app/news/asses", "", params, NewsAssesModel.class, new ApiModelCallback() {

            @Override
            public void onSuccess(Object object) {
                // The refresh indicator is stopped for every response, whatever its code or type.
                refreshLayout.finishRefresh();
                if (object instanceof NewsAssesModel) {
                    NewsAssesModel assesModel = (NewsAssesModel) object;
                    if (assesModel.getCode() == 0) {
                        NewsAssesModel.DataBean model = assesModel.getData();
                        // A success code without data ends the load-more spinner and leaves the
                        // list and pageNumber untouched.
                        if (model == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        List<NewsAssesModel.DataBean.ListBean> rows = model.getList();
                        // the first page replaces the list, later pages are appended
                        if (pageNumber == 1)
                            adapter.setNewData(rows);
                        else
                            adapter.addData((Collection<NewsAssesModel.DataBean.ListBean>) rows);
                        // Only a reported next page advances pageNumber; otherwise the footer
                        // switches to no-more-data and further load-more calls stop.
                        if (model.isHasNextPage()) {
                            pageNumber++;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else
                        refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed request stops both indicators and keeps the rows and pageNumber, so the
                // same page is asked for again next time.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void praise() {
        HttpMap map = new HttpMap();
        // type 1 together with assesId names the comment being praised; cancelPraise sends the
        // same pair.
        map.put("type", 1);
        map.put("assesId", assesId);
        new HttpClient(this).postMap("/userorg/app/news/praise", null, map, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof BaseModel) {
                    BaseModel model = (BaseModel) object;
                    // Cleared for any parsed answer, success or not, so the next send posts a
                    // plain comment.
                    assesId = -1;
                    if (model.getCode() == 0) {
                        if (itemPosition == -1)
                            return;
                        NewsAssesModel.DataBean.ListBean listBean = adapter.getData().get(itemPosition);
                        int praiseNumber = listBean.getPraiseNumber();
                        // Marks the cached row as praised and bumps its count, e.g. 5 becomes 6,
                        // then redraws only that row with the row as payload.
                        listBean.setStatus(1);
                        listBean.setPraiseNumber(praiseNumber + 1);
                        adapter.notifyItemChanged(itemPosition, listBean);
                        itemPosition = -1;
                    } else
                        ToastUtil.showShort(InformationCommentAllActivity.this, model.getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure only assesId is cleared; itemPosition keeps its value and the row is
                // left unchanged.
                assesId = -1;
            }
        });
    }

    private void cancelPraise() {
        HttpMap map = new HttpMap();
        map.put("type", 1);
        map.put("assesId", assesId);
        new HttpClient(this).postMap("/userorg/app/news/praise/del", null, map, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof BaseModel) {
                    BaseModel model = (BaseModel) object;
                    assesId = -1;
                    if (model.getCode() == 0) {
                        if (itemPosition == -1)
                            return;
                        NewsAssesModel.DataBean.ListBean listBean = adapter.getData().get(itemPosition);
                        int praiseNumber = listBean.getPraiseNumber();
                        // Undoes the praise locally: status goes back to 0 and a count of 6
                        // becomes 5.
                        listBean.setStatus(0);
                        listBean.setPraiseNumber(praiseNumber - 1);
                        adapter.notifyItemChanged(itemPosition, listBean);
                        itemPosition = -1;
                    } else
                        ToastUtil.showShort(InformationCommentAllActivity.this, model.getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // As in praise, a failed withdrawal only clears assesId and leaves the row as it
                // was.
                assesId = -1;
            }
        });
    }

    private void submitComment() {
        String content = commentInput.getText().toString().trim();
        // Whitespace-only input counts as empty, so a toast is shown and no request is sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(InformationCommentAllActivity.this, "请输入评论内容");
            return;
        }
        HttpMap map = new HttpMap();
        map.put("newsId", newsId);
        map.put("content", content);
        new HttpClient(this).postMap("/userorg/app/news/asses", null, map, BaseModel.class, new ApiCallback() {

            @Override
            public void onSuccess(Object object) {
                if (object instanceof BaseModel) {
                    BaseModel model = (BaseModel) object;
                    if (model.getCode() == 0) {
                        assesId = -1;
                        // Resetting pageNumber before loadComments makes the reload replace the
                        // list, so the new comment appears among the fresh rows.
                        pageNumber = 1;
                        // The input is cleared and the default hint restored, so a reply hint set
                        // earlier does not linger.
                        commentInput.setText("");
                        commentInput.setHint("我想说两句...");
                        KeyboardUtils.hideKeyboard(InformationCommentAllActivity.this);
                        loadComments();
                    } else
                        ToastUtil.showShort(InformationCommentAllActivity.this, model.getMsg());
                }
            }

            // A failed post does nothing, so the typed text stays in the input for another try.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

    private void submitReply() {
        String content = commentInput.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(InformationCommentAllActivity.this, "请输入回复内容");
            return;
        }
        HttpMap map = new HttpMap();
        // A reply is keyed by the target comment's assesId, not by newsId, and always sends status
        // 1.
        map.put("assesId", assesId);
        map.put("content", content);
        map.put("status", 1);
        new HttpClient(InformationCommentAllActivity.this).postMap("/userorg/app/news/answer", null, map, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof BaseModel) {
                    BaseModel model = (BaseModel) object;
                    if (model.getCode() == 0) {
                        assesId = -1;
                        // As after a new comment, paging restarts so the reload replaces the list
                        // and shows the reply.
                        pageNumber = 1;
                        commentInput.setText("");
                        commentInput.setHint("我想说两句...");
                        KeyboardUtils.hideKeyboard(InformationCommentAllActivity.this);
                        loadComments();
                    } else
                        ToastUtil.showShort(InformationCommentAllActivity.this, model.getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }
}
