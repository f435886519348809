package com.renvodex.class_app.hbx_bqmm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.utils.local_photo_query.SimpleLocalPhotoAndGifQueryTools;
import cn.belriria.core.views.SimpleBaseAdapter;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.controls.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 动图列表: 列出手机相册中的 gif, 点击一张后把它的路径放在结果 Intent 的 "file_path" 中返回.
 */
public class BQMMListActivity extends AppCompatActivity {

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, BQMMListActivity.class);
    }

    private SimpleBaseAdapter<LocalPhoto> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqmm_list);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final TextView promptTextView = (TextView) findViewById(R.id.prompt_textView);
        GridView photoGridView = (GridView) findViewById(R.id.photo_gridView);
        adapter = new SimpleBaseAdapter<LocalPhoto>(this, new ArrayList<LocalPhoto>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels / 4));
                }
                Glide.with(getContext()).load(getItem(position).getImage()).into(imageView);
                return imageView;
            }
        };
        photoGridView.setAdapter(adapter);
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("file_path", adapter.getItem(position).getImage());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        SimpleLocalPhotoAndGifQueryTools.getInstance.queryLocalPhoto(new SimpleLocalPhotoAndGifQueryTools.OnLocalPhotoQueryListener() {
            @Override
            public void onQueryComplete(List<LocalPhoto> photoList, Map<String, List<LocalPhoto>> albumList) {
                if (isFinishing()) {
                    return;
                }
                // 只保留 gif
                List<LocalPhoto> gifList = new ArrayList<>();
                for (LocalPhoto localPhoto : photoList) {
                    if (localPhoto.isGif()) {
                        gifList.add(localPhoto);
                    }
                }
                adapter.changeDataSource(gifList);
                promptTextView.setVisibility(gifList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
