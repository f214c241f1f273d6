package ad.mobile;

/**
 * 广告背景类型
 */
public enum AdBackgroundType {
	/**
	 * 热区背景
	 */
	PTG_AD_HOT_AREA_BG,

	/**
	 * Logo 背景
	 */
	PTG_AD_LOGO_BG
}
