// Stand-in for the Douyin open SDK's share parameters.
package com.bytedance.sdk.open.aweme.base;

public class ShareParam {
    public TitleObject titleObject;
}
