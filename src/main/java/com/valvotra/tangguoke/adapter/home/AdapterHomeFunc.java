/*
 * Fills a RecyclerView grid with a fixed set of ten shopping categories, each shown as an icon and
 * a label, and opens the goods-type screen for the tapped one. The constructor adds the entries to
 * the adapter's data list before the first bind. convert then reads the image, label and type key
 * back from each FuncInfo.
 */
package com.valvotra.tangguoke.adapter.home;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.mvp.model.FuncInfo;
import com.valvotra.tangguoke.ui.activity.goods.GoodsTypeActivity;

import java.util.List;

public class AdapterHomeFunc extends CommonAdapter<FuncInfo> {

    public AdapterHomeFunc(Context context, int layoutId, List<FuncInfo> datas) {
        super(context, layoutId, datas);
        // Entries are appended in display order, so the first call becomes position 0. The third
        // argument is the key later passed to GoodsTypeActivity as its type.
        setDataOne(R.drawable.one1, "女装", "WOMAN_DRESS");
        setDataOne(R.drawable.two2, "母婴", "MOTHERS_INFANTS");
        setDataOne(R.drawable.three3, "美妆", "BEAUTIES");
        setDataOne(R.drawable.four4, "家居", "HOMES");
        setDataOne(R.drawable.five5, "内衣", "UNDERWEARS");
        setDataOne(R.drawable.six6, "男装", "MAN_DRESS");
        setDataOne(R.drawable.seven7, "美食", "FOODS");
        setDataOne(R.drawable.eight8, "数码", "DIGITALS");
        setDataOne(R.drawable.nine9, "鞋包", "BOG_SHOE");
        setDataOne(R.drawable.ten10, "其它", "OTHERS");
        // Redraws with the entries just appended to the backing list.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final FuncInfo funcInfo, int position) {
        ImageView imageView = holder.getView(R.id.iv_homeFuc);
        TextView textView = holder.getView(R.id.tv_homeFuc);

        // Glide is given the Drawable object already held in the FuncInfo, not a URL.
        Glide.with(mContext).load(funcInfo.getFuncImage())
                .into(imageView);
        textView.setText(funcInfo.getFuncText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label doubles as the next screen's title and the funcDo key as its type; for
                // example, tapping the fourth cell sends "HOMES".
                MyApplication.startActivityContentIntentString(GoodsTypeActivity.class,GoodsTypeActivity.INTENT_TITLE,funcInfo.getFuncText(),GoodsTypeActivity.INTENT_TYPE,funcInfo.getFuncDo());
            }
        });
    }

    /**
     * Resolves the drawable through the application context on API 21 and later, and through its
     * Resources before that. Any exception leaves the entry out of the list.
     */
    private void setDataOne(int id, String text,String type){
        FuncInfo funcInfo= new FuncInfo();
        try {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                funcInfo.setFuncImage(MyApplication.getMyAppContext().getDrawable(id));
            }else {
                funcInfo.setFuncImage(MyApplication.getMyAppContext().getResources().getDrawable(id));
            }
            funcInfo.setFuncText(text);
            funcInfo.setFuncDo(type);
            mDatas.add(funcInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Same as the String overload, but stores a Class instead of a type key, so funcDo is not set
     * for such entries.
     */
    private void setDataOne(int id, String text,Class clazz){
        FuncInfo funcInfo= new FuncInfo();
        try {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                funcInfo.setFuncImage(MyApplication.getMyAppContext().getDrawable(id));
            }else {
                funcInfo.setFuncImage(MyApplication.getMyAppContext().getResources().getDrawable(id));
            }
            funcInfo.setFuncText(text);
            funcInfo.setClazz(clazz);
            mDatas.add(funcInfo);
        } catch (Exception e) {
        }
    }
}
