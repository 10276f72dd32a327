/*
 * Holds one news article as Gson reads it; being Serializable, it can be put in an Intent or a
 * Bundle.
 */
package com.lorromex.aijiyuan._activity._news;

import java.io.Serializable;
import java.util.List;

public class NewsAreaBean implements Serializable {
    private String articleId;
    private String headPath;
    private String articleTitle;
    private String moduleId;
    private String summary;
    /**
     * Cover image URLs, or null when the answer has none, which NewsAdapter checks.
     */
    private List<String> covers;

    public String getArticleId() {
        return articleId;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getCovers() {
        return covers;
    }
}
