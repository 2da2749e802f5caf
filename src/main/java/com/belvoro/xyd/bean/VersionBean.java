package com.belvoro.xyd.bean;

public class VersionBean {
    private int resultCode;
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
