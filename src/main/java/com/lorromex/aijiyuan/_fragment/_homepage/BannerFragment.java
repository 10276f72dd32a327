/*
 * Renders one banner page from its fragment arguments. It tries four image sources in fixed order
 * and uses the first one present. Only the news-article source also sets the title and opens the
 * article's details screen on tap.
 */
package com.lorromex.aijiyuan._fragment._homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._news.NewsAreaBean;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.helper.ImageLoader;

public class BannerFragment extends BaseFragment {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle bundle) {
        // getArguments() must be non-null here, so the fragment needs an arguments bundle, even an
        // empty one.
        BannerBean banner = (BannerBean) getArguments().getSerializable("banner");
        String imgUrl = getArguments().getString("imgUrl");
        int drawableId = getArguments().getInt("drawableID");
        NewsAreaBean newsBean = (NewsAreaBean) getArguments().getSerializable("NewsBean");
        // The first matching source wins. If both "banner" and "NewsBean" are given, only the
        // banner cover is shown, with no title and no click handler.
        if (null != banner) {
            ImageLoader.load(banner.getCover(), imageView);
        } else if (null != imgUrl) {
            ImageLoader.load(imgUrl, imageView);
        } else if (0 != drawableId) {
            ImageLoader.load(drawableId , imageView);
        } else if (null != newsBean) {
            // Only the first cover is used. With null or empty covers the image stays unset, but
            // the title and click still apply.
            if (null != newsBean.getCovers() && 0 != newsBean.getCovers().size())
                ImageLoader.load(newsBean.getCovers().get(0), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsDetailsActivity.launch(getContext(), NewsDetailsActivity.class, newsBean.getArticleId());
                }
            });
            tvTitle.setText(newsBean.getArticleTitle());
        }
    }

    @Override
    public void loadData() {

    }
}
