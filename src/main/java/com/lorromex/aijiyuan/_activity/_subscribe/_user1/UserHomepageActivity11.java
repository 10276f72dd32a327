/*
 * Shows one user's profile header above a paged list of that user's articles, and lets the viewer
 * follow or unfollow them. initView reads the user id from the intent, sets up the list and the
 * refresh layout, and loadData or loadPageData then ask the presenter for the current pageIndex.
 * Results return through onUserHomeLoaded, which builds the header on page 1 and passes each
 * page's articles to the base list helper. Building the header also sets userInfo and focusView,
 * which onFocusChanged later uses to flip the follow state.
 */
package com.lorromex.aijiyuan._activity._subscribe._user1;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsAdapter;
import com.lorromex.aijiyuan._activity._news.NewsAreaBean;
import com.lorromex.aijiyuan._activity._subscribe._user.UserContract;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomeBean;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepagePresenter;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserHomepageActivity11 extends BaseRefreshActivity<NewsAreaBean, UserHomepagePresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, UserContract.View2 {
    /**
     * Read from the "userID" intent extra in initView and sent with every presenter request, both
     * page loads and follow toggles.
     */
    private String userId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not bound by annotation: createHeaderView assigns it from the inflated header, so it stays
     * null until a page-1 result arrives.
     */
    CheckedTextView focusView;
    private NewsAdapter adapter;
    /**
     * Backing list given to the NewsAdapter constructor.
     */
    private List<NewsAreaBean> articles = new ArrayList<>();
    /**
     * Replaced by every loaded result; onFocusChanged flips its subscription flag in place.
     */
    private UserHomeBean.UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_homepage1;
    }

    @Override
    public void initPresenter() {
        presenter = new UserHomepagePresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        // Both flags are set before initRefreshLayout is called.
        refreshEnabled = true;
        loadMoreEnabled = true;
        userId = getIntent().getStringExtra("userID");
        initRecyclerView();
        initRefreshLayout(R.id.refreshLayout);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);//设置LayoutManager
        adapter = new NewsAdapter(articles, false);//初始化适配器
        recyclerView.setAdapter(adapter);//为RecyclerView设置适配器
        adapter.setOnItemClickListener(this);
    }


    /**
     * Example: count 12 and "粉丝" give "12\n粉丝". Characters 0–1 are enlarged 1.5x, the newline at
     * index 2 is left plain, and index 3 to the end is tinted.
     */
    @SuppressLint("Range")
    private void setCountText(TextView view, int count, String noticeStr) {
        String text = count + "\n" + noticeStr;
        SpannableString builder = new SpannableString(text);
        builder.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(count).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, String.valueOf(count).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#D4B7B2")), String.valueOf(count).length() + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(builder);
    }

    @Override
    public void loadData() {
        // Unlike loadPageData, this first shows the loading indicator and then requests the same
        // page.
        showLoading();
        presenter.loadUserHomepage(userId, pageIndex);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ctv_focus) {
            presenter.focusUser(userId);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onUserHomeLoaded(UserHomeBean userHomeBean) {
        userInfo = userHomeBean.getOther();
        // The header is rebuilt only for the first page, and old headers are removed first so a
        // refresh does not stack a second one.
        if (pageIndex == 1) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createHeaderView(userInfo));
        }
        setListData(adapter, userHomeBean.getArticleList());
    }

    private View createHeaderView(UserHomeBean.UserInfo user) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_user_top, recyclerView, false);
        headerView.findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_publish = headerView.findViewById(R.id.tv_publish);
        TextView tv_focus = headerView.findViewById(R.id.tv_focus);
        TextView tv_fans = headerView.findViewById(R.id.tv_fans);
        TextView tv_fabulous = headerView.findViewById(R.id.tv_fabulous);
        ImageView iv_avatar = headerView.findViewById(R.id.iv_avatar);
        TextView tv_name = headerView.findViewById(R.id.tv_name);
        TextView tv_address = headerView.findViewById(R.id.tv_address);
        TextView tv_des = headerView.findViewById(R.id.tv_des);
        // Reassigned on every rebuild, so follow updates always reach the header currently shown.
        focusView = headerView.findViewById(R.id.ctv_focus);
        focusView.setOnClickListener(this);
        setCountText(tv_publish, user.getArticleNum(), "发布");
        setCountText(tv_focus, user.getAttNum(), "关注");
        setCountText(tv_fans, user.getSubNum(), "粉丝");
        setCountText(tv_fabulous, user.getPraiseNum(), "获赞");
        ImageLoader.load(user.getHeadPath(), iv_avatar);
        // Label and checked state both come from the same flag, so they stay in step.
        focusView.setText(user.isIsSub() ? "已关注" : "关注");
        focusView.setChecked(user.isIsSub());
        tv_name.setText(user.getNickName());
        tv_address.setText(user.getField());
        tv_des.setText("简介：" + user.getIntroduction());
        return headerView;
    }

    @Override
    public void onError(int code, String message) {
        setListError(adapter, code, message);
    }

    @Override
    public void onFocusChanged() {
        // Inverts the local flag instead of reloading it from the server. Requires a built header,
        // since userInfo and focusView are null before one exists.
        userInfo.setIsSub(!userInfo.isIsSub());
        focusView.setText(userInfo.isIsSub() ? "已关注" : "关注");
        focusView.setChecked(userInfo.isIsSub());
    }

    @Override
    protected void loadPageData() {
        presenter.loadUserHomepage(userId, pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
