/*
 * Shapes a reply whose second-level data holds one item's mainImg, title, abstracts, createTime
 * and contents as strings with only getters. Unlike DetailsBean, it carries no count, isUp or
 * comment list.
 */
package com.belvoro.xyd.bean;

public class PicBean extends BaseBean<PicBean.DataBeanX> {
    public static class DataBeanX extends BaseBean.Data<DataBeanX.DataBean> {
        public static class DataBean {
            private String mainImg;
            private String title;
            private String abstracts;
            private String createTime;
            private String contents;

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

            public String getContents() {
                return contents;
            }
        }
    }
}
