/*
 * Shapes a version reply; after the two data hops, DataBean exposes versionId and versionUrl, both
 * strings with only getters.
 */
package com.belvoro.xyd.bean;

public class VersionBean extends BaseBean<VersionBean.DataBeanX> {
    public static class DataBeanX extends BaseBean.Data<DataBeanX.DataBean> {
        public static class DataBean {
            private String versionId;
            private String versionUrl;

            public String getVersionId() {
                return versionId;
            }

            public String getVersionUrl() {
                return versionUrl;
            }
        }
    }
}
