/*
 * Shows resource pictures and GIFs one per page in a full-screen dialog, with each page's source,
 * file size and upvote count, and lets the user save the current item to the SD card. The list
 * comes from one of two places. It is either a fixed list wrapped at creation as a single
 * last-page response, or the response cached in PCache under the request bean, which is extended
 * with another request when the user swipes past the loaded end. Arguments written by a
 * createInstance factory are read in onCreate, views are bound in onCreateView and wired in
 * onViewCreated. onDestroyView unregisters the upvote receiver, cancels both request handles,
 * reports the last index and unbinds. The two INetRequestHandle fields act as one-at-a-time guards
 * for paging and downloading.
 */
package com.renvodex.class_app.big_picture_show;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListenerOnProgressDoInUIThread;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleMD5Tools;
import cn.belriria.core_module.SendLogManageSingleton;
import cn.belriria.core_module.domainbean_model.SendLog.SendLogNetRequestBean;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.big_picture_show.adapter.BigPictureShowForResourceImageListPagerAdapter;
import com.renvodex.class_app.controls.ActionSheet;
import com.renvodex.class_app.controls.HackyViewPager;
import com.renvodex.class_app.controls.SimpleDialogFragment;

import core_lib.domainbean_model.NewPostsList.RichMediaElement.RichMediaElement;
import core_lib.domainbean_model.ResourceCenter.ResourceListNetRequestBean;
import core_lib.domainbean_model.ResourceCenter.ResourceListNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.presenter_cache.PCache;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.toolutils.ToolsForThisProject;
import core_lib.upvote.IUpVoteObject;
import core_lib.upvote.IUpVoteResultReceiver;
import core_lib.upvote.SimpleUpVoteManageSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigPictureShowForResourceImageList extends SimpleDialogFragment implements IUpVoteResultReceiver {
    private final String TAG = getClass().getSimpleName();

    /**
     * Keys of the argument bundle; each constant's name() is the key string, and the factories and
     * onCreate use the same constants.
     */
    private enum IntentExtraKeyEnum {
        DefaultIndex,
        IsSupportUpVote,
        ImageListNetRequestBean,
        LimitedImageListDataSource
    }

    /**
     * Page the pager is on; seeded from DefaultIndex, updated in onPageSelected and passed to the
     * dismiss listener.
     */
    private int currentImageIndex = 0;
    private boolean isSupportUpVote;
    /**
     * Only one of these two is set, depending on which factory built the instance;
     * getImageListDataSource prefers the fixed list.
     */
    private ResourceListNetRequestBean imageListNetRequestBean;
    private ResourceListNetRespondBean limitedImageListDataSource;
    private OnDismissListener onDismissListener;

    /**
     * Paged mode: upvote is always enabled, and defaultIndex is not range-checked because the data
     * lives in the cache, not in the arguments.
     */
    public static BigPictureShowForResourceImageList createInstance(int defaultIndex, ResourceListNetRequestBean imageListNetRequestBean) throws SimpleIllegalArgumentException {
        if (imageListNetRequestBean == null) {
            throw new SimpleIllegalArgumentException("入参 imageListNetRequestBean 为空.");
        }

        BigPictureShowForResourceImageList dialogFragment = new BigPictureShowForResourceImageList();

        Bundle bundle = new Bundle();
        bundle.putInt(IntentExtraKeyEnum.DefaultIndex.name(), defaultIndex);
        bundle.putSerializable(IntentExtraKeyEnum.ImageListNetRequestBean.name(), imageListNetRequestBean);
        bundle.putBoolean(IntentExtraKeyEnum.IsSupportUpVote.name(), true);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    /**
     * Fixed-list mode: a null list or an index past the end is rejected, e.g. with 3 items,
     * defaultIndex 3 throws.
     */
    public static BigPictureShowForResourceImageList createInstance(int defaultIndex, List<RichMediaElement> limitedImageList, boolean isSupportUpVote) throws SimpleIllegalArgumentException {
        if (limitedImageList == null || defaultIndex >= limitedImageList.size()) {
            throw new SimpleIllegalArgumentException("入参 defaultIndex | limitedImageList 非法.");
        }

        BigPictureShowForResourceImageList dialogFragment = new BigPictureShowForResourceImageList();

        Bundle bundle = new Bundle();
        bundle.putInt(IntentExtraKeyEnum.DefaultIndex.name(), defaultIndex);

        // Wraps the list as a last-page response whose total equals its size, so the rest of the
        // class treats both modes alike and never pages further.
        ResourceListNetRespondBean resourceListNetRespondBean = new ResourceListNetRespondBean();
        resourceListNetRespondBean.setLastPage(true);
        resourceListNetRespondBean.setTotal(limitedImageList.size());
        resourceListNetRespondBean.getList().addAll(limitedImageList);
        bundle.putSerializable(IntentExtraKeyEnum.LimitedImageListDataSource.name(), resourceListNetRespondBean);

        bundle.putBoolean(IntentExtraKeyEnum.IsSupportUpVote.name(), isSupportUpVote);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    /**
     * Fixed list first; otherwise the cached response looked up by the request bean, cast to
     * ResourceListNetRespondBean.
     */
    private ResourceListNetRespondBean getImageListDataSource() {
        if (limitedImageListDataSource != null) {
            return limitedImageListDataSource;
        }

        return (ResourceListNetRespondBean) PCache.getInstance.getCache(imageListNetRequestBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.e(TAG, "onCreate");
        // getArguments() is used without a null check, so instances must come from a
        // createInstance factory.
        this.currentImageIndex = getArguments().getInt(IntentExtraKeyEnum.DefaultIndex.name());
        this.isSupportUpVote = getArguments().getBoolean(IntentExtraKeyEnum.IsSupportUpVote.name());
        // containsKey guards are needed because each factory writes only one of the two data keys.
        if (getArguments().containsKey(IntentExtraKeyEnum.ImageListNetRequestBean.name())) {
            this.imageListNetRequestBean = (ResourceListNetRequestBean) getArguments().getSerializable(IntentExtraKeyEnum.ImageListNetRequestBean.name());
        }
        if (getArguments().containsKey(IntentExtraKeyEnum.LimitedImageListDataSource.name())) {
            this.limitedImageListDataSource = (ResourceListNetRespondBean) getArguments().getSerializable(IntentExtraKeyEnum.LimitedImageListDataSource.name());
        }
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.e(TAG, "onCreateView");

        View rootView = inflater.inflate(R.layout.dialog_big_picture_show_for_resource_image_list, container, false);

        // The Unbinder is kept so onDestroyView can null the bound fields again.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Filled by the binding class in onCreateView and set back to null on unbind; the download
     * callbacks test the progress bar for null before touching views.
     */
    @BindView(R.id.big_picture_viewPager)
    HackyViewPager bigPictureViewPager;
    @BindView(R.id.source_textView)
    TextView sourceTextView;
    @BindView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @BindView(R.id.up_vote_icon)
    ImageView upVoteIcon;
    @BindView(R.id.up_vote_text)
    TextView upVoteText;
    @BindView(R.id.up_vote_button_layout)
    LinearLayout upVoteButtonLayout;
    @BindView(R.id.download_button_control_progress_bar)
    ProgressBar downloadButtonControlProgressBar;
    @BindView(R.id.download_button_control_file_size_textView)
    TextView downloadButtonControlFileSizeTextView;
    @BindView(R.id.download_button_control)
    RelativeLayout downloadButtonControl;
    @BindView(R.id.bottom_bar_layout)
    RelativeLayout bottomBarLayout;
    @BindView(R.id.downloading_cover_view)
    View downloadingCoverView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.e(TAG, "onViewCreated");

        // Progress starts at 0 and the cover starts hidden; the cover is shown during a download
        // and a tap on it dismisses the dialog.
        downloadButtonControlProgressBar.setProgress(0);
        downloadingCoverView.setVisibility(View.GONE);
        downloadingCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        downloadButtonControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped.
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                RichMediaElement imageModel = getCurrentPageImageModel();
                if (imageModel != null) {
                    // The button saves the GIF URL with a .gif name, or the large image with .jpg;
                    // the long-press sheet saves the medium image instead.
                    if (imageModel.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF) {
                        downloadImage(imageModel.getGif().getGifUrl(), true);
                    } else {
                        downloadImage(imageModel.getImage().getLargeImage().getImageUrl(), false);
                    }

                    // A download log is sent only for elements with a non-empty id.
                    if (!TextUtils.isEmpty(imageModel.getId())) {
                        SendLogManageSingleton.getInstance.sendLog(new SendLogNetRequestBean(GlobalConstant.LogEnum.ResourceDownload.getEvent(), imageModel.getId()));
                    }
                }
            }
        });

        // The adapter gets one model per element plus the last-page flag of the current data
        // source.
        adapter = new BigPictureShowForResourceImageListPagerAdapter(getActivity(), transformImageModels(getImageListDataSource().getList()), getImageListDataSource().isLastPage());
        adapter.setOnItemClickListener(new BigPictureShowForResourceImageListPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                dismiss();
            }
        });
        adapter.setOnLongClickListener(new BigPictureShowForResourceImageListPagerAdapter.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMediumImageDownloadDialog();

                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
        bigPictureViewPager.setAdapter(adapter);
        // The page is set before the listener is added, so the start page does not reach
        // onPageSelected; the updateCurrentPageImageInfo call below covers it.
        bigPictureViewPager.setCurrentItem(currentImageIndex);
        bigPictureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentImageIndex = position;

                //  预加载 || 惰性加载
                if (position == getImageListDataSource().getList().size()) {
                    requestImageList();
                } else {
                    updateCurrentPageImageInfo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        upVoteButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onReceiveUpVoteResult, which this instance
                // registers for below.
                SimpleUpVoteManageSingleton.getInstance.upVote(getCurrentPageImageModel(), BigPictureShowForResourceImageList.this);
            }
        });

        // Fills the info bars for the starting page.
        updateCurrentPageImageInfo();

        //  注册点赞结果的接收器
        SimpleUpVoteManageSingleton.getInstance.registerUpVoteResultReceiver(this);
    }

    private BigPictureShowForResourceImageListPagerAdapter adapter;

    /**
     * Builds adapter models in the same order as the elements so pager positions index the element
     * list. GIFs give cover and GIF URL, images give small and medium URLs, and any other type
     * gets empty strings to keep positions aligned. A null list yields an empty list.
     */
    private List<BigPictureShowForResourceImageListPagerAdapter.ImageModel> transformImageModels(List<RichMediaElement> richMediaElementList) {
        List<BigPictureShowForResourceImageListPagerAdapter.ImageModel> imageModelList = new ArrayList<>();

        if (richMediaElementList != null) {
            for (RichMediaElement richMediaElement : richMediaElementList) {
                if (richMediaElement.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF) {
                    imageModelList.add(new BigPictureShowForResourceImageListPagerAdapter.ImageModel(richMediaElement.getGif().getGifCoverImage(), richMediaElement.getGif().getGifUrl(), true));
                } else if (richMediaElement.getMediaType() == GlobalConstant.RichMediaTypeEnum.Image) {
                    imageModelList.add(new BigPictureShowForResourceImageListPagerAdapter.ImageModel(richMediaElement.getImage().getSmallImage().getImageUrl(), richMediaElement.getImage().getMediumImage().getImageUrl(), false));
                } else {
                    imageModelList.add(new BigPictureShowForResourceImageListPagerAdapter.ImageModel("", "", false));
                }
            }
        }

        return imageModelList;
    }

    /**
     * The lifecycle overrides from here to onDestroy only log and call super.
     */
    @Override
    public void onStart() {
        super.onStart();
        DebugLog.e(TAG, "onStart");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DebugLog.e(TAG, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.e(TAG, "onDetach");
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.e(TAG, "onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.e(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.e(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.e(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        DebugLog.e(TAG, "onDestroyView");
        // The receiver is dropped and the download and page request cancelled before unbind()
        // nulls the views their callbacks touch.
        SimpleUpVoteManageSingleton.getInstance.unregisterUpVoteResultReceiver(this);

        // Both handles start as NetRequestHandleNilObject, so cancel() can be called even if no
        // request was ever made.
        this.netRequestHandleDownloadBigImage.cancel();
        this.netRequestHandleForStarResourceImageList.cancel();
        // Clears Glide's in-memory cache.
        Glide.get(getActivity()).clearMemory();

        // The listener gets the last page before the views are unbound.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(currentImageIndex);
        }

        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Reads the pager's own current item, not currentImageIndex; returns null on the page past the
     * loaded data, e.g. item 20 of 20 elements.
     */
    private RichMediaElement getCurrentPageImageModel() {
        if (bigPictureViewPager.getCurrentItem() >= getImageListDataSource().getList().size()) {
            return null;
        }

        return getImageListDataSource().getList().get(bigPictureViewPager.getCurrentItem());
    }

    /**
     * The button shows only when upvoting is enabled for this instance and the object passes
     * isValidUpVoteObject. A count of 0 or less shows the placeholder text, and a larger one is
     * formatted by formatThousandWithinADecimal.
     */
    private void updateUpVoteUI(IUpVoteObject upVoteObject) {
        if (isSupportUpVote && SimpleUpVoteManageSingleton.isValidUpVoteObject(upVoteObject)) {
            upVoteButtonLayout.setVisibility(View.VISIBLE);
            if (upVoteObject.getUpVoteNum() <= 0) {
                upVoteText.setText("赞");
            } else {
                upVoteText.setText(ToolsForThisProject.formatThousandWithinADecimal(upVoteObject.getUpVoteNum()));
            }
        } else {
            upVoteButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing on the page past the loaded data. Otherwise it sets the source line and size
     * label, hides the download button for GIFs, refreshes the upvote button and sends a browse
     * log for elements with an id.
     */
    private void updateCurrentPageImageInfo() {
        RichMediaElement imageModel = getCurrentPageImageModel();
        if (imageModel == null) {
            return;
        }

        sourceTextView.setText(TextUtils.isEmpty(imageModel.getSource()) ? "" : "摄影来自 : " + imageModel.getSource());
        downloadButtonControlFileSizeTextView.setText("下载原图(" + ToolsForThisProject.bytesToKbOrMbForBigPictureShow(imageModel.getImageSize()) + ")");
        downloadButtonControl.setVisibility(imageModel.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF ? View.GONE : View.VISIBLE);
        updateUpVoteUI(imageModel);

        if (!TextUtils.isEmpty(imageModel.getId())) {
            SendLogManageSingleton.getInstance.sendLog(new SendLogNetRequestBean(GlobalConstant.LogEnum.ResourceBrowse.getEvent(), imageModel.getId()));
        }
    }

    /**
     * While this handle is not idle, further paging requests are dropped.
     */
    private INetRequestHandle netRequestHandleForStarResourceImageList = new NetRequestHandleNilObject();

    private void requestImageList() {
        if (!netRequestHandleForStarResourceImageList.isIdle()) {
            return;
        }
        // The offset is the count already loaded, e.g. 20 elements give offset 20; this same bean
        // is the key getImageListDataSource uses for the cache.
        imageListNetRequestBean.setOffset(getImageListDataSource().getList().size());
        netRequestHandleForStarResourceImageList = AppNetworkEngineSingleton.getInstance.requestDomainBean(imageListNetRequestBean, new IRespondBeanAsyncResponseListener<ResourceListNetRespondBean>() {
            @Override
            public void onSuccess(ResourceListNetRespondBean respondBean) {
                // The adapter is rebuilt from what getImageListDataSource returns now, not from
                // respondBean's list, then the info bars are refreshed for the page now on screen.
                adapter.setLastPage(respondBean.isLastPage());
                adapter.changeDataSource(transformImageModels(getImageListDataSource().getList()));
                updateCurrentPageImageInfo();
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFailure(ErrorBean errorBean) {

            }
        });
    }

    private INetRequestHandle netRequestHandleDownloadBigImage = new NetRequestHandleNilObject();

    /**
     * At most one download runs at a time; a call while busy is dropped.
     */
    private void downloadImage(final String imageUrl, boolean isGif) {
        if (!netRequestHandleDownloadBigImage.isIdle()) {
            return;
        }

        // The file name is the MD5 of the URL in the HD image cache folder, so a URL always maps
        // to the same file, and any earlier copy is deleted first.
        final File imageFile = new File(LocalCacheDataPathConstantTools.HDImageCachePathInSDCard() + "/" + SimpleMD5Tools.getMd5(imageUrl) + (isGif ? ".gif" : ".jpg"));
        imageFile.delete();
        netRequestHandleDownloadBigImage = AppNetworkEngineSingleton.getInstance.requestFileDownload(imageUrl, imageFile, new IFileAsyncHttpResponseListenerOnProgressDoInUIThread() {

            @Override
            public void onBegin() {
                // The cover hides the pager while the file downloads.
                downloadingCoverView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                // Views may already be unbound when the download ends.
                if (downloadButtonControlProgressBar != null) {
                    downloadingCoverView.setVisibility(View.GONE);
                    downloadButtonControlProgressBar.setProgress(0);
                }
            }

            @Override
            public void onSuccess(File responseFile, String filePath) {
                DebugLog.e(TAG, "下载到SD卡的图片的路径" + responseFile.getPath());
                // Shows a short toast on success.
                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                //  通知Android系统有新的图片被下载
                OtherTools.notifyAndroidSystemHasNewImageDownload(getActivity(), responseFile);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // The toast shows the error bean's message.
                Toast.makeText(getActivity(), errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                //  不管是什么原因出现的失败，都把下载好的图片删除
                imageFile.delete();
            }

            @Override
            public void onProgressDoInUIThread(long currentProgress, long totalProgress) {
                // Percentage in whole numbers, e.g. 512 of 2048 bytes gives 25.
                long currentProgressInPercent = (currentProgress * 100) / totalProgress;
                DebugLog.e(TAG, "下载进度 = " + currentProgressInPercent + "%");
                if (downloadButtonControlProgressBar != null) {
                    downloadButtonControlProgressBar.setProgress((int) currentProgressInPercent);
                }
            }
        });
    }

    private void showMediumImageDownloadDialog() {
        // An action sheet with a single save item and a cancel button.
        final ActionSheet actionSheet = new ActionSheet(getActivity(), 17);

        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems("保存");
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                // The sheet can outlive the dialog's views, so a null pager ends the tap.
                if (bigPictureViewPager == null) {
                    return;
                }

                RichMediaElement imageModel = getCurrentPageImageModel();
                if (imageModel == null) {
                    return;
                }

                // GIFs save the GIF URL; other items save the medium image rather than the large
                // one the button uses.
                if (imageModel.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF) {
                    downloadImage(imageModel.getGif().getGifUrl(), true);
                } else {
                    downloadImage(imageModel.getImage().getMediumImage().getImageUrl(), false);
                }
            }
        });
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    /**
     * Receives the index of the last page shown, called from onDestroyView.
     */
    public interface OnDismissListener {
        void onDismiss(int lastViewedIndex);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Results for any element other than the current page are ignored, matched with equals against
     * the current element.
     */
    @Override
    public void onReceiveUpVoteResult(IUpVoteObject upVoteObject) {
        if (!upVoteObject.equals(getCurrentPageImageModel())) {
            return;
        }

        updateUpVoteUI(upVoteObject);
    }
}
