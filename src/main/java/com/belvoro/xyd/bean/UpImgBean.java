package com.belvoro.xyd.bean;

//data 为上传后的图片路径
public class UpImgBean extends BaseBean<String> {
}
