/*
 * Drives a grid of picked images followed by one "add" placeholder tile, limited to maxValues
 * tiles. Items are RES (the placeholder, drawn from a drawable id) or LOCAL (a file path loaded
 * with Glide). addAll, setImageItems and getItemCount move or drop the placeholder so it stays
 * last and appears only while there is room. Tapping the placeholder opens the picker for the
 * remaining slots through the owning BaseActivity. A tile's delete icon rebuilds the list without
 * that tile.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.Base64Util;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ChoseImageAdapter extends RecyclerView.Adapter<ChoseImageAdapter.ViewHolder> {
    private static final String TAG = "ChoseImageAdapter";
    public static int IMAGE_PICKER = 6001;
    public static final int RES = 1;
    public static final int LOCAL = 2;
    private BaseActivity context;
    private List<ImageInfo> imageItems;
    private ImageInfo addImageInfo;

    public int maxValues = 4;

    /**
     * The list is kept by reference, and no placeholder is added here; getItemCount adds one when
     * the list is empty.
     */
    public ChoseImageAdapter(BaseActivity context,List<ImageInfo> imageItems, ImageInfo addImageInfo, int maxValues) {
        this.maxValues = maxValues;
        this.context = context;
        this.imageItems = imageItems;
        this.addImageInfo = addImageInfo;
        Log.i(TAG, "ChoseImageAdapter: "+imageItems.size());

    }

    /**
     * Example with maxValues 4: [A, add] plus [B, C] gives [A, add, B, C]. Removing the
     * placeholder gives [A, B, C], and since 3 < 4 it goes back last as [A, B, C, add]. Adding [B,
     * C, D] instead leaves four images and no placeholder.
     */
    public void addAll(List<ImageInfo> newImages) {
        Log.i(TAG, "addAll: "+newImages.size());
        imageItems.addAll(newImages);
        if (imageItems.contains(addImageInfo)) {
            imageItems.remove(addImageInfo);
        }
        if (imageItems.size() < maxValues) {
            imageItems.add(addImageInfo);
        }
        this.notifyDataSetChanged();
    }

    public List<ImageInfo> getImageItems() {
        return imageItems;
    }

    /**
     * Replaces the list reference, then edits the given list itself, so the caller's list gains or
     * loses the placeholder.
     */
    public void setImageItems(List<ImageInfo> imageItems) {
        this.imageItems = imageItems;
        Log.i(TAG, "setImageItems: "+imageItems.size());
        if (imageItems.contains(addImageInfo)) {
            imageItems.remove(addImageInfo);
        }
        if (imageItems.size() < maxValues) {
            imageItems.add(addImageInfo);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.pickimageadapter, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is captured when the row is bound. The new list skips that index, and
        // setImageItems re-adds the placeholder if the count drops below maxValues.
        holder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ImageInfo> newList = new ArrayList<>();
                for (int i = 0; i < imageItems.size(); i++) {
                    if (position == i) {
                        Log.i(TAG, "onClick:删除 " + position);
                    } else {
                        newList.add(imageItems.get(i));
                    }
                }
                setImageItems(newList);
                Log.i(TAG, "onClick: " + newList.size());
            }
        });
        Log.i(TAG, "convert: " + imageItems.get(position).getPath() + "_" + imageItems.get(position).getType());
        if (imageItems.get(position).getType() == RES) {
            Log.i(TAG, "onBindViewHolder: " + imageItems.get(position).getPath());
            holder.shanchu.setVisibility(View.INVISIBLE);
            holder.choseImage.setImageDrawable(ContextCompat.getDrawable(context, imageItems.get(position).getId()));
            holder.choseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list still holds the placeholder, hence the +1. With maxValues 4 and two
                    // images plus the placeholder (size 3), the picker allows 4 − 3 + 1 = 2 more.
                    ImagePicker.getInstance().setSelectLimit(maxValues - imageItems.size() + 1);
                    ImagePicker.getInstance().setMultiMode(true);
                    Intent intent = new Intent(context, ImageGridActivity.class);
                    context.startActivityForResult(intent, IMAGE_PICKER);
                }
            });
        } else if (imageItems.get(position).getType() == LOCAL) {
            holder.shanchu.setVisibility(View.VISIBLE);
            // The no-op listener replaces any picker listener left on a recycled holder that
            // earlier showed the placeholder.
            holder.choseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Glide.with(context).load(new File(imageItems.get(position).getPath())).into(holder.choseImage);
        }
    }

    // Also keeps the "add" placeholder item in the list in step with its size
    @Override
    public int getItemCount() {
        // Drops the placeholder once the list exceeds maxValues, and puts it into an empty list so
        // an empty grid still shows the add tile.
        if (imageItems.size() > maxValues & imageItems.contains(addImageInfo)) {
            imageItems.remove(addImageInfo);
        } else if (imageItems.size() == 0) {
            imageItems.add(addImageInfo);
        }
        Log.i(TAG, "getItemCount: " + imageItems.size());
        return imageItems.size();
    }

    public int getMaxValues() {
        return maxValues;
    }

    public void setMaxValues(int maxValues) {
        this.maxValues = maxValues;
    }


    public List<ImageInfo> getLocalImage() {
        List<ImageInfo> imageInfoList = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            if (imageItems.get(i).getType() == LOCAL) {
                imageInfoList.add(imageItems.get(i));
            }
        }
        return imageInfoList;
    }

    /**
     * A file that throws FileNotFoundException is skipped after its stack trace is printed. This
     * list can therefore be shorter than getLocalImage(), and its indices need not match.
     */
    public List<String> getLocalImagePathBase64() {
        List<String> imageStrList = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            if (imageItems.get(i).getType() == LOCAL) {
                try {
                    imageStrList.add(Base64Util.getBase64(imageItems.get(i).getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageStrList;
    }

    /**
     * id is the drawable used for RES tiles, path the file used for LOCAL tiles, and type is RES
     * or LOCAL.
     */
    public static class ImageInfo {
        private int id;
        private String path;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView shanchu;
        ImageView choseImage;

        public ViewHolder(View itemView) {
            super(itemView);
            shanchu = itemView.findViewById(R.id.shanchu);
            choseImage = itemView.findViewById(R.id.choseImage);
            // Each tile is a square with sides of (screen width − 20 dp) / 4.2. On a 1080 px
            // screen where 20 dp is 60 px, that is 1020 / 4.2 ≈ 242 px. The params are set here
            // because onCreateViewHolder inflates without a parent.
            itemView.setLayoutParams(new LinearLayout.LayoutParams((int) ((ScreenUtils.getScreenWidth() - ViewUtil.dip2px(context, 20)) / 4.2f), (int) ((ScreenUtils.getScreenWidth() - ViewUtil.dip2px(context, 20)) / 4.2f)));
        }
    }


}
