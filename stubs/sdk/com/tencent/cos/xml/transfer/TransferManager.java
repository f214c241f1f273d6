// Stand-in for COS's transfer manager: uploads for real to the given upload address (the local server: PUT <upload_url>/<key>, "x-cos-security-token: <sessionToken>").
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {
    private final String uploadUrl;
    private final String securityToken;

    /** uploadUrl and sessionToken as the app's server hands them out (config cos_config.upload_url, user/getCosKey). */
    public TransferManager(String uploadUrl, String securityToken) {
        this.uploadUrl = uploadUrl;
        this.securityToken = securityToken;
    }

    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(request);
        task.start(uploadUrl, securityToken);
        return task;
    }
}
