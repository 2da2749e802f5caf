/*
 * Shapes a profile reply; getData().getData() yields the DataBean holding headImg, name and phone,
 * all strings with only getters.
 */
package com.belvoro.xyd.bean;

public class MineBean extends BaseBean<MineBean.DataBeanX> {
    public static class DataBeanX extends BaseBean.Data<DataBeanX.DataBean> {
        public static class DataBean {
            private String headImg;
            private String name;
            private String phone;

            public String getHeadImg() {
                return headImg;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
