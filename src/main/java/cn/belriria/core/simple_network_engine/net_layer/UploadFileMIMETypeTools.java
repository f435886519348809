/*
 * Maps a file to an upload Content-Type: getMIMEType takes the text after the last dot of the
 * path, matches it case-insensitively against a few image and audio types, and falls back to a
 * generic binary type.
 */
package cn.belriria.core.simple_network_engine.net_layer;

import java.io.File;

/**
 * [上传文件]<br>
 * [根据扩展名,File对象,获取一个文件的ContentType]<br>
 */
public final class UploadFileMIMETypeTools {

    private UploadFileMIMETypeTools(){
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }
    public static String getMIMEType(File file) {

        String extension = getExtensionName(file.getPath());

        switch (extension.toLowerCase()){
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "png":
                return "image/png";
            case "mp3":
                return "audio/mp3";
            default:
                return "application/octet-stream";
        }

    }

    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // With no dot, or a dot as the last character, the whole name is returned, so "readme"
            // maps to the default type while "photo.JPG" yields "JPG".
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

}
