/*
 * Turns a feedback request bean into the string map the network engine sends. A request with
 * neither text nor images is rejected, and the image list is flattened into one comma-separated
 * string of server photo ids.
 */
package core_lib.domainbean_model.Feedback;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<FeedbackNetRequestBean>{

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(FeedbackNetRequestBean netRequestBean) throws Exception {
        // Rejects only when both are missing; text alone or images alone is enough.
        if (TextUtils.isEmpty(netRequestBean.getText()) && netRequestBean.getImageList().size() <=0 )
            throw new Exception("text 和 imageList 不能同时为空!");

        Map<String,String> sendDic = new HashMap<String,String>();
        if (!TextUtils.isEmpty(netRequestBean.getText()))
            sendDic.put("text",netRequestBean.getText());
        // Sized to the image count, since each photo adds exactly one id.
        List<String> photoIdList = new ArrayList<>(netRequestBean.getImageList().size());
        for (LocalPhoto localPhoto : netRequestBean.getImageList())
            photoIdList.add(localPhoto.getPhotoIdFromServer());
        // The key is left out when there are no images; photos with ids a1 and b2 give imageList
        // "a1,b2".
        if (photoIdList.size() > 0)
            sendDic.put("imageList", TextUtils.join(",",photoIdList));

        return sendDic;
    }

}
