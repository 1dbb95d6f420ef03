/*
 * Holds one statute's detail: the text, validity and dates, a compilation block, links in the
 * text, attachments and the notes on it. Links come in two classes with the same fields, both
 * typed as RichEditText.UrlBean. Notes come as UserArticleNoteListBean, whose fields match
 * TransitionNotesBean's constructor in order.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import com.jalletor.taxwen.xuexiqiangshui.Utils.RichEditText;

import java.util.List;

/**
 * A statute with its text, links, attachments and the notes on it.
 */
public class StauteDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int validType;
        private String name;
        private String referenceNumber;
        /**
         * A long, as publishTime is.
         */
        private long invalidTime;
        private long publishTime;
        /**
         * Has its own content and its own link list, apart from the statute body's.
         */
        private CompilationBean compilation;
        private String content;
        private List<UserArticleNoteListBean> userArticleNoteList;
        /**
         * Links in the main content; the compilation keeps its links separately.
         */
        private List<UrlListBeanX> urlList;
        /**
         * A String, while the link relativeId fields are ints.
         */
        private String invalidRelativeId;
        /**
         * Each attachment is only a file name and a URL.
         */
        private List<ArticleEnclosureListBean> articleEnclosureList;

        public int getValidType() {
            return validType;
        }

        public String getName() {
            return name;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public long getInvalidTime() {
            return invalidTime;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public CompilationBean getCompilation() {
            return compilation;
        }

        public String getContent() {
            return content;
        }

        public List<UserArticleNoteListBean> getUserArticleNoteList() {
            return userArticleNoteList;
        }

        public List<UrlListBeanX> getUrlList() {
            return urlList;
        }

        public String getInvalidRelativeId() {
            return invalidRelativeId;
        }

        public List<ArticleEnclosureListBean> getArticleEnclosureList() {
            return articleEnclosureList;
        }

        public static class CompilationBean {
            private String content;
            private List<UrlListBean> urlList;

            public String getContent() {
                return content;
            }

            public List<UrlListBean> getUrlList() {
                return urlList;
            }

            /**
             * Same fields as UrlListBeanX, and both implement RichEditText.UrlBean, so code typed
             * to that interface can take links from either list.
             */
            public static class UrlListBean implements RichEditText.UrlBean {
                private int relativeId;
                private String content;
                private int urlType;
                /**
                 * An int position, stored as received.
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

        /**
         * Used by the statute body's urlList.
         */
        public static class UrlListBeanX implements RichEditText.UrlBean {
            private int relativeId;
            private String content;
            private int urlType;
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

        /**
         * Fields run in the same order as TransitionNotesBean's constructor arguments, except that
         * articleId is an int here and a String there.
         */
        public static class UserArticleNoteListBean {
            private int id;
            private String userid;
            private int articleId;
            private String content;
            private long createTime;
            /**
             * An int, stored as received.
             */
            private int type;
            private int startNumber;
            private int endNumber;
            /**
             * Kept as an int, as in PublicNoteBean.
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
         * File name and URL, both Strings.
         */
        public static class ArticleEnclosureListBean {
            private String fileName;
            private String fileUrl;

            public String getFileName() {
                return fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
