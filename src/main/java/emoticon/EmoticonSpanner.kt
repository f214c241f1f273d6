/*
 * Turns bracketed emoticon codes in text into image spans. When the object initializes, it builds
 * the fixed table of codes and drawables and compiles each code into a literal regex stored in
 * patternMap. replaceEmoticons then scans a Spannable once per pattern and attaches an
 * EmoticonSpan over each match, with the drawable sized as a 20dp square. toSpannable wraps plain
 * text first and then delegates to it. Only spans are added or removed and the characters never
 * change, so running replaceEmoticons again on the same text replaces image spans that sit inside
 * a match instead of stacking new ones.
 */
package emoticon

import android.content.Context
import android.text.Spannable
import android.text.style.ImageSpan
import tv.solrozo.libraries.utils.DisplayUtils
import java.util.regex.Pattern
import tv.solrozo.components.R

/**
 * 表情Span工具类
 */
object EmoticonSpanner {

    /** 表情列表 */
    val emoticons: List<EmoticonEntry> = buildEmoticonList()

    /** 表情代码到正则表达式的映射 */
    private val patternMap = HashMap<Pattern, Int>()

    /** Spannable工厂 */
    private val factory: Spannable.Factory = Spannable.Factory.getInstance()

    /**
     * Kotlin runs an object's property initializers and init blocks in declaration order, so
     * emoticons and patternMap already exist here. If this block moved above either declaration,
     * they would still be null when it runs.
     */
    init {
        // 初始化正则表达式映射
        for (emoticon in emoticons) {
            // Quoting makes the brackets literal. Unquoted, "[微笑]" would be a character class that
            // matches any single 微 or 笑, not the four-character code.
            val pattern = Pattern.compile(Pattern.quote(emoticon.name))
            // Pattern has no value equality, so each compiled pattern is its own key. The
            // iteration order of this HashMap, and so the order in which codes are processed, is
            // unspecified.
            patternMap[pattern] = emoticon.drawableRes
        }
    }

