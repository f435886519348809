/*
 * Validates a post submission and flattens it into string fields. The topic fields are always
 * sent. Normal and Activity topics add text and photo ids; Audio topics add the audio id, spectrum
 * and length.
 */
package core_lib.domainbean_model.SubmitPosts;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import core_lib.global_data_cache.GlobalConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubmitPostsParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SubmitPostsNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SubmitPostsNetRequestBean bean) throws Exception {

        // Topic id, name and type are required for every kind of post. The type is used again
        // below for getCode and the switch, which would fail on null.
        if (TextUtils.isEmpty(bean.getTopicId()))
            throw new Exception("topicId 不能为空!");

        if (TextUtils.isEmpty(bean.getTopicName()))
            throw new Exception("topicName 不能为空!");

        if (bean.getTopicType() == null)
            throw new Exception("topicType 不能为空!");

        // A Normal post needs text or at least one image, and an Audio post needs its server audio
        // id. Activity posts get no content check here, so they may be sent with neither text nor
        // images.
        if (bean.getTopicType() == GlobalConstant.TopicTypeEnum.Normal) {

            if (TextUtils.isEmpty(bean.getText()) && bean.getImageList().size() <= 0)
                throw new Exception("当要发送 图文帖子时, text和imageList 不能同时为空!");

        } else if (bean.getTopicType() == GlobalConstant.TopicTypeEnum.Audio) {

            if (TextUtils.isEmpty(bean.getAudioIdFromServer()))
                throw new Exception("当要发送 语音帖子时, audio 不能为空!");

        }

        Map<String, String> post = new HashMap<>();

        post.put("topicId", bean.getTopicId());
        post.put("topicName", bean.getTopicName());
        // The type is sent as its getCode value converted to text.
        post.put("topicType", "" + (bean.getTopicType().getCode()));

        switch (bean.getTopicType()) {
            case Activity:
            case Normal: { // 图文

                if (!TextUtils.isEmpty(bean.getText())) // text 可选
                    post.put("text", bean.getText());

                List<String> photoIdList = new ArrayList<>(bean.getImageList().size());
                for (LocalPhoto localPhoto : bean.getImageList()) {
                    // A photo with no server id still takes a slot as "", so count and order are
                    // kept; e.g. ids a, none, c join to "a,,c".
                    photoIdList.add(TextUtils.isEmpty(localPhoto.getPhotoIdFromServer()) ? "" : localPhoto.getPhotoIdFromServer());
                }
                // With no images the key is left out rather than sent empty.
                if (photoIdList.size() > 0) // 用逗号分隔
                    post.put("imageList", TextUtils.join(",", photoIdList));

                break;
            } case Audio: { // 语音

                post.put("audio", bean.getAudioIdFromServer());

                // Each Double is joined through its string form, so a spectrum of 0.5 and 1.0
                // becomes "0.5,1.0". An empty spectrum omits the key.
                if (bean.getAudioSpectrum().size() > 0) // 声音频谱 多个数字以 , 分隔
                    post.put("audioSpectrum", TextUtils.join(",", bean.getAudioSpectrum()));

                // The audio length is always sent for audio posts, as "0" if it was never set.
                post.put("audioLength", "" + bean.getAudioLength());

                break;
            }
            // Any other topic type sends only the three topic fields.
            default:
                break;
        }

        return post;
    }
}
