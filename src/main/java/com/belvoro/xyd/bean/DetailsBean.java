/*
 * Shapes the reply for one detail item. BaseBean supplies resultCode, msg and data, and data is a
 * DataBeanX whose own getData yields the DataBean with the item fields and its comments. Reading a
 * field takes two hops, for example bean.getData().getData().getTitle().
 */
package com.belvoro.xyd.bean;

import java.util.ArrayList;
import java.util.List;

public class DetailsBean extends BaseBean<DetailsBean.DataBeanX> {
    public static class DataBeanX extends BaseBean.Data<DataBeanX.DataBean> {
        public static class DataBean {
            private String mainImg;
            private String title;
            private String abstracts;
            private String createTime;
            private int aNum;
            private String isUp;
            private String contents;
            /**
             * Starts as an empty list, so a bean whose comments were never set can still be
             * iterated without a null check.
             */
            private List<CommentListBean> commentList = new ArrayList<>();

            public String getMainImg() {
                return mainImg;
            }

            public String getTitle() {
                return title;
            }

            public String getAbstracts() {
                return abstracts;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * aNum is the only numeric field; all the others, including createTime and isUp, are
             * strings.
             */
            public int getANum() {
                return aNum;
            }

            public String getIsUp() {
                return isUp;
            }

            public String getContents() {
                return contents;
            }

            public List<CommentListBean> getCommentList() {
                return commentList;
            }

            /**
             * One comment row made of four strings with only getters, so it cannot be changed
             * through its API once filled.
             */
            public static class CommentListBean {
                private String commentImg;
                private String commentName;
                private String commentTime;
                private String commentText;

                public String getCommentImg() {
                    return commentImg;
                }

                public String getCommentName() {
                    return commentName;
                }

                public String getCommentTime() {
                    return commentTime;
                }

                public String getCommentText() {
                    return commentText;
                }
            }
        }
    }
}
