/*
 * Full-screen dialog that pages through a comment's album pictures and lets the user save them to
 * shared storage. createInstance checks and packs the start index, the album list and the download
 * flag into arguments. onCreate unpacks them, and onViewCreated builds the pager from each album's
 * small and medium image urls. The page counter and large-image size label refresh on every page
 * change. A tap dismisses the dialog. The download button fetches the current large image, and a
 * long press offers to save the medium image. Both go through downloadImage, which runs at most
 * one request at a time through the shared handle.
 */
package com.renvodex.class_app.big_picture_show;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListenerOnProgressDoInUIThread;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleMD5Tools;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.controls.ActionSheet;
import com.renvodex.class_app.controls.HackyViewPager;
import com.renvodex.class_app.controls.SimpleDialogFragment;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;

import core_lib.domainbean_model.NewPostsList.NewImageInfo;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.NewAlbum;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图展示，适用于普通朋友圈评论，
 */

public class BigPictureShowForNormalComment extends SimpleDialogFragment {
    private Unbinder unbinder;
    //中图展示 viewPager
    @BindView(R.id.big_picture_viewPager)
    HackyViewPager bigPictureViewPager;

    //分页控制
    @BindView(R.id.page_textView)
    TextView pageTextView;
    //原图 文件大小展示
    @BindView(R.id.large_image_size_textView)
    TextView largeImageSizeTextView;
    //原图下载按钮
    @BindView(R.id.large_image_download_button)
    Button largeImageDownloadButton;

    private BigPictureShowPagerAdapter adapter;
    /**
     * Starts as a nil object, so isIdle() and cancel() can be called before any download has
     * begun.
     */
    private INetRequestHandle netRequestHandleDownloadBigImage = new NetRequestHandleNilObject();
    /**
     * These three fields are filled in onCreate and read only after that.
     */
    private int firstImageIndex;
    private List<NewAlbum> newAlbumModelList;
    private boolean isCanDownloadLargeImage;

