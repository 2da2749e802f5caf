package com.belvoro.xyd.bean;

public class VersionBean {

    /**
     * resultCode : 0
     * msg : 成功
     * data : {"data":{"versionId":"1.0","versionUrl":"安装包下载地址"}}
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