    /**
     * 构建表情列表
     */
    private fun buildEmoticonList(): List<EmoticonEntry> {
        // This order is the one emoticons exposes to callers; patternMap holds the same pairs but
        // not this order.
        return listOf(
            EmoticonEntry(R.drawable.e_wx, "[微笑]"),
            EmoticonEntry(R.drawable.e_se, "[色]"),
            EmoticonEntry(R.drawable.e_fd, "[发呆]"),
            EmoticonEntry(R.drawable.e_kz, "[酷拽]"),
            EmoticonEntry(R.drawable.e_kb, "[抠鼻]"),
            EmoticonEntry(R.drawable.e_ll, "[流泪]"),
            EmoticonEntry(R.drawable.e_wl, "[捂脸]"),
            EmoticonEntry(R.drawable.e_fn, "[发怒]"),
            EmoticonEntry(R.drawable.e_ciya, "[呲牙]"),
            EmoticonEntry(R.drawable.e_hx, "[害羞]"),
            EmoticonEntry(R.drawable.e_tp, "[调皮]"),
            EmoticonEntry(R.drawable.e_y, "[晕]"),
            EmoticonEntry(R.drawable.e_s, "[衰]"),
            EmoticonEntry(R.drawable.e_bz, "[闭嘴]"),
            EmoticonEntry(R.drawable.e_jiz, "[机智]"),
            EmoticonEntry(R.drawable.e_zan, "[赞]"),
            EmoticonEntry(R.drawable.e_gz, "[鼓掌]"),
            EmoticonEntry(R.drawable.e_gx, "[感谢]"),
            EmoticonEntry(R.drawable.e_lkw, "[来看我]"),
            EmoticonEntry(R.drawable.e_ljyd, "[灵机一动]"),
            EmoticonEntry(R.drawable.e_ye, "[耶]"),
            EmoticonEntry(R.drawable.e_dl, "[打脸]"),
            EmoticonEntry(R.drawable.e_daxiao, "[大笑]"),
            EmoticonEntry(R.drawable.e_hq, "[哈欠]"),
            EmoticonEntry(R.drawable.e_zj, "[震惊]"),
            EmoticonEntry(R.drawable.e_sx, "[送心]"),
            EmoticonEntry(R.drawable.e_kun, "[困]"),
            EmoticonEntry(R.drawable.e_yw, "[疑问]"),
            EmoticonEntry(R.drawable.e_qbcs, "[泣不成声]"),
            EmoticonEntry(R.drawable.e_xgz, "[小鼓掌]"),
            EmoticonEntry(R.drawable.e_djy, "[大金牙]"),
            EmoticonEntry(R.drawable.e_tx, "[偷笑]"),
            EmoticonEntry(R.drawable.e_sh, "[石化]"),
            EmoticonEntry(R.drawable.e_sk, "[思考]"),
            EmoticonEntry(R.drawable.e_tuxue, "[吐血]"),
            EmoticonEntry(R.drawable.e_kl, "[可怜]"),
            EmoticonEntry(R.drawable.e_x, "[嘘]"),
            EmoticonEntry(R.drawable.e_pz, "[撇嘴]"),
            EmoticonEntry(R.drawable.e_kx, "[笑哭]"),
            EmoticonEntry(R.drawable.e_jx, "[奸笑]"),
            EmoticonEntry(R.drawable.e_dy, "[得意]"),
            EmoticonEntry(R.drawable.e_hx2, "[憨笑]"),
            EmoticonEntry(R.drawable.e_huaixiao, "[坏笑]"),
            EmoticonEntry(R.drawable.e_zk, "[抓狂]"),
            EmoticonEntry(R.drawable.e_lb, "[泪奔]"),
            EmoticonEntry(R.drawable.e_qian, "[钱]"),
            EmoticonEntry(R.drawable.e_kj, "[恐惧]"),
            EmoticonEntry(R.drawable.e_yk, "[愉快]"),
            EmoticonEntry(R.drawable.e_kkl, "[快哭了]"),
            EmoticonEntry(R.drawable.e_fby, "[翻白眼]"),
            EmoticonEntry(R.drawable.e_hf, "[互粉]"),
            EmoticonEntry(R.drawable.e_wxjj, "[我想静静]"),
            EmoticonEntry(R.drawable.e_wq, "[委屈]"),
            EmoticonEntry(R.drawable.e_tianpin, "[舔屏]"),
            EmoticonEntry(R.drawable.e_bs, "[鄙视]"),
            EmoticonEntry(R.drawable.e_fw, "[飞吻]"),
            EmoticonEntry(R.drawable.e_zaijian, "[再见]"),
            EmoticonEntry(R.drawable.e_zwbz, "[紫薇别走]"),
            EmoticonEntry(R.drawable.e_tg, "[听歌]"),
            EmoticonEntry(R.drawable.e_jwns, "[绝望的凝视]"),
            EmoticonEntry(R.drawable.e_bslmdwx, "[不失礼貌的微笑]"),
            EmoticonEntry(R.drawable.e_bk, "[不看]"),
            EmoticonEntry(R.drawable.e_ts, "[吐舌]"),
            EmoticonEntry(R.drawable.e_dwg, "[呆无辜]"),
            EmoticonEntry(R.drawable.e_kan, "[看]"),
            EmoticonEntry(R.drawable.e_by, "[白眼]"),
            EmoticonEntry(R.drawable.e_xj, "[熊吉]"),
            EmoticonEntry(R.drawable.e_zt, "[猪头]"),
            EmoticonEntry(R.drawable.e_hl, "[黑脸]"),
            EmoticonEntry(R.drawable.e_cgqz, "[吃瓜群众]"),
            EmoticonEntry(R.drawable.e_lmz, "[绿帽子]"),
            EmoticonEntry(R.drawable.e_mt, "[摸头]"),
            EmoticonEntry(R.drawable.e_cm, "[皱眉]"),
            EmoticonEntry(R.drawable.e_ch, "[擦汗]"),
            EmoticonEntry(R.drawable.e_honglian, "[红脸]"),
            EmoticonEntry(R.drawable.e_gaxiao, "[尬笑]"),
            EmoticonEntry(R.drawable.e_tu, "[吐]"),
            EmoticonEntry(R.drawable.e_xh, "[嘿哈]"),
            EmoticonEntry(R.drawable.e_jhy, "[加好友]"),
            EmoticonEntry(R.drawable.e_jk, "[惊恐]"),
            EmoticonEntry(R.drawable.e_jy, "[惊讶]"),
            EmoticonEntry(R.drawable.e_j, "[囧]"),
            EmoticonEntry(R.drawable.e_ng, "[难过]"),
            EmoticonEntry(R.drawable.e_xy, "[斜眼]"),
            EmoticonEntry(R.drawable.e_yx, "[阴险]"),
            EmoticonEntry(R.drawable.e_yx, "[悠闲]"),
            EmoticonEntry(R.drawable.e_zm, "[咒骂]"),
            EmoticonEntry(R.drawable.e_zhh, "[左哼哼]"),
            EmoticonEntry(R.drawable.e_yhh, "[右哼哼]"),
            EmoticonEntry(R.drawable.e_sb, "[生病]"),
            EmoticonEntry(R.drawable.e_qq, "[亲亲]"),
            EmoticonEntry(R.drawable.e_kulou, "[骷髅]"),
            EmoticonEntry(R.drawable.e_lh, "[流汗]"),
            EmoticonEntry(R.drawable.e_jz, "[击掌]"),
            EmoticonEntry(R.drawable.e_zs, "[左上]"),
            EmoticonEntry(R.drawable.e_ws, "[握手]"),
            EmoticonEntry(R.drawable.e_bq, "[抱拳]"),
            EmoticonEntry(R.drawable.e_gy, "[勾引]"),
            EmoticonEntry(R.drawable.e_r, "[弱]"),
            EmoticonEntry(R.drawable.e_sl, "[胜利]"),
            EmoticonEntry(R.drawable.e_zb, "[左边]"),
            EmoticonEntry(R.drawable.e_yb, "[右边]"),
            EmoticonEntry(R.drawable.e_zc, "[嘴唇]"),
            EmoticonEntry(R.drawable.e_ax, "[爱心]"),
            EmoticonEntry(R.drawable.e_xs, "[心碎]"),
            EmoticonEntry(R.drawable.e_mg, "[玫瑰]"),
            EmoticonEntry(R.drawable.e_dx, "[凋谢]"),
            EmoticonEntry(R.drawable.e_pj, "[啤酒]"),
            EmoticonEntry(R.drawable.e_kf, "[咖啡]"),
            EmoticonEntry(R.drawable.e_dg, "[蛋糕]"),
            EmoticonEntry(R.drawable.e_lw, "[礼物]"),
            EmoticonEntry(R.drawable.e_v5, "[V5]"),
            EmoticonEntry(R.drawable.e_666, "[666]"),
            EmoticonEntry(R.drawable.e_gl, "[给力]"),
            EmoticonEntry(R.drawable.e_hb, "[红包]"),
            EmoticonEntry(R.drawable.e_f, "[发]"),
            EmoticonEntry(R.drawable.e_18, "[18禁]"),
            EmoticonEntry(R.drawable.e_zd, "[炸弹]"),
            EmoticonEntry(R.drawable.e_qwf, "[去污粉]"),
            EmoticonEntry(R.drawable.e_xg, "[西瓜]"),
            EmoticonEntry(R.drawable.e_ty, "[太阳]"),
            EmoticonEntry(R.drawable.e_yl, "[月亮]"),
            EmoticonEntry(R.drawable.e_hg, "[胡瓜]"),
            EmoticonEntry(R.drawable.e_bb, "[便便]"),
            EmoticonEntry(R.drawable.e_pd, "[派对]")
        )
    }

