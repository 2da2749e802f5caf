/*
 * Holds the server addresses as string constants that are built once, when the class loads.
 * baseUrl comes from the xyd.baseUrl system property when it is set, and otherwise from a built-in
 * default. Every other constant except testImg is derived from baseUrl.
 */
package com.belvoro.xyd.http;

public class MyUrl {
    //公共访问路径
    public final static String baseUrl = System.getProperty("xyd.baseUrl", "https://news-app.example");
    /**
     * The adapters prepend this to relative image paths from the server, so a path such as a/b.jpg
     * becomes baseUrl + "/a/b.jpg"; a path that already starts with a slash would produce a double
     * slash.
     */
    public final static String baseImg = baseUrl + "/";//图片路径
    public final static String testImg = "http://p1.so.qhmsg.com/t014dc838a205739286.jpg";

    /**
     * These strings are fixed at class initialization, so changing the property after MyUrl has
     * loaded does not change any endpoint.
     */
    public final static String uploadImages = baseUrl + "/Upload/uploadImages";   //图片上传

    public final static String StartUpPage = baseUrl + "/AppInterfaces/StartUpPage";  //启动页

    public final static String register = baseUrl + "/AppInterfaces/register";   //注册

    public final static String login = baseUrl + "/AppInterfaces/login";   //登录

    public final static String alterloginpassword = baseUrl + "/AppInterfaces/alterloginpassword";   //找回密码

    public final static String getCode = baseUrl + "/AppInterfaces/getCode";   //发送手机验证码

    public final static String FristPage = baseUrl + "/AppInterfaces/FristPage";   //首页

    public final static String UpdateUserInfo = baseUrl + "/AppInterfaces/UpdateUserInfo";   //更新用户信息

    public final static String UserInfo = baseUrl + "/AppInterfaces/UserInfo";   //  用户信息

    public final static String NewsDetail = baseUrl + "/AppInterfaces/NewsDetail";   //文章详情

    public final static String CommentNews = baseUrl + "/AppInterfaces/CommentNews";   //文章评论

    public final static String PointUpNews = baseUrl + "/AppInterfaces/PointUpNews";   //文章点赞

    public final static String UserBack = baseUrl + "/AppInterfaces/UserBack";   //意见反馈

    public final static String VersionUpdate = baseUrl + "/AppInterfaces/VersionUpdate";   //检测版本更新

    public final static String AdvertiseDetail = baseUrl + "/AppInterfaces/AdvertiseDetail";   //广告详情
}