    private enum IntentExtraKeyEnum {
        FirstImageIndex,//首次显示的 图片的 索引值
        NewAlbumModelList,//图片列表（格式是Arraylist<NewAlbumModel>)
        IsCanDownloadLargeImage,// 是否可以下载原图
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //得到大图展示的初始为位置，图片列表（格式是Arraylist<NewAlbumModel>)
        this.firstImageIndex = getArguments().getInt(IntentExtraKeyEnum.FirstImageIndex.name());
        this.newAlbumModelList = getArguments().getParcelableArrayList(IntentExtraKeyEnum.NewAlbumModelList.name());
        this.isCanDownloadLargeImage = getArguments().getBoolean(IntentExtraKeyEnum.IsCanDownloadLargeImage.name());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_big_picture_show_for_nromal_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 刷新 底部 大小显示
        if (this.isCanDownloadLargeImage) {
            this.largeImageSizeTextView.setVisibility(View.VISIBLE);
            this.largeImageDownloadButton.setVisibility(View.VISIBLE);
            this.largeImageDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before any request is started.
                    if (FastDoubleClickTestTools.isFastDoubleClick()) {
                        return;
                    }
                    // The adapter's pages follow the list's order, so the pager position is also
                    // the list index.
                    int position = bigPictureViewPager.getCurrentItem();
                    NewAlbum newAlbumModel = newAlbumModelList.get(position);
                    NewImageInfo largeImage = newAlbumModel.getLargeImage();
                    downloadImage(largeImage.getImageUrl(), false);
                }
            });
        } else {
            this.largeImageSizeTextView.setVisibility(View.GONE);
            this.largeImageDownloadButton.setVisibility(View.GONE);
        }
        // 刷新viewpager 的图片显示
        List<BigPictureShowPagerAdapter.ImageModel> imageModels = new ArrayList<BigPictureShowPagerAdapter.ImageModel>();
        for (NewAlbum newAlbum : newAlbumModelList) {
            // Each page shows the small and medium urls. The large url is used only by the
            // download button.
            BigPictureShowPagerAdapter.ImageModel imageModel = new BigPictureShowPagerAdapter.ImageModel(newAlbum.getSmallImage().getImageUrl(), newAlbum.getMediumImage().getImageUrl(), false);
            imageModels.add(imageModel);
        }
        adapter = new BigPictureShowPagerAdapter(getActivity(), imageModels);
        adapter.setOnItemClickListener(new BigPictureShowPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                BigPictureShowForNormalComment.this.dismiss();
            }
        });
        adapter.setOnLongClickListener(new BigPictureShowPagerAdapter.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 中图的保存
                showMediumImageSaveDialog();
                // Returning false leaves the long-press event unconsumed.
                return false;
            }
        });
        bigPictureViewPager.setAdapter(adapter);
        // The start page is set before the listener is added, so onPageSelected does not fire for
        // it. That is why updateCurrentPageImageInfo is called directly at the end.
        bigPictureViewPager.setCurrentItem(firstImageIndex);
        bigPictureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateCurrentPageImageInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateCurrentPageImageInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any download still running, so its callbacks do not fire against a view that is
        // gone.
        netRequestHandleDownloadBigImage.cancel();
        //clearMemory() needs to be called on the main thread
        Glide.get(getActivity()).clearMemory();
        // Unbinding nulls the bound views, which the action-sheet handler checks for before
        // reading the pager.
        unbinder.unbind();
    }


    /**
     * 创建BigPictureShowForNormalComment实例
     *
     * @param firstImageIndex            首次显示的 图片的 索引值
     * @param newAlbumModels             图片列表
     * @param isCanDownloadLargeImage    是否可以下载原图
     * @return BigPictureShowForNormalComment
     * @throws SimpleIllegalArgumentException 入参异常
     */
    public static BigPictureShowForNormalComment createInstance(int firstImageIndex, List<NewAlbum> newAlbumModels,
                                                               boolean isCanDownloadLargeImage) throws SimpleIllegalArgumentException {
        // An empty or null list is rejected, and so is an index outside 0 to size-1. For example,
        // with 3 pictures, index 3 throws.
        if (newAlbumModels == null || newAlbumModels.size() <= 0) {
            throw new SimpleIllegalArgumentException("入参 newAlbumModelList 为空.");
        }
        if (firstImageIndex < 0 || firstImageIndex >= newAlbumModels.size()) {
            throw new SimpleIllegalArgumentException("入参 firstImageIndex 非法.");
        }
        BigPictureShowForNormalComment bigPictureShowForNormalComment = new BigPictureShowForNormalComment();
        Bundle b = new Bundle();
        // 首次显示的 图片的 索引值
        b.putInt(IntentExtraKeyEnum.FirstImageIndex.name(), firstImageIndex);
        //图片列表（格式是Arraylist<NewAlbumModel>)
        b.putParcelableArrayList(IntentExtraKeyEnum.NewAlbumModelList.name(), new ArrayList<NewAlbum>(newAlbumModels));
        //是否可以下载原图
        b.putBoolean(IntentExtraKeyEnum.IsCanDownloadLargeImage.name(), isCanDownloadLargeImage);
        bigPictureShowForNormalComment.setArguments(b);
        return bigPictureShowForNormalComment;
    }

    /**
     * 刷新 当前分页状态 和 底部 原图文件大小显示，原图当前信息
     */
    private void updateCurrentPageImageInfo() {
        // The position is zero-based, so the first of 3 pictures shows as "1/3".
        this.pageTextView.setText((bigPictureViewPager.getCurrentItem() + 1) + "/" + newAlbumModelList.size());
        // The size comes from the large image of the current page, the one the button downloads.
        this.largeImageSizeTextView.setText(OtherTools.bytesToKbOrMb(newAlbumModelList.get(bigPictureViewPager.getCurrentItem()).getLargeImage().getSize()));
    }


    private void downloadImage(String url, boolean isGif) {
        // While an earlier request is still running, new download requests are silently ignored.
        if (!netRequestHandleDownloadBigImage.isIdle()) {
            return;
        }
        // The file name is the MD5 of the url plus an extension, so saving the same url again
        // targets the same path. Any old file there is deleted first.
        final File myFullDownloadSavePath = new File(LocalCacheDataPathConstantTools.HDImageCachePathInSDCard() + "/" + SimpleMD5Tools.getMd5(url) +
                (isGif ? ".gif" : ".jpg"));
        myFullDownloadSavePath.delete();
        netRequestHandleDownloadBigImage = AppNetworkEngineSingleton.getInstance.requestFileDownload(url, myFullDownloadSavePath, new IFileAsyncHttpResponseListenerOnProgressDoInUIThread() {

            @Override
            public void onBegin() {
                SimpleProgressDialogTools.show(getActivity());
            }

            @Override
            public void onEnd() {
                SimpleProgressDialogTools.dismiss(getActivity());
            }

            @Override
            public void onSuccess(File f, String originResponseString) {
                // Tells the system about the new file after the toast, so it shows up among the
                // device's images.
                DebugLog.e("ContentValues", "下载到SD卡的图片的路径" + f.getPath());
                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                OtherTools.notifyAndroidSystemHasNewImageDownload(getActivity(), f);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                Toast.makeText(getActivity(), errorBean.toString(), Toast.LENGTH_SHORT).show();
                // Removes whatever was written, so no partial file stays at the cached path.
                myFullDownloadSavePath.delete();
            }

            @Override
            public void onProgressDoInUIThread(long current, long count) {
                // Logs the percentage. For example, current 512 of count 2048 gives 51200 / 2048 =
                // 25%.
                DebugLog.e("ContentValues", "下载进度 = " + (current * 100L) / count + "%");
            }
        });
    }


    /**
     * 弹出 中图 保存对话框
     */
    private void showMediumImageSaveDialog() {
        // Offers a single "save picture" item plus a cancel button.
        ActionSheet actionSheet = new ActionSheet(getActivity(), 18);
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems("保存图片");
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                // The sheet can outlive the view. Once onDestroyView has unbound the views, the
                // pager is null and the choice does nothing.
                if (bigPictureViewPager == null) {
                    return;
                }
                int position = bigPictureViewPager.getCurrentItem();
                NewAlbum newAlbumModel = newAlbumModelList.get(position);
                NewImageInfo mediumImage = newAlbumModel.getMediumImage();
                // Saves the medium image of the page showing when the item is clicked, not when
                // the sheet was opened.
                downloadImage(mediumImage.getImageUrl(), false);
            }
        });
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }
}
