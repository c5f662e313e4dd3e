/*
 * Shows one comment handed over through the launching intent, with its replies in a paged
 * pull-to-refresh list below, and lets the user like or unlike the comment or any reply and post a
 * new reply. start() packs the comment bean into the intent, initIntent() reads it into the
 * comment field, initView() wires the views and fills the header through bindData(), and
 * initData() starts the first reply fetch. The page field is shared state: loadComments() requests
 * it, advances it only when the server reports another page, and a refresh or a successful reply
 * resets it to 1. praise() and cancelPraise() take position -1 for the top comment and a list
 * index for a reply.
 */
package com.alralin.shop.ui.information.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.information.adapter.CommentDetailsAdapter;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.widget.LinearDividerDecoration;
import app.util.DateUtil;
import app.util.ImageLoader2;
import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.information.model.NewsAnswerModel;
import com.alralin.shop.ui.information.model.NewsAssesModel;
import com.alralin.shop.widget.FoldTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommentDetailsActivity extends BaseTooBarActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    public TextView sendButton;
    public EditText inputEdit;

    /* 评论/回复 */
    public CircularImageView headView;
    public TextView nameView;
    public LinearLayout zanLayout;
    public ImageView zanIcon;
    public TextView zanCount;
    public FoldTextView contentView;
    public TextView timeView;

    public TextView commentCountView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public CommentDetailsAdapter adapter;
    /**
     * One-based number of the page the next loadComments() call requests; after page 1 loads and
     * more data exists it holds 2, so the next load-more asks for page 2.
     */
    public int page = 1;
    /**
     * The comment shown at the top, and the parent of every reply listed; bindData() and
     * sendReply() return early when it is null.
     */
    public NewsAssesModel.DataBean.ListBean comment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        comment = getIntent().getParcelableExtra("COMMENT_BEAN");
    }

    @Override
    public void initTitle() {
        setTitleText("评论详情");
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 1, 15, 15, R.color.line_color));
        // The adapter starts with an empty list; loadComments() replaces or extends its data once
        // the server answers.
        adapter = new CommentDetailsAdapter(R.layout.item_comment_details_list, new ArrayList<>());
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        sendButton = findViewById(R.id.tv_comment_details_send);
        sendButton.setOnClickListener(this);
        inputEdit = findViewById(R.id.et_comment_details_comment);
        View comLayout = findViewById(R.id.icd_comment_details_comment);
        headView = comLayout.findViewById(R.id.civ_information_details_comment_head);
        nameView = comLayout.findViewById(R.id.tv_information_details_comment_name);
        zanLayout = comLayout.findViewById(R.id.ll_information_details_comment_zan);
        zanLayout.setOnClickListener(this);
        zanIcon = comLayout.findViewById(R.id.iv_information_details_comment_zan);
        zanCount = comLayout.findViewById(R.id.tv_information_details_comment_zan);
        contentView = comLayout.findViewById(R.id.ftv_information_details_comment_content);
        timeView = comLayout.findViewById(R.id.tv_information_details_comment_time);
        commentCountView = findViewById(R.id.tv_comment_details_num);
        recyclerView = findViewById(R.id.rv_comment_details_list);
        refreshLayout = findViewById(R.id.smartLayout);
        // This activity is registered as the refresh and load-more listener, and it handles both
        // through the onRefresh() and onLoadMore() overrides below.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        KeyboardUtils.adjustForKeyboard(this, findViewById(R.id.sv_comment_details_bottom));
        // setupRecyclerView() must run before any fetch, because the loadComments() callback
        // writes into the adapter it creates; bindData() then fills the header from the comment
        // field that initIntent() set.
        setupRecyclerView();
        bindData();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response go through setNewData(), so the list is replaced
        // instead of appended to.
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is not advanced here, because a successful load already advanced it when the
        // server reported a next page.
        loadComments();
    }

    @Override
    public void initData() {
        loadComments();
    }

    /**
     * 加载回复
     */
    private void loadComments() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", page);
        // Replies are fetched ten at a time for the parent comment whose id is sent as id.
        params.put("pageSize", 10);
        params.put("id", comment.getId());

        HttpClient mHttpClient = new HttpClient(this);
        mHttpClient.getWithParams("/userorg/app/news/answer", "", params,
                NewsAnswerModel.class, new ApiModelCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Both spinners are stopped because the same method serves refresh and
                        // load-more, and this callback cannot tell which one started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Object resultModelObj) {
                        // finishRefresh() runs on every success path, so a pull-to-refresh ends
                        // even when the body is not the expected model or its code is non-zero.
                        refreshLayout.finishRefresh();
                        if (resultModelObj instanceof NewsAnswerModel) {
                            NewsAnswerModel model = (NewsAnswerModel) resultModelObj;
                            if (model.getCode() == 0) {
                                NewsAnswerModel.DataBean data = model.getData();
                                if (data == null) {
                                    refreshLayout.finishLoadMore();
                                    return;
                                }
                                // The header count uses the server's total, not the number of rows
                                // loaded so far.
                                commentCountView.setText("全部回复（" + data.getTotal() + "）");
                                List<NewsAnswerModel.DataBean.ListBean> beanList = data.getList();
                                // The first page and later pages go through different overloads of
                                // the adapter's addData(). The Collection cast selects the overload used
                                // for pages after the first.
                                if (page == 1) {
                                    adapter.setNewData(beanList);
                                } else {
                                    adapter.addData((Collection) beanList);
                                }
                                /* 刷新、加载 */
                                if (data.isHasNextPage()) {
                                    page++;
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A non-zero code leaves the list and the page number unchanged
                                // and only stops the load-more spinner.
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The method parameter adapter hides the field, so this.adapter is used to read the
        // clicked reply by its position.
        NewsAnswerModel.DataBean.ListBean bean = this.adapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.ll_comment_details_list_zan) {
            // Status 1 marks a reply the user has already liked, so the same button toggles
            // between unlike and like.
            if (bean.getStatus() == 1) {
                /* 取消点赞 */
                cancelPraise(position, bean.getId());
            } else {
                /* 点赞 */
                praise(position, bean.getId());
            }
        }
    }

    /**
     * 点赞
     */
    private void praise(int position, int answerId) {
        HttpMap map = new HttpMap();
        // Type 1 targets the top comment and type 2 a reply; assesId is always the parent comment,
        // and answerId is added only for a reply.
        map.put("type", position == -1 ? 1 : 2);
        map.put("assesId", comment.getId());
        if (position != -1) {/* -1评论 非-1回复 */
            map.put("answerId", answerId);
        }
        HttpClient mClient = new HttpClient(this);
        mClient.postMap("/userorg/app/news/praise", null, map, BaseModel.class,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object resultModelObj) {
                        if (resultModelObj instanceof BaseModel) {
                            BaseModel model = (BaseModel) resultModelObj;
                            if (model.getCode() == 0) {
                                // Local state changes only after the server returns code 0, and
                                // the count moves by exactly one without refetching, so for
                                // example 5 likes shows 6.
                                if (position == -1) {
                                    /* 评论 */
                                    comment.setStatus(1);
                                    comment.setPraiseNumber(comment.getPraiseNumber() + 1);
                                    zanIcon.setImageResource(comment.getStatus() == 1 ? R.mipmap.ic_zan_blue : R.mipmap.ic_zan_gray);
                                    zanCount.setText("" + comment.getPraiseNumber());
                                } else {
                                    /* 回复 */
                                    NewsAnswerModel.DataBean.ListBean bean = adapter.getData().get(position);
                                    bean.setStatus(1);
                                    bean.setPraiseNumber(bean.getPraiseNumber() + 1);
                                    // notifyItemChanged() with the bean as payload redraws just
                                    // that row, keeping scroll position and the other rows.
                                    adapter.notifyItemChanged(position, bean);
                                }
                            } else {
                                // On a non-zero code the server's message is shown and the like
                                // state stays as it was.
                                ToastUtil.showShort(CommentDetailsActivity.this, model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void cancelPraise(int position, int answerId) {
        // Mirror of praise(): same parameters and the same type and answerId rules, but posted to
        // the delete path, and on success it clears the status and subtracts one like.
        HttpMap map = new HttpMap();
        map.put("type", position == -1 ? 1 : 2);
        map.put("assesId", comment.getId());
        if (position != -1) {
            map.put("answerId", answerId);
        }
        HttpClient mClient = new HttpClient(this);
        mClient.postMap("/userorg/app/news/praise/del", null, map, BaseModel.class,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object resultModelObj) {
                        if (resultModelObj instanceof BaseModel) {
                            BaseModel model = (BaseModel) resultModelObj;
                            if (model.getCode() == 0) {
                                if (position == -1) {
                                    /* 评论 */
                                    comment.setStatus(0);
                                    // The count drops by one locally, so 6 likes shows 5 after a
                                    // successful unlike.
                                    comment.setPraiseNumber(comment.getPraiseNumber() - 1);
                                    zanIcon.setImageResource(comment.getStatus() == 1 ? R.mipmap.ic_zan_blue : R.mipmap.ic_zan_gray);
                                    zanCount.setText("" + comment.getPraiseNumber());
                                } else {
                                    /* 回复 */
                                    NewsAnswerModel.DataBean.ListBean bean = adapter.getData().get(position);
                                    bean.setStatus(0);
                                    bean.setPraiseNumber(bean.getPraiseNumber() - 1);
                                    // Only this row is redrawn, with the reply's status set back
                                    // to 0.
                                    adapter.notifyItemChanged(position, bean);
                                }
                            } else {
                                ToastUtil.showShort(CommentDetailsActivity.this, model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_comment_details_send) {
            /* 回复评论 */
            sendReply();
        } else if (id == R.id.ll_information_details_comment_zan) {
            // The header's like button uses position -1; the answerId of 0 is never sent, because
            // answerId is added only when the position is not -1.
            if (comment.getStatus() == 1) {
                /* 取消点赞 */
                cancelPraise(-1, 0);
            } else {
                /* 点赞 */
                praise(-1, 0);
            }
        }
    }

    /**
     * 发表回复
     */
    private void sendReply() {
        // Trimming first means surrounding spaces are not sent, and whitespace-only input reaches
        // the emptiness check as an empty string.
        String content = inputEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(this, "请输入回复内容");
            return;
        }
        if (comment == null) {
            return;
        }
        HttpMap map = new HttpMap();
        map.put("assesId", comment.getId());
        map.put("content", content);
        map.put("status", 1);

        HttpClient mClient = new HttpClient(this);
        mClient.postMap("/userorg/app/news/answer", null, map, BaseModel.class,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object resultModelObj) {
                        if (resultModelObj instanceof BaseModel) {
                            BaseModel model = (BaseModel) resultModelObj;
                            if (model.getCode() == 0) {
                                // After a successful post, paging restarts at 1 and the list is
                                // reloaded, so the new reply and the updated total come from the
                                // server rather than being inserted locally.
                                page = 1;
                                inputEdit.setText("");
                                // The hint goes back to addressing the parent comment's author,
                                // using the phone number when the name is empty, matching what
                                // bindData() sets.
                                inputEdit.setHint("回复 " + (StringUtils.isEmpty(comment.getNamez()) ? comment.getPhone() : comment.getNamez()) + "：");
                                KeyboardUtils.hideKeyboard(CommentDetailsActivity.this);
                                loadComments();
                            } else {
                                ToastUtil.showShort(CommentDetailsActivity.this, model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
    }


    /**
     * 绑定数据
     */
    private void bindData() {
        // Without a comment bean the header and hint stay as the layout defines them.
        if (comment == null) {
            return;
        }
        inputEdit.setHint("回复 " + (StringUtils.isEmpty(comment.getNamez()) ? comment.getPhone() : comment.getNamez()) + "：");
        ImageLoader2.loadHeadImage(this, comment.getPhoto(), headView);
        /* 名字为空时显示手机号 */
        nameView.setText(StringUtils.isEmpty(comment.getNamez()) ? comment.getPhone() : comment.getNamez());
        zanIcon.setImageResource(comment.getStatus() == 1 ? R.mipmap.ic_zan_blue : R.mipmap.ic_zan_gray);
        zanCount.setText("" + comment.getPraiseNumber());
        contentView.setText(comment.getContent());
        // createDate is parsed into a date first, then shown as a relative time instead of the raw
        // timestamp.
        timeView.setText(DateUtil.getTimeAgo(DateUtil.parseDateTime(comment.getCreateDate())));
    }

    /**
     * Entry point for callers: the comment bean must be supplied here, since the activity reads it
     * back in initIntent() and every request uses its id.
     */
    public static void start(Context context, NewsAssesModel.DataBean.ListBean data) {
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        // The bean is passed as a Parcelable under COMMENT_BEAN, which initIntent() reads back.
        intent.putExtra("COMMENT_BEAN", data);
        context.startActivity(intent);
    }
}
