// Stand-in for the Douyin open SDK's share title.
package com.bytedance.sdk.open.aweme.base;

public class TitleObject {
    public String title;
}
