/*
 * Shapes a reply that, after two data hops (getData().getData()), yields a DataBean carrying a
 * news list and a picture list. Both lists start empty rather than null. News entries expose only
 * getters, except uNum and isUp, which can also be set on an entry that already exists.
 */
package com.belvoro.xyd.bean;

import java.util.ArrayList;
import java.util.List;

public class MainBean extends BaseBean<MainBean.DataBeanX> {
    public static class DataBeanX extends BaseBean.Data<DataBeanX.DataBean> {
        public static class DataBean {
            /**
             * Initialised here, so both getters return an empty list rather than null when nothing
             * was assigned.
             */
            private List<NewsListBean> newsList = new ArrayList<>();
            private List<PicListBean> picList = new ArrayList<>();

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            public List<PicListBean> getPicList() {
                return picList;
            }

            public static class NewsListBean {
                private String id;
                private String title;
                private String abstracts;
                private String mainImg;
                private String createTime;
                /**
                 * uNum is an int while cNum is a String, so the two counts are read and compared
                 * differently.
                 */
                private int uNum;
                private String cNum;
                private String isUp;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getAbstracts() {
                    return abstracts;
                }

                public String getMainImg() {
                    return mainImg;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getuNum() {
                    return uNum;
                }

                /**
                 * Only uNum and isUp have setters, so these are the two values that can change on
                 * an entry after it is built.
                 */
                public void setuNum(int uNum) {
                    this.uNum = uNum;
                }

                public String getcNum() {
                    return cNum;
                }

                public String getIsUp() {
                    return isUp;
                }

                public void setIsUp(String isUp) {
                    this.isUp = isUp;
                }
            }

            /**
             * Pairs an id with a picture address; both are strings with only getters.
             */
            public static class PicListBean {
                private String id;
                private String pic;

                public String getId() {
                    return id;
                }

                public String getPic() {
                    return pic;
                }
            }
        }
    }
}
