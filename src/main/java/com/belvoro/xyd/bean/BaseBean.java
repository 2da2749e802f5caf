package com.belvoro.xyd.bean;

//接口返回的公共部分: resultCode 为 0 时成功, msg 为提示, data 为内容
public class BaseBean<T> {
    private int resultCode;
    private String msg;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    //内容外的一层 data
    public static class Data<T> {
        private T data;

        public T getData() {
            return data;
        }
    }
}
