/*
 * Turns an OutTribeNetRequestBean into the two-entry map of tribeID and userID for the leave-tribe
 * request. Both ids are required. userID is checked first, so when both are empty the exception
 * names userId.
 */
package core_lib.domainbean_model.OutTribe;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 将 "用户退出群" 请求信息对象转换为一组字典形式的,K value.这些key 将按照 注释中的参数名被加入到 http post 请求中
 */
public final class OutTribeParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<OutTribeNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(OutTribeNetRequestBean requestBean) throws Exception {
         /**********************************合法性测试*********************************************************/

        if (TextUtils.isEmpty(requestBean.getUserID())) {
            throw new Exception("userId 不能为空!");
        }
        if (TextUtils.isEmpty(requestBean.getTribeID())) {
            throw new Exception("tribeId 不能为空!");
        }
        
        /**********************************构造返回值*********************************************************/
        Map<String, String> ret = new HashMap<>();
        // The keys are spelled tribeID and userID with uppercase ID, unlike the error messages.
        // The keys are what the request carries.
        ret.put("tribeID", requestBean.getTribeID());
        ret.put("userID", requestBean.getUserID());
        
        return ret;
    }
}
