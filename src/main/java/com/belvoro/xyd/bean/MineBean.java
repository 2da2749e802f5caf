package com.belvoro.xyd.bean;

public class MineBean {

    /**
     * resultCode : 0
     * msg : 成功
     * data : {"data":{"headImg":"头像路径","name":"昵称","phone":"手机号"}}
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
