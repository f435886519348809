/*
 * Turns an OauthLoginNetRequestBean into the string map sent as the login request's parameters. It
 * first rejects a null platform or an empty uid. Then it puts in the platform's code as a string
 * and the uid, adds token and datasource only when they are non-empty, and always adds an
 * encryptionKey that getEncryptionKey derives from uid.
 */
package core_lib.domainbean_model.OauthLogin;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.utils.SimpleMD5Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 将 "使用第三方平台登录的请求信息对象" 转换为一组字典形式的,K value.这些key 将按照 注释中的参数名被加入到 http post 请求中
 */
public final class OauthLoginParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<OauthLoginNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(OauthLoginNetRequestBean requestBean) throws Exception {
        /**********************************合法性测试*********************************************************/

        if (requestBean.getPlatform() == null) {
            // The checks run before the map is built, so a failing bean yields an Exception and no
            // partial map.
            throw new Exception("platform 不能为空!");
        }
        if (TextUtils.isEmpty(requestBean.getUid())) {
            throw new Exception("uid 不能为空!");
        }
        /**********************************构造返回值*********************************************************/

        Map<String, String> map = new HashMap<>();

        map.put("platform", requestBean.getPlatform().getCode() + "");
        map.put("uid", requestBean.getUid());
        // A null or empty token or datasource is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(requestBean.getToken())) {
            map.put("token", requestBean.getToken());
        }
        if (!TextUtils.isEmpty(requestBean.getDatasource())) {
            map.put("datasource", requestBean.getDatasource());
        }
        map.put("encryptionKey", getEncryptionKey(requestBean.getUid()));


        return map;
    }

    /**
     * Takes the first two and last two characters of uid and hashes them with MD5 twice. Example:
     * uid "abcdef" gives "abef"; uid "ab" gives "abab", because the two pairs overlap. uid must be
     * non-null and at least two characters long, or substring throws
     * StringIndexOutOfBoundsException. The emptiness check in the caller still lets a
     * one-character uid through.
     */
    public static String getEncryptionKey(String uid) {
        // MD5(MD5(uid[0]+uid[1]+uid[-2]+uid[-1]))
        String s = new StringBuffer()
                .append(uid.substring(0, 2))
                .append(uid.substring(uid.length() - 2, uid.length()))
                .toString();
        String MD5 = SimpleMD5Tools.getMd5(s);
        MD5 = SimpleMD5Tools.getMd5(MD5);

        return MD5;
    }


}
