/*
 * Holds a user's homepage answer: the profile under "other" and a page of that user's articles as
 * NewsAreaBean items. Gson fills both by field name.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import com.lorromex.aijiyuan._activity._news.NewsAreaBean;

import java.util.List;

public class UserHomeBean {
    /**
     * Gson maps the JSON key "other" to this field by its name, so renaming the field breaks the
     * mapping.
     */
    private UserInfo other;
    private List<NewsAreaBean> articleList;

    public UserInfo getOther() {
        return other;
    }

    public List<NewsAreaBean> getArticleList() {
        return articleList;
    }

    /**
     * isSub is the only field with a setter, so it can be flipped on the client without reloading
     * the profile.
     */
    public static class UserInfo {
        private int articleNum;
        private int attNum;
        private int subNum;
        private int praiseNum;
        private String headPath;
        private String nickName;
        private String field;
        private String introduction;
        private boolean isSub;

        public int getArticleNum() {
            return articleNum;
        }

        public int getAttNum() {
            return attNum;
        }

        public int getSubNum() {
            return subNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public String getHeadPath() {
            return headPath;
        }

        public String getNickName() {
            return nickName;
        }

        public String getField() {
            return field;
        }

        public String getIntroduction() {
            return introduction;
        }

        /**
         * Gson fills isSub through the field named "isSub", not through this getter.
         */
        public boolean isIsSub() {
            return isSub;
        }

        public void setIsSub(boolean isSub) {
            this.isSub = isSub;
        }
    }
}
