/*
 * Binds news items to item_news rows. Each row shows the title, the first cover when there is one,
 * and the author's head image only when the adapter was built with showHead.
 */
package com.lorromex.aijiyuan._activity._news;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.helper.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsAreaBean, BaseViewHolder> {
    private final boolean showHead;

    public NewsAdapter(List<NewsAreaBean> data, boolean showHead) {
        super(R.layout.item_news, data);
        this.showHead = showHead;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsAreaBean item) {
        holder.setText(R.id.tv_title, item.getArticleTitle());
        // Only the first cover is shown; a null or empty list skips the load.
        if (item.getCovers() != null && !item.getCovers().isEmpty()) {
            ImageLoader.load(item.getCovers().get(0), (ImageView) holder.getView(R.id.iv_cover));
        }
        // Visibility is set on every bind because rows are reused, so a reused row must not keep
        // the other state.
        ImageView head = holder.getView(R.id.iv_head);
        head.setVisibility(showHead ? View.VISIBLE : View.GONE);
        if (showHead) {
            ImageLoader.load(item.getHeadPath(), head);
        }
    }
}
