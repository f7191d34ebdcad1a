/*
 * Settings screen for the signed-in user: shows the avatar, the size of the image cache and
 * whether a payee account and WeChat are bound, and opens the related edit screens. onCreate binds
 * the views, then initView loads the avatar, starts an asynchronous cache-size count and obtains
 * UMShareAPI. After that, initData requests the binding status and fills the two labels. onClick
 * dispatches on the clicked view's id. A picked image comes back through onActivityResult and is
 * uploaded. The activity is also its own UMAuthListener for WeChat authorization: onComplete posts
 * the returned profile to bindingWX and then reruns initData so the labels refresh.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.asyn.DeleteFile;
import com.valvotra.tangguoke.asyn.GetFilePathSize;
import com.valvotra.tangguoke.dialog.DialogManager;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.model.reqinfo.UserSetInfo;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.user.ChoseLoginActivity;
import com.valvotra.tangguoke.util.DataUtil;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.OtherLogin;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements UMAuthListener {
    /**
     * Set in initView; the ly_bindWX click passes it to OtherLogin, so it must exist before any
     * click can arrive.
     */
    private UMShareAPI umShareAPI;//友盟分享
    /**
     * Request code passed to the image picker and checked again in onActivityResult to recognise
     * its result.
     */
    private int IMAGE_PICKER = 10002;

    @BindView(R.id.iv_changeHead)
    ImageView iv_changeHead;//更换头像
    /**
     * Filled asynchronously by setHuanCunNumber, both at start-up and after each clearing attempt.
     */
    @BindView(R.id.tv_huancun)
    TextView tv_huancun;
    /**
     * These two labels are written only inside the initData callback, so they stay at their layout
     * text until the request answers.
     */
    @BindView(R.id.tv_zfbbind)
    TextView tv_zfbbind;
    @BindView(R.id.tv_wxbind)
    TextView tv_wxbind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Binding must follow setContentView and come before initView, because initView already
        // uses iv_changeHead and tv_huancun.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(this, "设置", "", null, null);
        // The avatar URL comes from the UserInfo singleton, so this shows whatever that singleton
        // holds when the screen opens.
        ViewUtil.loadImage(getActivity(), UserInfo.getInstance().getDataBean().getPhoto(), iv_changeHead);
        // Only starts the count; the label is set later in the FileSize callback.
        setHuanCunNumber();
        umShareAPI = UMShareAPI.get(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        //绑定信息
        NetUtils.getNetReq().userInfoSet().enqueue(new MyCallBackInterface<UserSetInfo>() {
            @Override
            public void onMyResponse(Call<UserSetInfo> call, Response<UserSetInfo> response) {
                // TextUtils.isEmpty is true for both null and "", so either case shows "未绑定".
                if (TextUtils.isEmpty(response.body().getData().getPayee_account())) {
                    tv_zfbbind.setText("未绑定");
                } else {
                    tv_zfbbind.setText("已绑定");
                }

                if (TextUtils.isEmpty(response.body().getData().getWeixin())) {
                    tv_wxbind.setText("未绑定");
                } else {
                    tv_wxbind.setText("已绑定");
                }
            }

            @Override
            public void onMyFailure(Call<UserSetInfo> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.bt_loginOut, R.id.iv_changeHead, R.id.ly_nicheng, R.id.ly_xiugaishoujihao,
            R.id.ly_xgmm, R.id.ly_bindzfb, R.id.tv_clear, R.id.ly_bindWX})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_loginOut:
                // Logout does three things in order: it restarts MainActivity on its MAIN tab
                // through the application helper, clears the stored user data, then opens the
                // login choice screen.
                MyApplication.startActivityContentIntentInt(MainActivity.class, MainActivity.Companion.getINDEX(), MainActivity.Companion.getMAIN());
                DataUtil.clearUserData();
                showActivity(ChoseLoginActivity.class);
                break;
            case R.id.iv_changeHead:
                // Limits the shared picker to a single image so that onActivityResult can read
                // index 0 only.
                ImagePicker.getInstance().setSelectLimit(1);
                ImagePicker.getInstance().setMultiMode(false);
                startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKER);
                break;
            case R.id.ly_nicheng:
                showActivity(XiuGaiLichengActivity.class);
                break;
            case R.id.ly_xiugaishoujihao:
                showActivity(XiuGaiShouJiHaoActivity.class);
                break;
            case R.id.ly_xgmm:
                showActivity(XiuGaiMiMaActivity.class);
                break;
            case R.id.ly_bindzfb:
                showActivity(BindZFBActivity.class);
                break;
            case R.id.tv_clear:
                // Nothing is deleted unless the user confirms; cancel and dismiss do nothing.
                DialogManager.getInstance().showHint("是否清理缓存？", this, new DialogManager.HintDo() {
                    @Override
                    public void hintDo() {
                        // Deletes Glide's photo cache directory in the background. Both outcomes
                        // re-run setHuanCunNumber, so the label shows what is actually left.
                        DeleteFile deleteFile = new DeleteFile(Glide.getPhotoCacheDir(SetActivity.this));
                        deleteFile.setDeleteFileState(new DeleteFile.DeleteFileState() {
                            @Override
                            public void succese() {
                                DialogManager.getInstance().showHint("清理缓存成功。", SetActivity.this, null);
                                setHuanCunNumber();
                            }

                            @Override
                            public void failue() {
                                DialogManager.getInstance().showHint("清理缓存失败。", SetActivity.this, null);
                                setHuanCunNumber();
                            }
                        });
                        deleteFile.execute();
                        // This toast appears as soon as the task is queued, before the success or
                        // failure callback runs.
                        Toast.makeText(SetActivity.this, "正在清理。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void hintCancleDo() {

                    }

                    @Override
                    public void dissmis() {

                    }
                });
                break;
            case R.id.ly_bindWX:
                // Starts WeChat authorization with this activity as the listener; the result
                // arrives in onComplete, onError or onCancel.
                OtherLogin.WxLogin(umShareAPI, getActivity(), this);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result code is handled; any other result code is ignored without
        // a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = data != null
                    ? (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) : null;

            // The picked image is shown at once from the local file, before the upload finishes.
            // The server's message is then shown as a toast, and an upload failure shows nothing.
            if (data != null && requestCode == IMAGE_PICKER) {
                Glide.with(this)
                        .load(new File(images.get(0).path))
                        .into(iv_changeHead);
                imagePath = images.get(0).path;
                HashMap<String, Object> map = new HashMap<>();
                // The single form entry "file" carries the picked image file.
                map.put("file", new File(imagePath));
                NetUtils.postData(getActivity(), "https://api.shop.example/web/user/mobile/updatePhoto", map, new CallInterface() {
                    @Override
                    public void onResponse(okhttp3.Call call, String response) {
                        try {
                            // A response that cannot be parsed only prints a stack trace; the user
                            // sees no toast.
                            ReqCommon reqCommon = MyApplication.getGson().fromJson(response, ReqCommon.class);
                            showToast(reqCommon.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                    }
                });
            } else {
                // Reached when the picker returned items but data is null or the request code is
                // not IMAGE_PICKER.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Set only after an image is picked; holds the path of the last uploaded avatar.
     */
    private String imagePath;//头像路径

    //设置缓存数量
    private void setHuanCunNumber() {
        // Measures the same directory that the clear action deletes.
        GetFilePathSize getFilePathSize = new GetFilePathSize(Glide.getPhotoCacheDir(this));
        getFilePathSize.setFileze(new GetFilePathSize.FileSize() {
            @Override
            public void KB(long kb, int mb, int gb) {
                // Shows the largest unit that is non-zero. For example, gb=0, mb=3 gives "3MB",
                // and gb=0, mb=0, kb=0 gives "0KB". A negative kb leaves the label unchanged.
                if (gb > 0) {
                    tv_huancun.setText(gb + "GB");
                } else if (mb > 0) {
                    tv_huancun.setText(mb + "MB");
                } else if (kb >= 0) {
                    tv_huancun.setText(kb + "KB");
                }
            }
        });
        getFilePathSize.execute();
    }


    //友盟的回调
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showToast("正在启动，请稍后");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        Log.i(TAG, "onComplete");
        // Maps the returned gender text to a code: "女" becomes "2", "男" becomes "1", and anything
        // else stays "0".
        String gender = "0";
        if (map.get("gender").equals("女")) {
            gender = "2";
        } else if (map.get("gender").equals("男")) {
            gender = "1";
        }
        // Sends the openid, name, gender code, city, province, unionid and icon URL from the
        // authorization map. On a response it shows the server message and reloads the binding
        // labels; a failure is silent.
        NetUtils.getNetReq().bindingWX(map.get("openid"), map.get("screen_name"), gender, map.get("city")
                , map.get("province"), map.get("unionid"), map.get("iconurl")).enqueue(new MyCallBackInterface<ReqCommon>() {
            @Override
            public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                showToast(response.body().getMsg());
                initData();
            }

            @Override
            public void onMyFailure(Call<ReqCommon> call, Throwable t) {
            }
        });
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        // Shown for any authorization error; nothing is sent to the server.
        showToast("微信登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {

    }
}
