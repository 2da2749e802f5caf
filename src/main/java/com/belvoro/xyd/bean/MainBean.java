package com.belvoro.xyd.bean;

import java.util.ArrayList;
import java.util.List;

public class MainBean {

    /**
     * resultCode : 0
     * msg : 成功
     * data : {"data":{"newsList":[...],"picList":[...]}}
     */

    private int resultCode;
    private String msg;
    private DataBeanX data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<NewsListBean> newsList = new ArrayList<>();
            private List<PicListBean> picList = new ArrayList<>();

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            public List<PicListBean> getPicList() {
                return picList;
            }

            public static class NewsListBean {
                /**
                 * id : 1
                 * title : 标题
                 * abstracts : 摘要
                 * mainImg : 头图路径
                 * createTime : 2017-12-26
                 * uNum : 赞的数量
                 * cNum : 观看数量
                 * isUp : 1 已赞, 0 未赞
                 */

                private String id;
                private String title;
                private String abstracts;
                private String mainImg;
                private String createTime;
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

            public static class PicListBean {
                /**
                 * id : 1
                 * pic : 轮播图路径
                 */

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