    /**
     * 在Spannable中替换表情代码为图片
     * @param context 上下文
     * @param spannable 要处理的Spannable
     * @return 是否进行了替换
     */
    fun replaceEmoticons(context: Context, spannable: Spannable): Boolean {
        // Becomes true once at least one span is set. It stays false for text with no codes, or
        // when every match was skipped.
        var replaced = false

        for ((pattern, drawableRes) in patternMap) {
            // The matcher reads the Spannable as a CharSequence. Only spans change below, so its
            // match positions stay valid for the whole loop.
            val matcher = pattern.matcher(spannable)

            // Each occurrence is handled on its own, so "[赞][赞]" yields two spans, at 0–3 and 3–6.
            while (matcher.find()) {
                // 检查是否已有ImageSpan覆盖
                var goOn = true

                // Collects the image spans the framework reports for this match range, such as
                // ones set by an earlier call or for another code.
                val existingSpans = spannable.getSpans<ImageSpan>(
                    matcher.start(),
                    matcher.end(),
                    ImageSpan::class.java
                )

                // If no span was found, goOn stays true and the match is spanned directly.
                for (span in existingSpans) {
                    val spanStart = spannable.getSpanStart(span)
                    val spanEnd = spannable.getSpanEnd(span)

                    // 如果span完全位于当前匹配范围内，移除它
                    if (spanStart >= matcher.start() && spanEnd <= matcher.end()) {
                        // A span lying wholly inside the match is dropped so the new span replaces
                        // it. For example, a span at 0–4 from a previous call on "[微笑]" gets
                        // removed here.
                        spannable.removeSpan(span)
                    } else {
                        // A span reaching outside the match leaves this match untouched and ends
                        // the check. For example, a span covering 0–10 blocks a code at 2–6.
                        goOn = false
                        break
                    }
                }

                if (goOn) {
                    // 获取drawable
                    val drawable = context.resources.getDrawable(drawableRes)
                    // The size comes from DisplayUtils.dpToPx with 20f and is used for both width
                    // and height.
                    val emoticonSize = DisplayUtils.dpToPx(context, 20f)
                    // A drawable's bounds start as an empty rectangle, so this call is what gives
                    // the image its square size.
                    drawable.setBounds(0, 0, emoticonSize, emoticonSize)

                    // 创建自定义Span
                    val span = EmoticonSpan(drawable)

                    // 设置span
                    spannable.setSpan(
                        span,
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    replaced = true
                }
            }
        }

        return replaced
    }

    /**
     * 将文本转换为Spannable并替换表情
     * @param context 上下文
     * @param text 原始文本
     * @return 处理后的Spannable
     */
    fun toSpannable(context: Context, text: CharSequence): Spannable {
        // Builds the Spannable from the input through the shared default factory held in factory.
        val spannable = factory.newSpannable(text)
        // The Boolean result is dropped, and the Spannable is returned whether or not any code was
        // found. Callers that need to know must call replaceEmoticons themselves.
        replaceEmoticons(context, spannable)
        return spannable
    }
}
