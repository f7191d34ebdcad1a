/*
 * Feedback form with a text box capped at 300 characters, a live remaining-count label, and a grid
 * for picking images. initData builds the title bar, the image grid and the text watcher.
 * onActivityResult appends picked images to the adapter. The submit button checks for text, posts
 * the content plus an optional file, and closes the screen when the server answers with code
 * "200". initIntent reads a goods id extra both on creation and on every new intent.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.ChoseImageAdapter;
import com.valvotra.tangguoke.layoutmanager.MyStagManager;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class YiJianFanKuiActivity extends BaseActivity {
    /**
     * Filled by initIntent from the INTENT_GOODS_ID extra.
     */
    private String orderGoodsId;
    private static final String TAG = "YiJianFanKuiActivity";
    public static final String INTENT_GOODS_ID = "goodId";
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.choseRecycle)
    RecyclerView choseRecycle;
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.pingjiaText)
    EditText pingjiaText;
    @BindView(R.id.tv_caninput)
    TextView tv_caninput;
    ChoseImageAdapter choseImageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabiaopingjia);
        ButterKnife.bind(this);
        initData();
        initIntent(getIntent());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS){
            // A non-null intent and the adapter's IMAGE_PICKER request code are both required.
            // Otherwise a "no data" toast is shown.
            if (data != null && requestCode == ChoseImageAdapter.IMAGE_PICKER) {
                // The picker returns its selection as a serializable ArrayList under the key
                // "extra_result_items".
                ArrayList<ImageItem>  images= (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<ChoseImageAdapter.ImageInfo> imageInfos=new ArrayList<>();
                for (int i=0;i<images.size();i++){
                    Log.i(TAG, "onActivityResult: "+images.get(i).path);
                    ChoseImageAdapter.ImageInfo imageInfo=new ChoseImageAdapter.ImageInfo();
                    imageInfo.setPath(images.get(i).path);
                    // Type 2 marks a picked local image. Type 1 is the add placeholder built in
                    // initData.
                    imageInfo.setType(ChoseImageAdapter.LOCAL);
                    imageInfos.add(imageInfo);
                }
                choseImageAdapter.addAll(imageInfos);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initData() {
        ViewUtil.initTitleView(title, "意见反馈", "", new TitleInterface() {
            @Override
            public void backClick() {
                YiJianFanKuiActivity.this.finish();
            }

            @Override
            public void rightImageClick() {

            }

            @Override
            public void titleDetailClick() {

            }
        });
        choseRecycle.setLayoutManager(new MyStagManager(4, StaggeredGridLayoutManager.VERTICAL));
        ArrayList<ChoseImageAdapter.ImageInfo> datas = new ArrayList<>();
        // The add placeholder is type 1 and carries the add drawable. It is passed to the adapter
        // separately from the data list, which starts empty.
        ChoseImageAdapter.ImageInfo addImageInfo = new ChoseImageAdapter.ImageInfo();
        addImageInfo.setType(ChoseImageAdapter.RES);
        addImageInfo.setId(R.drawable.add);
        choseImageAdapter = new ChoseImageAdapter(this, datas, addImageInfo,1);
        choseRecycle.setAdapter(choseImageAdapter);
        pingjiaText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 300 characters is cut to its first 300 and written back. setText fires
                // this watcher again with the shortened text, and that second pass only updates
                // the label. Pasting 310 characters therefore leaves 300 and shows 0 remaining.
                if (s.length() > 300 ){
                    s = s.subSequence(0,300);
                    pingjiaText.setText(s);
                }
                // Remaining count is 300 minus the length. For example, 120 characters typed shows
                // 180.
                tv_caninput.setText("您还能输入" + (300 - s.length()) + "个字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.choseRecycle, R.id.tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tijiao:
                // The input is trimmed first, so text made only of whitespace is rejected as
                // empty.
                String content = pingjiaText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写内容");
                } else {
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("content",content);

                    // The "file" entry is added only when the adapter holds at least one local
                    // image. Otherwise only "content" is posted.
                    if (choseImageAdapter.getLocalImage().size() > 0) {
                        for (int i = 0; i < choseImageAdapter.getLocalImage().size(); i++) {
                            map.put("file",new File(choseImageAdapter.getLocalImage().get(0).getPath()));
                        }
                    }
                    // postData receives the map and returns the raw response string. The callback
                    // parses it into ReqCommon with the application's shared Gson.
                    NetUtils.postData(getActivity(), "http://www.api-server.example/web/feedBack/mobile/save",
                            map,
                            new CallInterface() {
                                @Override
                                public void onResponse(Call call, String response) {
                                    ReqCommon common= MyApplication.getGson().fromJson(response,ReqCommon.class);
                                    // The code is compared as the string "200". On success the
                                    // screen closes; any other code shows the server's message.
                                    if(common.getCode().equals(InfoCommon.RESULT_OK)){
                                        finish();
                                    }else{
                                        showToast(common.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    showToast("提交失败");
                                }
                            });
                }
                break;
        }
    }

    /**
     * The extra is removed after it is read, so calling this again with the same intent leaves
     * orderGoodsId unchanged.
     */
    private void initIntent(Intent intent) {
        if (intent.hasExtra(INTENT_GOODS_ID)) {
            orderGoodsId = intent.getStringExtra(INTENT_GOODS_ID);
            intent.removeExtra(INTENT_GOODS_ID);
        }
    }
}
