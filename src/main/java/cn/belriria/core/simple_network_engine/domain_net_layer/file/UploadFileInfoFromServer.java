/*
 * Immutable pair of the file ID and file URL the server returns after an upload, delivered through
 * the upload listener's onSuccess.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer.file;

public class UploadFileInfoFromServer {

    private final String fileId;
    private final String fileUrl;

    public UploadFileInfoFromServer(String fileId, String fileUrl) {
        this.fileId = fileId;
        this.fileUrl = fileUrl;
    }

    /**
     * 服务器上传文件数据后返回的文件 ID
     * @return 服务器上传文件数据后返回的文件 ID
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * 服务器上传文件数据后返回的文件 URL
     * @return 服务器上传文件数据后返回的文件 URL
     */
    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public String toString() {
        // Both values are quoted in the output; a null prints as null inside the quotes.
        return "UploadFileInfoFromServer{" +
                "fileId='" + fileId + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                '}';
    }
}
