/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters.
 */
package cn.belriria.core.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public final class SimpleMD5Tools {
    private SimpleMD5Tools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }
    public static String getMd5(String plainText){
        // Null or empty input returns an empty string, not a hash.
        if(TextUtils.isEmpty(plainText))
            return "";
        // getBytes uses the platform default charset, so non-ASCII text can hash differently when
        // that charset differs.
        try {

            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(plainText.getBytes());
            // digest()返回16字节的md5 hash值
            //一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方）
            byte b[] = md.digest();
            //下面的forLoop就是把byte的八位二进制那8位用十六进制的2位来表示
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 turns -1 into 255; values below 16 get a
                // leading zero, so 10 becomes "0a" and each byte takes exactly two characters.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            //32位的加密
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Reached only if the runtime has no MD5; callers then get null.
            return null;
        }
    }



}
