/*
 * Holds a judgment case as JudgmentCaseView.setDetailDataa receives it: data wraps one DataBean
 * with the case text and its details, the notes users left on it, and the links in its text.
 * Nothing in these classes assigns a field, so each getter returns Java's default, null or 0,
 * until the fields are filled from outside.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Utils.RichEditText;

import java.util.List;

/**
 * A judgment case with its text, links and the notes on it.
 */
public class JudgmentCaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean is static, so it needs no JudgmentCaseBean instance.
     */
    public static class DataBean {
        private String content;
        private String name;
        private String referenceOrganizationName;
        private String courtCaseType;
        private String referenceNumber;
        private long publishTime;
        /**
         * collected is an int, not a boolean, so callers compare numbers; an absent value reads 0.
         */
        private int collected;
        private int firstIndex;
        private int secondIndex;
        private int thirdIndex;
        private int fourthIndex;
        /**
         * Both lists are null, not empty, when absent, so iterate them only after a null check.
         */
        private List<UserArticleNoteListBean> userArticleNoteList;
        private List<UrlListBeanX> urlList;

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getReferenceOrganizationName() {
            return referenceOrganizationName;
        }

        public String getCourtCaseType() {
            return courtCaseType;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getCollected() {
            return collected;
        }

        public int getFirstIndex() {
            return firstIndex;
        }

        public int getSecondIndex() {
            return secondIndex;
        }

        public int getThirdIndex() {
            return thirdIndex;
        }

        public int getFourthIndex() {
            return fourthIndex;
        }

        public List<UserArticleNoteListBean> getUserArticleNoteList() {
            return userArticleNoteList;
        }

        public List<UrlListBeanX> getUrlList() {
            return urlList;
        }

        /**
         * One note on the case, with its author's nickname and headimg alongside. userid is a
         * String, while id, articleId, manageId and noteFolderId are ints.
         */
        public static class UserArticleNoteListBean {
            private int id;
            private String userid;
            private int articleId;
            private String content;
            private long createTime;
            private int type;
            /**
             * startNumber and endNumber are plain ints, and the class keeps no rule between them,
             * such as their order.
             */
            private int startNumber;
            private int endNumber;
            /**
             * isPublic is an int like collected, and reads 0 when absent.
             */
            private int isPublic;
            private int manageId;
            private int noteFolderId;
            private String nickname;
            private String headimg;

            public int getId() {
                return id;
            }

            public String getUserid() {
                return userid;
            }

            public int getArticleId() {
                return articleId;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getType() {
                return type;
            }

            public int getStartNumber() {
                return startNumber;
            }

            public int getEndNumber() {
                return endNumber;
            }

            public int getIsPublic() {
                return isPublic;
            }

            public int getManageId() {
                return manageId;
            }

            public int getNoteFolderId() {
                return noteFolderId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }
        }

        /**
         * A link in the case text. Implementing RichEditText.UrlBean lets these go where that type
         * is expected.
         */
        public static class UrlListBeanX implements RichEditText.UrlBean {
            private int relativeId;
            private String content;
            private int urlType;
            /**
             * Only a start position is stored; this class keeps no end.
             */
            private int startNum;

            public int getRelativeId() {
                return relativeId;
            }

            public String getContent() {
                return content;
            }

            public int getUrlType() {
                return urlType;
            }

            public int getStartNum() {
                return startNum;
            }
        }
    }
}
