/*
 * Collects what is needed to submit a post. Topic id, name and type are fixed at construction. The
 * other fields are either text and photos for a normal topic, or a server audio id, length and
 * spectrum for an audio topic. The bean holds both groups, and SubmitPostsParseNetRequestBeanToDD
 * uses topicType to pick which to send. The two lists are final and owned by the bean. Their
 * setters copy the caller's elements in, so later changes to the passed list do not reach the
 * bean. Their getters return the bean's own list, so changes made through them do.
 */
package core_lib.domainbean_model.SubmitPosts;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import core_lib.global_data_cache.GlobalConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubmitPostsNetRequestBean {

    public SubmitPostsNetRequestBean(String topicId, String topicName, GlobalConstant.TopicTypeEnum topicType) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.topicType = topicType;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public GlobalConstant.TopicTypeEnum getTopicType() {
        return topicType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<LocalPhoto> getImageList() {
        return imageList;
    }

    public void setImageList(List<LocalPhoto> imageList) {
        // Clearing first makes this a replacement rather than an append. Passing null throws
        // NullPointerException from addAll after the old images are already gone.
        this.imageList.clear();
        this.imageList.addAll(imageList);
    }

    /**
     * The local file is only stored here. Only audioIdFromServer is checked and sent when the post
     * is converted, so setting the file alone does not let an audio post pass the check.
     */
    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public String getAudioIdFromServer() {
        return audioIdFromServer;
    }

    public void setAudioIdFromServer(String audioIdFromServer) {
        this.audioIdFromServer = audioIdFromServer;
    }

    public void setAudioSpectrum(List<Double> audioSpectrum) {
        // Follows the same replace-by-copy rule as setImageList, including the null case.
        this.audioSpectrum.clear();
        this.audioSpectrum.addAll(audioSpectrum);
    }

    public List<Double> getAudioSpectrum() {
        return audioSpectrum;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    private final String topicId; // 活动id
    private final String topicName; // 活动标签
    private final GlobalConstant.TopicTypeEnum topicType; // topicType

    /** for normal topic  */
    private String text; // 文字
    private final List<LocalPhoto> imageList = new ArrayList<>(); // 图片列表

    /** for Audio topic  */
    private File audioFile;
    private String audioIdFromServer; // 音频id
    private int audioLength; // 音频时长
    private final List<Double> audioSpectrum = new ArrayList<>(); // 声音频谱

    @Override
    public String toString() {
        return "SubmitPostsNetRequestBean{" +
                "topicId='" + topicId + '\'' +
                ", topicName='" + topicName + '\'' +
                ", topicType=" + topicType +
                ", text='" + text + '\'' +
                ", imageList=" + imageList +
                ", audioFile=" + audioFile +
                ", audioIdFromServer='" + audioIdFromServer + '\'' +
                ", audioLength=" + audioLength +
                ", audioSpectrum=" + audioSpectrum +
                '}';
    }
}
