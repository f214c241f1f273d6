// Stand-in for COS's storage classes.
package com.tencent.cos.xml.common;

public enum COSStorageClass {
    STANDARD
}
