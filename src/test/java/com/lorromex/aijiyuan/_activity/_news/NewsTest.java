/*
 * Robolectric tests for the news screens: the news area list adapter, the banner fragment fed by
 * an argument bundle, the details activity that loads one article, and AspectRatioImageView's
 * measured height. showBanner hosts a BannerFragment in a freshly set up FragmentActivity and
 * returns its view, and measure sizes a view at a fixed 1080 width. Tests that wait on image
 * loading or the server poll with waitFor until the UI shows the answer. The expected titles and
 * summaries are those BackendStub seeds, such as article a3 titled "文章3".
 */
package com.lorromex.aijiyuan._activity._news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan.ServerTestBase;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._fragment._homepage.BannerBean;
import com.lorromex.aijiyuan._fragment._homepage.BannerFragment;
import com.lorromex.aijiyuan._witget.AspectRatioImageView;
import com.wrq.library.cache.CacheHelper;
import com.wrq.library.common.json.JsonHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

public class NewsTest extends ServerTestBase {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Throws if the id is absent from parent or is not a TextView, which fails the test at that
     * lookup.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static ImageView image(View parent, int id) {
        return parent.findViewById(id);
    }

    /** Shows a banner page with the arguments given as name, value pairs. */
    private static View showBanner(Object... arguments) {
        Bundle bundle = new Bundle();
        // Arguments come in key, value pairs, so an odd count throws; each value must be
        // Serializable, so NewsAreaBean has to implement it or the cast throws.
        for (int i = 0; i < arguments.length; i += 2) {
            bundle.putSerializable((String) arguments[i], (Serializable) arguments[i + 1]);
        }
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(bundle);
        // setup() brings the host to resumed and commitNow adds the fragment synchronously, so
        // getView is already inflated when returned.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** Measures the view 1080 wide and gives its height. */
    private static int measure(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void newsAreasShowTheirNamesAndCoversByPosition() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new NewsAreaAdapter());
        // Laying out at the full measured height makes the RecyclerView create a child for every
        // row, not only those fitting a screen, so all eight can be checked.
        list.layout(0, 0, 1080, measure(list));

        String cached = context.getSharedPreferences(CacheHelper.NAME, 0).getString("newsBeanList", null);
        List<NewsAreaBean> areas = JsonHelper.parseList(cached, NewsAreaBean.class);
        assertEquals("党建", areas.get(0).getArticleTitle());
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < 8; i++) {
            View item = list.getChildAt(i);
            assertEquals(areas.get(i).getArticleTitle(), text(item, R.id.tv_name));
            // Row i shows the drawable named news_area(i + 1): the first row news_area1, the
            // eighth news_area8.
            int cover = context.getResources().getIdentifier("news_area" + (i + 1), "drawable", context.getPackageName());
            assertEquals(cover, shadowOf(image(item, R.id.iv_cover).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void bannerShowsItsArgumentAndANewsBannerOpensTheDetails() throws Exception {
        String url = imageFile().toURI().toString();
        // Gson accepts this single-quoted, unquoted-key JSON because fromJson on a string reads
        // leniently; covers holds a local file URI.
        NewsAreaBean news = new Gson().fromJson("{articleId:'a3', articleTitle:'文章3', covers:['" + url + "']}", NewsAreaBean.class);
        View banner = showBanner("drawableID", R.drawable.news_area3, "NewsBean", news);
        assertEquals(R.drawable.news_area3, shadowOf(image(banner, R.id.imageView).getDrawable()).getCreatedFromResId());
        assertEquals("", text(banner, R.id.tv_title)); // drawableID comes before NewsBean

        View newsBanner = showBanner("NewsBean", news);
        BannerBean cover = new Gson().fromJson("{cover:'" + url + "'}", BannerBean.class);
        // Each banner gets its image from a different argument (an imgUrl string, a BannerBean
        // cover, a NewsBean's covers), and all load asynchronously, so each is polled until it has
        // a drawable.
        for (View each : new View[]{showBanner("imgUrl", url), showBanner("banner", cover), newsBanner}) {
            waitFor(() -> image(each, R.id.imageView).getDrawable() != null);
        }
        assertEquals("文章3", text(newsBanner, R.id.tv_title));
        // Robolectric records the activity the click starts instead of launching it;
        // getNextStartedActivity takes that intent off the queue.
        image(newsBanner, R.id.imageView).performClick();

        // The details show the server's article with that id.
        Intent details = shadowOf(context).getNextStartedActivity();
        // The recorded intent is handed to a new activity by hand, and its title is polled since
        // the article arrives from the server.
        View screen = Robolectric.buildActivity(NewsDetailsActivity.class, details).setup().get().getWindow().getDecorView();
        waitFor(() -> "文章3".equals(text(screen, R.id.tv_title)));
        assertEquals("第3篇文章的摘要", text(screen, R.id.tv_summary));
    }

    @Test
    public void detailsOfAnUnknownArticleShowTheServersMessage() throws Exception {
        // An id that matches none of the seeded articles a1 to a12.
        Intent intent = new Intent(context, NewsDetailsActivity.class).putExtra("id", "missing");
        View screen = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(screen, R.id.tv_title));
    }

    @Test
    public void aspectRatioImageViewMeasuresItsHeightFromItsWidth() {
        // Built in code with no attributes, the view still takes its height from the 1080 width
        // and measures 607.
        assertEquals(607, measure(new AspectRatioImageView(context)));
        // The cover keeps the ratio from the item layout, so at 1080 wide it measures 1080 / 2 =
        // 540.
        View area = LayoutInflater.from(context).inflate(R.layout.item_news_area, null);
        assertEquals(540, measure(area.findViewById(R.id.iv_cover))); // 2:1 in the layout
    }
}
