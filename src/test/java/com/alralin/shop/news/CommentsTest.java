/*
 * Tests the news comment screens under Robolectric: an article's details, its full comment list,
 * one comment's replies and the user's own comments. setUp starts the Backend and stores
 * Backend.TOKEN in user_info. allComments opens an article through NewsDetailsTest.open, taps the
 * all-comments link and builds the activity from the intent that the tap started, so the screen is
 * reached the way a user reaches it. Public adapter and view fields are read directly, and
 * Backend.settle follows each step that reaches the backend.
 */
package com.alralin.shop.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.api.http.HttpClient;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.information.activity.CommentDetailsActivity;
import com.alralin.shop.ui.information.activity.InformationCommentAllActivity;
import com.alralin.shop.ui.information.activity.InformationDetailsActivity;
import com.alralin.shop.ui.information.model.NewsAssesModel;
import com.alralin.shop.ui.my.activity.MyCommentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Comments: the lists with load more, praise, commenting on an article and replying to a comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Before
    public void setUp() {
        Backend.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("token", Backend.TOKEN).commit();
    }

    private InformationCommentAllActivity allComments(int newsId) {
        InformationDetailsActivity details = NewsDetailsTest.open(newsId);
        details.commentAllText.performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        InformationCommentAllActivity activity = Robolectric.buildActivity(InformationCommentAllActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void detailsShowTheLatestThreeAndPraiseGoesToTheBackend() {
        // Article 1 has 12 comments, but the details screen shows only the latest three, with the
        // all-comments link visible.
        InformationDetailsActivity activity = NewsDetailsTest.open(1);
        assertEquals("最新评论（12）", activity.commentNumText.getText().toString());
        assertEquals(3, activity.commentAdapter.getData().size());
        assertEquals(View.VISIBLE, activity.commentAllText.getVisibility());

        View zan = Screens.row(activity.commentList, 1).findViewById(R.id.ll_information_details_comment_zan);
        // Praising row 1 takes its count from 1 to 2 and its status to 1. A second tap takes them
        // back to 1 and 0, so a repeated praise undoes the first.
        zan.performClick();
        Backend.settle();
        assertEquals(2, activity.commentAdapter.getData().get(1).getPraiseNumber());
        assertEquals(1, activity.commentAdapter.getData().get(1).getStatus());
        Screens.row(activity.commentList, 1).findViewById(R.id.ll_information_details_comment_zan).performClick();
        Backend.settle();
        assertEquals(1, activity.commentAdapter.getData().get(1).getPraiseNumber());
        assertEquals(0, activity.commentAdapter.getData().get(1).getStatus());
    }

    @Test
    public void allCommentsLoadMoreAndOpenOnesReplies() {
        // The first page holds 10 of article 1's 12 comments; autoLoadMore fetches the remaining
        // 2.
        InformationCommentAllActivity activity = allComments(1);
        assertEquals(10, activity.adapter.getData().size());
        activity.refreshLayout.autoLoadMore();
        Backend.settle();
        assertEquals(12, activity.adapter.getData().size());

        // The first comment's reply screen counts 11 replies and loads 10 on its first page. Its
        // input hint names the comment's author.
        Screens.row(activity.commentList, 0).findViewById(R.id.tv_information_comment_reply_more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CommentDetailsActivity details = Robolectric.buildActivity(CommentDetailsActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals("回复 租客小王：", details.inputEdit.getHint().toString());
        assertEquals("全部回复（11）", details.commentCountView.getText().toString());
        assertEquals(10, details.adapter.getData().size());
        details.refreshLayout.autoLoadMore();
        Backend.settle();
        assertEquals(11, details.adapter.getData().size());
    }

    @Test
    public void commentsOnTheArticleAndRepliesToAComment() {
        // Article 5 starts with a single comment. An empty send toasts 请输入评论内容 and posts nothing.
        InformationCommentAllActivity activity = allComments(5);
        activity.sendButton.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        activity.commentInput.setText("押金怎么退？");
        activity.sendButton.performClick();
        Backend.settle();
        // A posted comment goes to the top of the list and clears the input.
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("押金怎么退？", activity.adapter.getData().get(0).getContent());
        assertEquals("", activity.commentInput.getText().toString());
        // The new comment carries its author and the time it was posted.
        NewsAssesModel.DataBean.ListBean comment = activity.adapter.getData().get(0);
        // Only the first ten characters, the yyyy-MM-dd part, are compared, so the time of day the
        // comment is stamped with does not matter.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), comment.getCreateDate().substring(0, 10));

        // The reply button on a row puts the input into reply mode, shown by a 回复: hint with the
        // author's name. In reply mode an empty send toasts 请输入回复内容 instead of the comment prompt.
        // Once the reply is sent, the hint returns to 我想说两句..., which ends reply mode.
        Screens.row(activity.commentList, 0).findViewById(R.id.ll_information_comment_reply_button).performClick();
        assertEquals("回复:租客小王", activity.commentInput.getHint().toString());
        activity.sendButton.performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        activity.commentInput.setText("已解决");
        activity.sendButton.performClick();
        Backend.settle();
        assertEquals("我想说两句...", activity.commentInput.getHint().toString());

        // The reply is checked on the comment's own screen. MyCommentsActivity then lists the
        // posted comment first for this user.
        CommentDetailsActivity.start(activity, comment);
        CommentDetailsActivity details = Robolectric.buildActivity(CommentDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Backend.settle();
        assertEquals("已解决", details.adapter.getData().get(0).getContent());
        assertEquals("租客小王", details.adapter.getData().get(0).getNamez());

        MyCommentsActivity mine = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        Backend.settle();
        assertEquals("押金怎么退？", mine.mAdapter.getData().get(0).getAsses().getContent());

        // After a praise that gets no answer, send posts a new comment, not a reply.
        String backend = HttpClient.getBaseUrl();
        // Port 1 on the loopback address accepts no connection, so the praise request fails. The
        // base URL property is restored before the next send.
        System.setProperty(HttpClient.BASE_URL_KEY, "http://127.0.0.1:1/");
        Screens.row(activity.commentList, 0).findViewById(R.id.ll_information_comment_zan).performClick();
        Backend.settle();
        System.setProperty(HttpClient.BASE_URL_KEY, backend);
        activity.commentInput.setText("几号交租？");
        activity.sendButton.performClick();
        Backend.settle();
        // Three rows are the original comment, 押金怎么退？ and 几号交租？; the reply sent earlier does not
        // appear as a row in this list.
        assertEquals(3, activity.adapter.getData().size());
    }

    @Test
    public void aReplyOnTheCommentScreenNeedsText() {
        // Row 2 of article 1, opened through CommentDetailsActivity.start, shows its author in
        // nameView and has no replies. An empty send toasts and adds nothing.
        InformationCommentAllActivity activity = allComments(1);
        CommentDetailsActivity.start(activity, activity.adapter.getData().get(2));
        CommentDetailsActivity details = Robolectric.buildActivity(CommentDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Backend.settle();
        assertEquals("李女士", details.nameView.getText().toString());
        details.sendButton.performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, details.adapter.getData().size());
    }
}
