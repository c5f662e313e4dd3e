/*
 * Shows one news article by id: the id arrives as an intent extra, and each time the screen
 * resumes it fetches the article detail and the first three comments from the server and renders
 * them. The detail response is kept in newsDetail and drives the title, rich-text body, counters
 * and the collect and like/dislike states. The collect toggle and the like/dislike votes post to
 * the server and, on success, patch newsDetail and the views directly instead of reloading.
 * Comment praise and unpraise requests instead refetch the comment page. Tapping the bottom
 * comment box, the empty-comments button or the view-all link opens the full comment screen for
 * the same id.
 */
package com.alralin.shop.ui.information.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.information.adapter.InformationDetailsCommentAdapter;
import app.home.adapter.InformationHotAdapter;
import app.util.ToastUtil;
import app.ui.widget.LinearDividerDecoration;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.information.model.NewsAssesModel;
import com.alralin.shop.ui.information.model.NewsStatusModel;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情
 */
public class InformationDetailsActivity extends BaseTooBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * View references bound in initData2; the network callbacks below write into them, so they
     * have to be bound before any response is handled.
     */
    public RelativeLayout bottomLayout;
    public LinearLayout shareLayout;
    public ImageView shareIcon;
    public TextView shareText;
    public LinearLayout collectionLayout;
    public ImageView collectionIcon;
    public TextView collectionText;
    public TextView bottomCommentText;
    public TextView titleText;
    public TextView tagText;
    public LinearLayout commentLayout;
    public ImageView commentIcon;
    public TextView commentCount;
    public LinearLayout fabulousLayout;
    public ImageView fabulousIcon;
    public TextView fabulousText;
    public TextView contentText;
    public LinearLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeText;
    public LinearLayout dislikeLayout;
    public ImageView dislikeIcon;
    public TextView dislikeText;
    public TextView commentNumText;
    public RecyclerView commentList;
    public TextView commentAllText;
    public TextView recommendText;
    public RecyclerView recommendList;

    /**
     * Article id read from the intent extra "INFORMATION_ID"; it stays 0 when the extra is
     * missing, and every request and the comment screen use it.
     */
    public int informationId = 0;
    /**
     * Last detail returned by loadNewsDetails; null until the first successful load, which makes
     * toggleCollect and likeNews return early before then. The collect and vote callbacks change
     * its counters in place, so a later toggle starts from the updated values.
     */
    public NewsStatusModel.DataBean newsDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // The key must match the one start() writes.
        informationId = getIntent().getIntExtra("INFORMATION_ID", 0);
    }

    @Override
    public void initViews() {
        setTitleText("资讯详情");
    }


    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        bottomLayout = (RelativeLayout) findViewById(R.id.rv_information_details_bottom);
        shareLayout = (LinearLayout) findViewById(R.id.ll_information_details_share);
        shareIcon = (ImageView) findViewById(R.id.iv_information_details_share);
        shareText = (TextView) findViewById(R.id.tv_information_details_share);
        collectionLayout = (LinearLayout) findViewById(R.id.ll_information_details_collection);
        collectionIcon = (ImageView) findViewById(R.id.iv_information_details_collection);
        collectionText = (TextView) findViewById(R.id.tv_information_details_collection);
        bottomCommentText = (TextView) findViewById(R.id.tv_information_details_bottom_comment);
        titleText = (TextView) findViewById(R.id.tv_information_details_title);
        tagText = (TextView) findViewById(R.id.tv_information_details_tag);
        commentLayout = (LinearLayout) findViewById(R.id.ll_information_details_comment);
        commentIcon = (ImageView) findViewById(R.id.iv_information_details_comment);
        commentCount = (TextView) findViewById(R.id.tv_information_details_comment);
        fabulousLayout = (LinearLayout) findViewById(R.id.ll_information_details_fabulous);
        fabulousIcon = (ImageView) findViewById(R.id.iv_information_details_fabulous);
        fabulousText = (TextView) findViewById(R.id.tv_information_details_fabulous);
        contentText = (TextView) findViewById(R.id.tv_information_details_content);
        likeLayout = (LinearLayout) findViewById(R.id.ll_information_details_like);
        likeIcon = (ImageView) findViewById(R.id.iv_information_details_like);
        likeText = (TextView) findViewById(R.id.tv_information_details_like);
        dislikeLayout = (LinearLayout) findViewById(R.id.ll_information_details_dislike);
        dislikeIcon = (ImageView) findViewById(R.id.iv_information_details_dislike);
        dislikeText = (TextView) findViewById(R.id.tv_information_details_dislike);
        commentNumText = (TextView) findViewById(R.id.tv_information_details_comment_num);
        commentList = (RecyclerView) findViewById(R.id.rv_information_details_comment_list);
        commentAllText = (TextView) findViewById(R.id.tv_information_details_comment_all);
        recommendText = (TextView) findViewById(R.id.tv_information_details_recommend);
        recommendList = (RecyclerView) findViewById(R.id.rv_information_details_recommend_list);

        // Each of these listeners routes to onClick, which dispatches on the view id.
        shareLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        bottomCommentText.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        commentAllText.setOnClickListener(this);

        // Builds both adapters once; their rows arrive later through the requests started in
        // onResume.
        initRecyclerView();
    }

    @SuppressLint("SetTextI18n")
    private void showDetail(NewsStatusModel.DataBean item) {
        if (item == null) {
            return;
        }
        newsDetail = item;
        titleText.setText(item.getTheme());
        commentCount.setText(item.getAssesNumber() + "");
        fabulousText.setText(item.getCollectionNumber() + "");
        // Both the small heart and the big heart at the bottom follow the same isCollect flag.
        // Keep them in step with the toggle in toggleCollect.
        fabulousIcon.setImageResource(item.getIsCollect() == 1 ? R.mipmap.ic_like_on : R.mipmap.ic_like_off);
        fabulousText.setText(item.getCollectionNumber() + "");
        // The body is rendered by RichText into contentText; onDestroy releases what RichText
        // holds for this activity.
        RichText.initCacheDir(this);
        RichText.from(item.getContent()).scaleType(ImageHolder.ScaleType.fit_auto).into(contentText);

        likeText.setText("喜欢 " + item.getLikeNumber());
        dislikeText.setText("不喜欢" + item.getDislikeNumber());
        collectionIcon.setImageResource(item.getIsCollect() == 1 ? R.mipmap.ic_big_like_on : R.mipmap.ic_big_like_off);

        // isLike 0 means no vote, so both buttons stay grey. 1 highlights like with the green
        // stroke and text; any other non-zero value (likeNews sends 2 for dislike) highlights
        // dislike instead.
        if (item.getIsLike() != 0) {
            likeLayout.setBackgroundResource(item.getIsLike() == 1 ? R.drawable.stroke_20_00b276 : R.drawable.stroke_20_dbd9d6);
            dislikeLayout.setBackgroundResource(item.getIsLike() == 1 ? R.drawable.stroke_20_dbd9d6 : R.drawable.stroke_20_00b276);
            likeText.setTextColor(getResources().getColor(item.getIsLike() == 1 ? R.color.color_00B276 : R.color.color_999999));
            dislikeText.setTextColor(getResources().getColor(item.getIsLike() == 1 ? R.color.color_999999 : R.color.color_00B276));
        } else {
            likeLayout.setBackgroundResource(R.drawable.stroke_20_dbd9d6);
            dislikeLayout.setBackgroundResource(R.drawable.stroke_20_dbd9d6);
            likeText.setTextColor(getResources().getColor(R.color.color_999999));
            dislikeText.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Three ids open the same full comment list; the empty-comments id belongs to the
            // empty view inflated in initRecyclerView, which registers this activity as its
            // listener.
            case R.id.tv_information_details_bottom_comment:
            case R.id.tv_information_details_empty_comments_ok:
            case R.id.tv_information_details_comment_all:
                InformationCommentAllActivity.start(this, informationId);
                break;
            // 1 votes like and 2 votes dislike; showDetail reads isLike with the same meaning.
            case R.id.ll_information_details_like:
                likeNews(1);
                break;
            case R.id.ll_information_details_dislike:
                likeNews(2);
                break;
            case R.id.ll_information_details_collection:
                toggleCollect();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the comment rows loadComments requests, three at most; the praise button in a row
     * reports through onItemChildClick.
     */
    public InformationDetailsCommentAdapter commentAdapter;

    private void initRecyclerView() {
        // Inflated with no parent because the adapter hosts it as its empty view; its button is
        // wired here because findViewById on the activity would not find it.
        View commentEmptyView = LayoutInflater.from(InformationDetailsActivity.this).inflate(R.layout.view_information_details_empty_comments, null);
        View commentEmptyText = commentEmptyView.findViewById(R.id.tv_information_details_empty_comments_ok);
        commentEmptyText.setOnClickListener(this);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.addItemDecoration(new LinearDividerDecoration(this, 1, getResources().getDimensionPixelOffset(R.dimen.dp_10), R.color.white));
        // Nested scrolling is turned off for both lists, so neither list runs its own nested
        // scroll.
        commentList.setNestedScrollingEnabled(false);
        commentAdapter = new InformationDetailsCommentAdapter(new ArrayList<>());
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setEmptyView(commentEmptyView);
        commentList.setAdapter(commentAdapter);


        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("");
        }
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.addItemDecoration(new LinearDividerDecoration(this, 1, getResources().getDimensionPixelOffset(R.dimen.dp_0_5), R.color.line_color));
        recommendList.setNestedScrollingEnabled(false);
        // The recommendation list reuses the hot-news row layout and adapter and starts with an
        // empty list.
        recommendAdapter = new InformationHotAdapter(R.layout.item_index_information_hot, new ArrayList<>());
        recommendList.setAdapter(recommendAdapter);
    }

    public InformationHotAdapter recommendAdapter;

    @SuppressLint("DefaultLocale")
    private void toggleCollect() {

        if (newsDetail == null) {
            return;
        }
        int newStatus = newsDetail.getIsCollect() == 1 ? 2 : 1;
        String url = String.format("/userorg/app/news/collect/%d/%d", newStatus, informationId);
        // The body map is empty; the status and id travel in the path. A failed request leaves the
        // screen unchanged.
        new HttpClient(this).postMap(url, null, new HttpMap(), BaseModel.class, new ApiCallback() {
            @Override
            public void onError(int code, String errMsg) {

            }

            @Override
            public void onSuccess(Object response) {
                if (!(response instanceof BaseModel)) {
                    return;
                }
                BaseModel dataModel = (BaseModel) response;
                if (dataModel.getCode() == 0) {
                    // Updating locally takes the place of a reload: both heart icons and
                    // fabulousText are redrawn the same way showDetail draws them.
                    newsDetail.setIsCollect(newStatus == 1 ? 1 : 0);
                    int collectionNumber = newsDetail.getCollectionNumber();
                    newsDetail.setCollectionNumber(newStatus == 1 ? collectionNumber + 1 : collectionNumber - 1);
                    collectionIcon.setImageResource(newsDetail.getIsCollect() == 1 ? R.mipmap.ic_big_like_on : R.mipmap.ic_big_like_off);
                    fabulousIcon.setImageResource(newsDetail.getIsCollect() == 1 ? R.mipmap.ic_like_on : R.mipmap.ic_like_off);
                    fabulousText.setText(newsDetail.getCollectionNumber() + "");
                } else {
                    // A non-zero code shows the server message as a toast and leaves newsDetail
                    // unchanged.
                    ToastUtil.showShort(InformationDetailsActivity.this, dataModel.getMsg());
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases RichText resources bound to this activity, pairing with the rendering in
        // showDetail.
        RichText.clear(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final NewsAssesModel.DataBean.ListBean item = commentAdapter.getData().get(position);
        if (view.getId() == R.id.ll_information_details_comment_zan) {
            if (item.getStatus() == 1) {
                cancelPraise(item.getId());
            } else {
                praise(item.getId());
            }
        }
    }

    /**
     * Sends type 1 with the comment id; on success the whole first page is fetched again, so the
     * row's status and count come from the server rather than from a local edit.
     */
    private void cancelPraise(int id) {
        final HttpMap params = new HttpMap();
        params.put("type", 1);
        params.put("assesId", id);
        new HttpClient(this).postMap("/userorg/app/news/praise/del", null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onError(int code, String errMsg) {

            }

            @Override
            public void onSuccess(Object response) {
                if (!(response instanceof BaseModel)) {
                    return;
                }
                BaseModel dataModel = (BaseModel) response;
                if (dataModel.getCode() == 0) {
                    loadComments();
                } else {
                    ToastUtil.showShort(InformationDetailsActivity.this, dataModel.getMsg());
                }
            }
        });
    }

    /**
     * Same request shape as cancelPraise against the praise path; the refetched first page updates
     * the row.
     */
    private void praise(int id) {
        final HttpMap params = new HttpMap();
        params.put("type", 1);
        params.put("assesId", id);
        new HttpClient(this).postMap("/userorg/app/news/praise", null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onError(int code, String errMsg) {

            }

            @Override
            public void onSuccess(Object response) {
                if (!(response instanceof BaseModel)) {
                    return;
                }
                BaseModel dataModel = (BaseModel) response;
                if (dataModel.getCode() == 0) {
                    loadComments();
                } else {
                    ToastUtil.showShort(InformationDetailsActivity.this, dataModel.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNewsDetails();
        loadComments();
    }

    /**
     * Always asks for page 1 with three rows for informationId, matching the short preview list.
     */
    private void loadComments() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", 1);
        params.put("pageSize", 3);
        params.put("id", informationId);
        new HttpClient(this).getWithParams("/userorg/app/news/asses", null, params, NewsAssesModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object response) {
                if (!(response instanceof NewsAssesModel)) {
                    return;
                }
                NewsAssesModel dataModel = (NewsAssesModel) response;
                if (dataModel.getCode() == 0) {
                    // Code 0 with no data leaves the list as it is; non-zero codes and errors are
                    // dropped without a toast, unlike the other requests here.
                    if (dataModel.getData() == null) {
                        return;
                    }
                    NewsAssesModel.DataBean data = dataModel.getData();
                    commentNumText.setText("最新评论（" + data.getTotal() + "）");
                    // Example: a total of 5 gives "最新评论（5）" and shows the view-all link; a total
                    // of 3 or fewer hides it because every comment already fits in the preview.
                    commentAllText.setVisibility(data.getTotal() > 3 ? View.VISIBLE : View.GONE);
                    List<NewsAssesModel.DataBean.ListBean> list = data.getList();
                    // Replaces the adapter's rows with this page. When the list is empty, the
                    // adapter shows the empty view set up in initRecyclerView.
                    commentAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }

    private void loadNewsDetails() {
        // The id is part of the path and the query is empty. A non-zero code toasts the server
        // message; code 0 with null data keeps the previous screen.
        new HttpClient(this).getWithParams(String.format("/userorg/app/news/status/%d", informationId), null, new HttpParams(), NewsStatusModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object response) {
                if (!(response instanceof NewsStatusModel)) {
                    return;
                }
                NewsStatusModel dataModel = (NewsStatusModel) response;
                if (dataModel.getCode() == 0) {
                    NewsStatusModel.DataBean data = dataModel.getData();
                    if (data == null) {
                        return;
                    }
                    showDetail(data);
                } else {
                    ToastUtil.showShort(InformationDetailsActivity.this, dataModel.getMsg());
                }
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }


    /**
     * Status 1 likes and 2 dislikes. A request goes out only once the detail has loaded and while
     * its isLike is 0; a loaded vote of either kind blocks further ones.
     */
    private void likeNews(int status) {
        if (newsDetail == null) {
            return;
        }
        if (newsDetail.getIsLike() != 0) {
            return;
        }
        HttpMap params = new HttpMap();
        params.put("newsId", informationId);
        params.put("status", status);
        new HttpClient(this).postMap("/userorg/app/news/like", null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onError(int code, String errMsg) {

            }

            @Override
            public void onSuccess(Object response) {
                if (!(response instanceof BaseModel)) {
                    return;
                }
                BaseModel dataModel = (BaseModel) response;
                if (dataModel.getCode() == 0) {

                    // On code 0 the matching counter is raised locally, for example likeNumber 7
                    // becomes 8 and the label reads "喜欢 8", and the buttons take the styling
                    // showDetail uses when isLike equals status.
                    if (status == 1) {
                        newsDetail.setLikeNumber(newsDetail.getLikeNumber() + 1);
                    } else {
                        newsDetail.setDislikeNumber(newsDetail.getDislikeNumber() + 1);
                    }
                    likeText.setText("喜欢 " + newsDetail.getLikeNumber());
                    dislikeText.setText("不喜欢" + newsDetail.getDislikeNumber());
                    likeLayout.setBackgroundResource(status == 1 ? R.drawable.stroke_20_00b276 : R.drawable.stroke_20_dbd9d6);
                    dislikeLayout.setBackgroundResource(status == 1 ? R.drawable.stroke_20_dbd9d6 : R.drawable.stroke_20_00b276);
                    likeText.setTextColor(getResources().getColor(status == 1 ? R.color.color_00B276 : R.color.color_999999));
                    dislikeText.setTextColor(getResources().getColor(status == 1 ? R.color.color_999999 : R.color.color_00B276));
                } else {
                    ToastUtil.showShort(InformationDetailsActivity.this, dataModel.getMsg());
                }
            }
        });
    }

    /**
     * Entry point for other screens; the id goes under the key initBeforeLayout reads.
     */
    public static void start(Context context, int informationId) {
        Intent i = new Intent(context, InformationDetailsActivity.class);
        i.putExtra("INFORMATION_ID", informationId);
        context.startActivity(i);
    }
}
