/*
 * Shows a grid of animated images from the server's resource list and returns the chosen one to
 * the caller. onCreate wires the title bar's left button to finish, installs an adapter that
 * starts empty, and requests ResourceListNetRequestBean(0). The response is filtered to GIF
 * elements and swapped into the adapter. A tap sets RESULT_OK with the GIF URL and finishes, so
 * callers launch it for a result through newIntent.
 */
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
import android.widget.Toast;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.views.SimpleBaseAdapter;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.controls.TitleBar;

import core_lib.domainbean_model.NewPostsList.RichMediaElement.RichMediaElement;
import core_lib.domainbean_model.ResourceCenter.ResourceListNetRequestBean;
import core_lib.domainbean_model.ResourceCenter.ResourceListNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 动图列表: 列出服务器资源列表 (starresourcelist) 中的动图, 点击一张后把它的网址放在结果 Intent 的
 * "file_path" 中返回.
 */
public class BQMMListActivity extends AppCompatActivity {

    /**
     * Carries no extras; the chosen URL comes back through the caller's onActivityResult.
     */
    public static Intent newIntent(Activity activity) {
        return new Intent(activity, BQMMListActivity.class);
    }

    /**
     * A field so that the item click listener and the network callback both reach the same
     * adapter.
     */
    private SimpleBaseAdapter<RichMediaElement> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqmm_list);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final TextView promptTextView = findViewById(R.id.prompt_textView);
        GridView photoGridView = findViewById(R.id.photo_gridView);
        // Starts with an empty list so the grid can be laid out before the response arrives;
        // changeDataSource replaces it later.
        adapter = new SimpleBaseAdapter<RichMediaElement>(this, new ArrayList<RichMediaElement>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is a recycled cell. Only brand-new ImageViews get the scale type and
                // layout params, and reused ones already carry them.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each cell is a quarter of the screen width tall, so a 1080 px wide screen
                    // gives 270 px cells.
                    imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels / 4));
                }
                // Loading into a reused ImageView makes Glide drop that view's earlier request, so
                // a recycled cell does not flash the previous image.
                Glide.with(getContext()).load(getItem(position).getGif().getGifUrl()).into(imageView);
                return imageView;
            }
        };
        photoGridView.setAdapter(adapter);
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The position indexes the adapter's current list, which holds only the filtered
                // GIFs.
                data.putExtra("file_path", adapter.getItem(position).getGif().getGifUrl());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // The request is asynchronous, so its callbacks can arrive after the user has already left
        // this screen.
        AppNetworkEngineSingleton.getInstance.requestDomainBean(new ResourceListNetRequestBean(0), new IRespondBeanAsyncResponseListener<ResourceListNetRespondBean>() {
            @Override
            public void onSuccess(ResourceListNetRespondBean respondBean) {
                // Once the activity is finishing, for example after the back button, the response
                // is ignored and no views are touched.
                if (isFinishing()) {
                    return;
                }
                // 只保留 gif
                List<RichMediaElement> gifList = new ArrayList<>();
                for (RichMediaElement element : respondBean.getList()) {
                    // Only elements whose media type is GIF reach the grid; every other resource
                    // type is dropped.
                    if (element.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF) {
                        gifList.add(element);
                    }
                }
                adapter.changeDataSource(gifList);
                // The prompt shows only when the filtered list is empty, which includes a response
                // that held only non-GIF items.
                promptTextView.setVisibility(gifList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // A failure only shows a toast; the grid stays empty and the prompt's visibility
                // is left unchanged.
                Toast.makeText(BQMMListActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
