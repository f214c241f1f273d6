// Stand-in for COS's client-side error.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
