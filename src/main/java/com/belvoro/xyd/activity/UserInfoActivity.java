/*
 * Profile screen where the user edits their nickname and head picture. onCreate fetches the
 * current profile, shows the picture and fills in the name, and keeps the picture's server path in
 * httpUrl. Tapping the picture opens an UploadPic popup whose buttons take a photo by camera or
 * gallery; the local path goes into imgUrl and the preview. On confirm with a non-empty name, a
 * progress dialog opens. With no new photo the profile is saved straight away using httpUrl.
 * Otherwise the file is uploaded first, and the save uses the path the server returns. A
 * successful save closes the screen and posts "MineRefresh" on EventBus.
 */
package com.belvoro.xyd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvoro.xyd.R;
import com.belvoro.xyd.http.MyUrl;
import com.belvoro.xyd.bean.MineBean;
import com.belvoro.xyd.bean.RootBean;
import com.belvoro.xyd.bean.UpImgBean;
import com.belvoro.xyd.popupwindow.UploadPic;
import com.belvoro.xyd.utils.Glide.GlideUtil;
import com.belvoro.xyd.utils.SharedPreferenceUtil;
import com.belvoro.xyd.utils.ToastUtils;
import com.belvoro.xyd.utils.UtilBox;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.iv_heard_info)
    ImageView ivHeardInfo;
    @BindView(R.id.et_name_info)
    EditText etNameInfo;
    @BindView(R.id.tv_ok_info)
    TextView tvOkInfo;
    @BindView(R.id.activity_user_info)
    LinearLayout activityUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs after binding because its callback writes into the bound image and name views.
        initData();

    }

    /**
     * A failed request is only logged, which leaves httpUrl as the empty string that a later save
     * without a new photo sends as headImg.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        OkHttpUtils.post().url(MyUrl.UserInfo).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.Log("请求个人信息失败");
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("请求个人信息" + response);
                MineBean bean;
                try {
                    bean = new Gson().fromJson(response, MineBean.class);
                } catch (JsonSyntaxException e) {
                    onError(null, e);
                    return;
                }
                if (bean.getResultCode() == 0) {
                    // The path is kept without the baseImg prefix, because that is the form upLoad
                    // sends back as headImg when the picture is left unchanged.
                    httpUrl = bean.getData().getData().getHeadImg();
                    GlideUtil.ShowCircleImg(mContext, MyUrl.baseImg + bean.getData().getData().getHeadImg(), ivHeardInfo, R.drawable.icon_tx3);
                    etNameInfo.setText(bean.getData().getData().getName());
                }
            }
        });

    }

    @Override
    public int setBaseView() {
        return R.layout.activity_user_info;
    }

    @Override
    public String setTitleText() {
        return "个人信息";
    }


    /**
     * The popup's buttons call onClickListener, which dismisses this reference, so it must point
     * at the popup currently shown.
     */
    UploadPic uploadPic;
    /**
     * Local path of a newly picked picture; it stays empty until a pick succeeds, and its
     * emptiness decides whether confirm uploads a file first.
     */
    String imgUrl = "";
    /**
     * Server path of the current head image as returned by initData, sent back unchanged when no
     * new picture is picked.
     */
    String httpUrl = "";

    @OnClick({R.id.iv_heard_info, R.id.tv_ok_info})
    public void OnClick(View view) {
        UtilBox.hintKeyboard(this);
        switch (view.getId()) {
            case R.id.iv_heard_info:
                // Each tap builds a new popup and replaces the reference that the listener later
                // dismisses.
                uploadPic = new UploadPic(mContext, onClickListener);
                break;
            case R.id.tv_ok_info:
                if (TextUtils.isEmpty(etNameInfo.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入昵称");
                } else {
                    // Every error, every non-zero upload result and the final save response
                    // dismiss this dialog, so each path closes it.
                    UtilBox.showDialog(mContext);
                    // No new picture picked: keep the current head image
                    if (TextUtils.isEmpty(imgUrl)) {
                        upLoad(httpUrl);
                    } else {
                        upLoadImg();
                    }
                }
                break;
        }
    }

    /**
     * Sends the picked file as the multipart field "file". The profile is saved only after this
     * upload succeeds, with the server's returned path as the new headImg.
     */
    private void upLoadImg() {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addFile("file", "file", new File(imgUrl));
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        builder.url(MyUrl.uploadImages).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.dismissDialog();
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("图片上传" + response);
                UpImgBean bean;
                try {
                    bean = new Gson().fromJson(response, UpImgBean.class);
                } catch (JsonSyntaxException e) {
                    onError(null, e);
                    return;
                }
                // The server message is shown whether or not the upload succeeded.
                ToastUtils.showToast(mContext, bean.getMsg());
                if (bean.getResultCode() == 0) {
                    upLoad(bean.getData());
                } else {
                    UtilBox.dismissDialog();
                }

            }
        });
    }

    /**
     * Saves the current nickname text together with headImg for the stored user id; it is called
     * with either httpUrl or the path returned by the upload.
     */
    private void upLoad(String headImg) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("name", etNameInfo.getText().toString());
        map.put("headImg", headImg);
        OkHttpUtils.post().url(MyUrl.UpdateUserInfo).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.dismissDialog();
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so it goes away even when the body cannot
                // be parsed.
                UtilBox.dismissDialog();
                RootBean bean;
                try {
                    bean = new Gson().fromJson(response, RootBean.class);
                } catch (JsonSyntaxException e) {
                    onError(null, e);
                    return;
                }
                ToastUtils.showToast(mContext, bean.getMsg());
                if (bean.getResultCode() == 0) {
                    finish();
                    // finish() does not end this method, so the event is still posted, telling
                    // "MineRefresh" subscribers to reload.
                    EventBus.getDefault().post("MineRefresh");
                }
            }
        });
    }

    /**
     * Handles the popup's buttons. Each path, successful, failed or cancelled, ends by dismissing
     * the popup.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_camera:
                    // The camera is opened with request code 0; the callback receives the taken
                    // photo.
                    GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Only the first result is used. Setting imgUrl makes the next confirm
                            // upload this file instead of reusing httpUrl.
                            imgUrl = resultList.get(0).getPhotoPath();
                            GlideUtil.ShowCircleImg(mContext, resultList.get(0).getPhotoPath(), ivHeardInfo);
                            uploadPic.dismiss();
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            // On failure imgUrl is left as it was, so an earlier pick, or the
                            // current server image, stays in effect.
                            uploadPic.dismiss();
                        }
                    });
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    // The gallery is opened with request code 1 and a limit of one picture, which
                    // is why only index 0 is read.
                    GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            imgUrl = resultList.get(0).getPhotoPath();
                            GlideUtil.ShowCircleImg(mContext, resultList.get(0).getPhotoPath(), ivHeardInfo);
                            uploadPic.dismiss();
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            uploadPic.dismiss();
                        }
                    });
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    break;
            }

        }
    };
}
