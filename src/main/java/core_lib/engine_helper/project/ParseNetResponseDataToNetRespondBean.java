/*
 * Turns the extracted data object into an instance of the requested response bean class with Gson,
 * registering DomainBeanGsonTypeAdapterFactory on a builder created for each call.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IParseNetResponseDataToNetRespondBean;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;
import cn.belriria.core.utils.DebugLog;

import com.google.gson.GsonBuilder;

import core_lib.domainbean_model.DomainBeanGsonTypeAdapterFactory;

/**
 * 统一解析 网络请求返回结果中的JSONObject对象     的方式
 */

public class ParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean {

    private final String TAG = getClass().getSimpleName();


    @Override
    public <NetRespondBean> NetRespondBean parseNetResponseDataToNetRespondBean(Object dataObject, Class<?> clazz) throws SimpleException {

        try {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(new DomainBeanGsonTypeAdapterFactory());
            // The data object is turned back into a JSON string with toString before Gson reads it
            // into clazz.
            return (NetRespondBean) builder.create().fromJson(dataObject.toString(), clazz);

        } catch (Exception e) {
            // Any failure, including a null dataObject or JSON that does not fit clazz, is logged
            // and then rethrown as a SimpleException carrying the bean-creation error code and the
            // cause's message.
            DebugLog.e(TAG,"警报!警报!警报!       从JSON反射 NetRespondBean 失败, 原因 = " + e.getLocalizedMessage());
            throw  new SimpleException(ErrorCodeEnum.Client_CreateNetRespondBeanFailed.getCode(), e.getLocalizedMessage());
        }
    }

}
