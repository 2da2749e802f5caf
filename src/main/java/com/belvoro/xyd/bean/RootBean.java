/*
 * Unlike the two-level beans, getData() here directly yields the DataBean holding userId.
 */
package com.belvoro.xyd.bean;

public class RootBean extends BaseBean<RootBean.DataBean> {
    public static class DataBean {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
