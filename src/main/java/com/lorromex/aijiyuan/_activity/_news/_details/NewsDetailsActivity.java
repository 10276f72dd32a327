/*
 * Shows one article's title and summary, fetched from news/details by the "id" extra that
 * BaseActivity.launch sets.
 */
package com.lorromex.aijiyuan._activity._news._details;

import android.os.Bundle;
import android.widget.TextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsAreaBean;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.helper.HttpHelper;

public class NewsDetailsActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    /**
     * Leaves presenter null, so BaseActivity skips attachView for this screen.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
        // Runs after initView. The success callback is posted to the main thread, where the views
        // may be set, and an error only toasts its message.
        HttpHelper.get("news/details", NewsAreaBean.class, (result, news) -> {
            ((TextView) findViewById(R.id.tv_title)).setText(news.getArticleTitle());
            ((TextView) findViewById(R.id.tv_summary)).setText(news.getSummary());
        }, (code, message) -> showToast(message), "articleId", getIntent().getStringExtra("id"));
    }
}
