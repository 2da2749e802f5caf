package com.belvoro.xyd.bean;

public class UpImgBean {

    /**
     * resultCode : 0
     * msg : 上传成功
     * data : 上传后的图片路径
     */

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
