// Stand-in for COS's put-object request (a file path or bytes under a key).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.common.COSStorageClass;
import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {
    public final String bucket;
    public final String cosPath;
    public final String srcPath;
    public final byte[] data;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.data = null;
    }

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = null;
        this.data = data;
    }

    public void setStroageClass(COSStorageClass storageClass) {
    }
}
