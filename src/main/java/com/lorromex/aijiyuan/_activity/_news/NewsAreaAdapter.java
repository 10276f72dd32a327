/*
 * Feeds a list of news areas from JSON embedded in the class instead of from a request. The
 * constructor parses the JSON into NewsAreaBean items, stores a re-serialized copy in CacheHelper
 * under the key newsBeanList, and sets the parsed list as the adapter's data. Each row then shows
 * a local drawable picked by its position next to the item's article title, so the drawable order
 * and the JSON order must line up.
 */
package com.lorromex.aijiyuan._activity._news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.cache.CacheHelper;
import com.wrq.library.common.json.JsonHelper;
import com.wrq.library.helper.ImageHelper;

import java.util.List;

public class NewsAreaAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private String[] areaNames = {"党建", "脱贫攻坚", "乡村振兴", "文明创建", "生态建设", "扫黑除恶", "委局动态", "乡镇动态",};
    /**
     * Indexed by layout position in bindItem: row 0 gets news_area1 and row 7 gets news_area8, so
     * there must be at least as many entries as items.
     */
    private int[] coverResIds = {R.drawable.news_area1, R.drawable.news_area2, R.drawable.news_area3,
            R.drawable.news_area4, R.drawable.news_area5, R.drawable.news_area6, R.drawable.news_area7,
            R.drawable.news_area8, R.drawable.news_area8};
    /**
     * Eight entries, each with an article id, a headPath key, a title, moduleId "6", a summary
     * equal to the title and one cover URL; their order is the row order. bindItem shows neither
     * the cover nor headPath.
     */
    private String newsJson = "[{\n" +
            "\t\t\"articleId\": \"618e6cbf0b65430d91e7faedc1798bc4\",\n" +
            "\t\t\"headPath\": \"ruyang_zone_1\",\n" +
            "\t\t\"articleTitle\": \"党建\",\n" +
            "\t\t\"moduleId\": \"6\",\n" +
            "\t\t\"summary\": \"党建\",\n" +
            "\t\t\"covers\": [\"http://img.newsapp.example:88/county/2019/05/17/4563d97be51bdda2aefd8bbb2c741161.jpg\"]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"articleId\": \"8ae5226719454419811817ca73d7abd0\",\n" +
            "\t\t\"headPath\": \"ruyang_zone_2\",\n" +
            "\t\t\"articleTitle\": \"脱贫攻坚\",\n" +
            "\t\t\"moduleId\": \"6\",\n" +
            "\t\t\"summary\": \"脱贫攻坚\",\n" +
            "\t\t\"covers\": [\"http://img.newsapp.example:88/county/2019/05/17/c8c89b2f723afc9535ba153ca0a774f2.jpg\"]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"articleId\": \"b4408c49f9b6417e8897ede2624891a8\",\n" +
            "\t\t\"headPath\": \"ruyang_zone_3\",\n" +
            "\t\t\"articleTitle\": \"乡村振兴\",\n" +
            "\t\t\"summary\": \"乡村振兴\",\n" +
            "\t\t\"moduleId\": \"6\",\n" +
            "\t\t\"covers\": [\"http://img.newsapp.example:88/county/2019/05/17/ee0c9f480076fe3383b85003c0fd7dc6.jpg\"]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"articleId\": \"fa2fe088bbdb4ccb9cb1bf6bb1db9017\",\n" +
            "\t\t\"headPath\": \"ruyang_zone_4\",\n" +
            "\t\t\"articleTitle\": \"文明创建\",\n" +
            "\t\t\"summary\": \"文明创建\",\n" +
            "\t\t\"moduleId\": \"6\",\n" +
            "\t\t\"covers\": [\"http://img.newsapp.example:88/county/2019/05/17/d45f8fed476045b1bab60ec97d9c5095.jpg\"]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"articleId\": \"dbc9fd98b8244526bafdcbb4ade05839\",\n" +
            "\t\t\"headPath\": \"ruyang_zone_5\",\n" +
            "\t\t\"articleTitle\": \"生态建设\",\n" +
            "\t\t\"summary\": \"生态建设\",\n" +
            "\t\t\"moduleId\": \"6\",\n" +
            "\t\t\"covers\": [\"http://img.newsapp.example:88/county/2019/05/17/b8aa193b2608841240cdc78147b91382.jpg\"]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"articleId\": \"6a677cbbe01b42dc828dcb8b2abaaf13\",\n" +
            "\t\t\"headPath\": \"ruyang_zone_6\",\n" +
            "\t\t\"articleTitle\": \"扫黑除恶\",\n" +
            "\t\t\"moduleId\": \"6\",\n" +
            "\t\t\"summary\": \"扫黑除恶\",\n" +
            "\t\t\"covers\": [\"http://img.newsapp.example:88/county/2019/05/17/1008f00cb2aea44764a6c5047ccb0f67.jpg\"]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"articleId\": \"b0d96543d54549428692074794f34e5e\",\n" +
            "\t\t\"headPath\": \"ruyang_zone_7\",\n" +
            "\t\t\"articleTitle\": \"委局动态\",\n" +
            "\t\t\"summary\": \"委局动态\",\n" +
            "\t\t\"moduleId\": \"6\",\n" +
            "\t\t\"covers\": [\"http://img.newsapp.example:88/county/2019/05/17/9a8cb41794e78e5b8edc060212b2c61f.jpg\"]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"articleId\": \"7dc04258cd1944d3ad361e9cede884a9\",\n" +
            "\t\t\"headPath\": \"ruyang_zone_8\",\n" +
            "\t\t\"articleTitle\": \"乡镇动态\",\n" +
            "\t\t\"summary\": \"乡镇动态\",\n" +
            "\t\t\"moduleId\": \"6\",\n" +
            "\t\t\"covers\": [\"http://img.newsapp.example:88/county/2019/05/17/fc47e23a0e24c7b818fe43efd694d2eb.jpg\"]\n" +
            "\t}\n" +
            "]";

    public NewsAreaAdapter() {
        super(R.layout.item_news_area);
        // trim strips surrounding whitespace before parsing; the raw List holds NewsAreaBean
        // objects, which the cast in convert relies on.
        List newsBeanList = JsonHelper.parseList(newsJson.trim(), NewsAreaBean.class);
        // The cached copy is the parsed list serialized again, so its fields follow NewsAreaBean
        // rather than the embedded text.
        CacheHelper.put("newsBeanList", JsonHelper.toJson(newsBeanList));
        // The adapter is filled as soon as it is built, with no separate load call.
        setNewData(newsBeanList);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object obj) {
        // The cast holds for the constructor's data; any other item type added later would throw
        // ClassCastException.
        bindItem(holder, (NewsAreaBean) obj);
    }

    protected void bindItem(BaseViewHolder holder, NewsAreaBean newsAreaBean) {
        // The row's layout position is the cover index; for example the third row, position 2,
        // shows news_area3.
        int position = holder.getLayoutPosition();
        ImageHelper.loadResource(coverResIds[position], holder.getView(R.id.iv_cover));
        // The label comes from articleTitle, which in the embedded data is the area's name.
        holder.setText(R.id.tv_name, newsAreaBean.getArticleTitle());
    }
}
