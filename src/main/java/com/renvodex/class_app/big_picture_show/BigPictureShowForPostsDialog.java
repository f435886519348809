/*
 * Shows the images of a post in a swipeable dialog and lets the user save one to storage.
 * createInstance checks the image list and start index and packs them into the arguments Bundle;
 * onCreate unpacks them, and onViewCreated builds the pager from each model's small and medium
 * URLs. Each page change refreshes the page counter and size label from the current item. The
 * download button saves the current image's large URL and a long press offers to save its medium
 * URL. Both go through downloadImage, which returns early while the previous handle is not idle,
 * and onDestroyView cancels that handle.
 */
package com.renvodex.class_app.big_picture_show;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import core_lib.domainbean_model.NewPostsList.BigPictureModel;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigPictureShowForPostsDialog extends SimpleDialogFragment {

    @BindView(R.id.big_picture_viewPager)
    HackyViewPager bigPictureViewPager;
    @BindView(R.id.page_textView)
    TextView pageTextView;
    @BindView(R.id.large_image_download_button)
    Button largeImageDownloadButton;
    @BindView(R.id.large_image_size_textView)
    TextView largeImageSizeTextView;

    /**
     * Constant names serve as the Bundle keys, so createInstance and onCreate must use the same
     * constant for each value.
     */
    private enum IntentExtraKeyEnum {
        FirstImageIndex,
        BigPictureModelList,
        IsCanDownloadLargeImage
    }

    /**
     * Index of the page shown first; createInstance guarantees 0 <= index < list size.
     */
    private int firstImageIndex;
    private List<BigPictureModel> bigPictureModelList;
    private BigPictureShowPagerAdapter adapter;

    /**
     * Read in onViewCreated to decide whether the size label and download button are shown and
     * wired up.
     */
    private boolean isCanDownloadLargeImage;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets the four bound view
     * fields to null.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three reads assume the arguments were set by createInstance; a dialog built another
        // way has no arguments Bundle to read.
        firstImageIndex = this.getArguments().getInt(IntentExtraKeyEnum.FirstImageIndex.name());
        bigPictureModelList = this.getArguments().getParcelableArrayList(IntentExtraKeyEnum.BigPictureModelList.name());
        isCanDownloadLargeImage = this.getArguments().getBoolean(IntentExtraKeyEnum.IsCanDownloadLargeImage.name());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_big_picture_show_for_posts, container, false);
        // Binding happens here so the view fields are filled before onViewCreated uses them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (isCanDownloadLargeImage) {
            largeImageSizeTextView.setVisibility(View.VISIBLE);
            largeImageDownloadButton.setVisibility(View.VISIBLE);
            largeImageDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops a rapid repeat tap.
                    if (FastDoubleClickTestTools.isFastDoubleClick()) {
                        return;
                    }
                    // Uses the pager's current index, so the button saves the image on screen,
                    // fetched by its large URL.
                    BigPictureModel bigPictureModel = bigPictureModelList.get(bigPictureViewPager.getCurrentItem());
                    downloadImage(bigPictureModel.getLargeImageUrl(), bigPictureModel.isGif());
                }
            });
        } else {
            largeImageSizeTextView.setVisibility(View.GONE);
            largeImageDownloadButton.setVisibility(View.GONE);
        }

        // The pager only receives the small and medium URLs; the large URL is fetched only through
        // the download button.
        List<BigPictureShowPagerAdapter.ImageModel> imageModelList = new ArrayList<>();
        for (BigPictureModel tempBigPictureModel : bigPictureModelList) {
            imageModelList.add(new BigPictureShowPagerAdapter.ImageModel(tempBigPictureModel.getSmallImageUrl(),
                    tempBigPictureModel.getMediumImageUrl(),
                    tempBigPictureModel.isGif()));
        }
        adapter = new BigPictureShowPagerAdapter(getActivity(), imageModelList);
        adapter.setOnItemClickListener(new BigPictureShowPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                dismiss();
            }
        });
        adapter.setOnLongClickListener(new BigPictureShowPagerAdapter.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMediumImageSaveDialog();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        bigPictureViewPager.setAdapter(adapter);
        // The start page is set before the listener is added, so onPageSelected does not report
        // it; the call at the end of this method fills the labels instead.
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
        // Sets the initial labels, e.g. firstImageIndex 2 with 5 images shows 3/5.
        updateCurrentPageImageInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field starts as a nil-object handle, so there is always an object to cancel, even if
        // no download ran.
        netRequestHandleDownloadBigImage.cancel();
        // Frees Glide's in-memory cache, which holds the images decoded for the pager.
        Glide.get(getActivity()).clearMemory();
        unbinder.unbind();
    }

    /**
     * The way to build the dialog with the arguments onCreate needs. Throws for a null or empty
     * list, or for an index outside 0..size-1; e.g. with 3 images, index 3 is rejected.
     */
    public static BigPictureShowForPostsDialog createInstance(int firstImageIndex, List<BigPictureModel> bigPictureModelList, boolean isCanDownloadLargeImage) throws SimpleIllegalArgumentException {
        if (bigPictureModelList == null || bigPictureModelList.size() <= 0) {
            throw new SimpleIllegalArgumentException("入参 bigPictureModelList 为空.");
        }
        if (firstImageIndex < 0 || firstImageIndex >= bigPictureModelList.size()) {
            throw new SimpleIllegalArgumentException("入参 firstImageIndex 非法.");
        }
        BigPictureShowForPostsDialog bigPictureShowForPostsDialog = new BigPictureShowForPostsDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(IntentExtraKeyEnum.FirstImageIndex.name(), firstImageIndex);
        // Copied into an ArrayList because putParcelableArrayList takes only an ArrayList; the
        // caller's list object itself is not stored.
        ArrayList<BigPictureModel> bigPictureModelArrayList = new ArrayList<>(bigPictureModelList);
        bundle.putParcelableArrayList(IntentExtraKeyEnum.BigPictureModelList.name(), bigPictureModelArrayList);
        bundle.putBoolean(IntentExtraKeyEnum.IsCanDownloadLargeImage.name(), isCanDownloadLargeImage);
        bigPictureShowForPostsDialog.setArguments(bundle);

        return bigPictureShowForPostsDialog;
    }

    private void updateCurrentPageImageInfo() {
        // Counter is one-based: current item 0 of 4 images shows 1/4.
        pageTextView.setText((bigPictureViewPager.getCurrentItem() + 1) + "/" + bigPictureModelList.size());
        largeImageSizeTextView.setText(OtherTools.bytesToKbOrMb(bigPictureModelList.get(bigPictureViewPager.getCurrentItem()).getSize()));
    }

    /**
     * Handle of the latest download; the nil-object start means isIdle and cancel need no null
     * check.
     */
    private INetRequestHandle netRequestHandleDownloadBigImage = new NetRequestHandleNilObject();

    private void downloadImage(String imageUrl, boolean isGif) {
        // Ignores new requests while the previous one is still running, so the button and the save
        // menu don't start overlapping downloads.
        if (!netRequestHandleDownloadBigImage.isIdle()) {
            return;
        }
        // File name is the MD5 of the URL plus an extension chosen by isGif, so saving the same
        // URL again targets the same file.
        final File destFile = new File(LocalCacheDataPathConstantTools.HDImageCachePathInSDCard() + "/" + SimpleMD5Tools.getMd5(imageUrl) + (isGif ? ".gif" : ".jpg"));
        // Removes an earlier copy so the new download starts from no file.
        destFile.delete();
        netRequestHandleDownloadBigImage = AppNetworkEngineSingleton.getInstance.requestFileDownload(imageUrl, destFile, new IFileAsyncHttpResponseListenerOnProgressDoInUIThread() {
            @Override
            public void onBegin() {
                SimpleProgressDialogTools.show(getActivity());
            }

            @Override
            public void onEnd() {
                SimpleProgressDialogTools.dismiss(getActivity());
            }

            @Override
            public void onSuccess(File file, String fileUrl) {
                DebugLog.e("ContentValues", "下载到SD卡的图片的路径" + file.getPath());
                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                // Hands the saved file to OtherTools to announce the new image to the system.
                OtherTools.notifyAndroidSystemHasNewImageDownload(getActivity(), file);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                Toast.makeText(getActivity(), "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                // Deletes whatever part of the file was written before the failure.
                destFile.delete();
            }

            @Override
            public void onProgressDoInUIThread(long curSize, long totalSize) {
                // Progress is only logged, as a whole percentage: 512 of 2048 bytes logs 25%.
                DebugLog.e("ContentValues", "下载进度 = " + ((curSize * 100) / totalSize) + "%");
            }
        });
    }

    private void showMediumImageSaveDialog() {
        ActionSheet actionSheet = new ActionSheet(getActivity(), 18);
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems("保存图片");
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                // The sheet can outlive the view; after onDestroyView the unbinder has set the
                // pager to null, so the tap is ignored.
                if (bigPictureViewPager == null) {
                    return;
                }
                BigPictureModel bigPictureModel = bigPictureModelList.get(bigPictureViewPager.getCurrentItem());
                // Saves the medium image, unlike the download button, which saves the large one.
                downloadImage(bigPictureModel.getMediumImageUrl(), bigPictureModel.isGif());
            }
        });
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }
}
