package com.belvoro.xyd.bean;

public class UpImgBean {
    private int resultCode;
    private String msg;
    private String data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
