package com.belvoro.xyd.bean;

public class PicBean {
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
