/*
 * Maps an integer level to a drawable resource id for four badge families: cp, karaoke, rich and
 * singer. Each method tests the level against each supported value in turn. Any null or unmatched
 * level falls back to that family's v0 drawable, so a caller always gets a resource id. The mapper
 * keeps no state, so the shared instance and any other instance return the same results.
 */
package tv.solrozo.modules.main.components.ui;

import tv.solrozo.modules.main.R;

public final class LevelIconMapper {

  /**
   * Shared instance; since the mapper has no fields, callers can use it from anywhere without
   * setup.
   */
  public static final LevelIconMapper instance = new LevelIconMapper();

  /**
   * Supports levels 0 through 20, each with its own drawable. For example, 7 gives
   * main_mine_cp_v7, while null, -1 or 21 all fall through to main_mine_cp_v0, so an out-of-range
   * level looks the same as level 0. Supporting a new level means adding both a branch here and
   * the matching drawable.
   */
  public final int getCpBadgeRes(Integer level) {
    return (level != null && level.intValue() == 0) ? R.drawable.main_mine_cp_v0 : (level != null && level.intValue() == 1) ? R.drawable.main_mine_cp_v1 : (level != null && level.intValue() == 2) ? R.drawable.main_mine_cp_v2 : (level != null && level.intValue() == 3) ? R.drawable.main_mine_cp_v3 : (level != null && level.intValue() == 4) ? R.drawable.main_mine_cp_v4 : (level != null && level.intValue() == 5) ? R.drawable.main_mine_cp_v5 : (level != null && level.intValue() == 6) ? R.drawable.main_mine_cp_v6 : (level != null && level.intValue() == 7) ? R.drawable.main_mine_cp_v7 : (level != null && level.intValue() == 8) ? R.drawable.main_mine_cp_v8 : (level != null && level.intValue() == 9) ? R.drawable.main_mine_cp_v9 : (level != null && level.intValue() == 10) ? R.drawable.main_mine_cp_v10 : (level != null && level.intValue() == 11) ? R.drawable.main_mine_cp_v11 : (level != null && level.intValue() == 12) ? R.drawable.main_mine_cp_v12 : (level != null && level.intValue() == 13) ? R.drawable.main_mine_cp_v13 : (level != null && level.intValue() == 14) ? R.drawable.main_mine_cp_v14 : (level != null && level.intValue() == 15) ? R.drawable.main_mine_cp_v15 : (level != null && level.intValue() == 16) ? R.drawable.main_mine_cp_v16 : (level != null && level.intValue() == 17) ? R.drawable.main_mine_cp_v17 : (level != null && level.intValue() == 18) ? R.drawable.main_mine_cp_v18 : (level != null && level.intValue() == 19) ? R.drawable.main_mine_cp_v19 : (level != null && level.intValue() == 20) ? R.drawable.main_mine_cp_v20 : R.drawable.main_mine_cp_v0;
  }

  /**
   * Only levels 0 through 7 have their own drawable here, not the 0 to 20 range of the cp badge.
   * For example, 5 gives main_mine_karaoke_v5, while 8 or null fall back to main_mine_karaoke_v0.
   */
  public final int getKaraokeBadgeRes(Integer level) {
    return (level != null && level.intValue() == 0) ? R.drawable.main_mine_karaoke_v0 : (level != null && level.intValue() == 1) ? R.drawable.main_mine_karaoke_v1 : (level != null && level.intValue() == 2) ? R.drawable.main_mine_karaoke_v2 : (level != null && level.intValue() == 3) ? R.drawable.main_mine_karaoke_v3 : (level != null && level.intValue() == 4) ? R.drawable.main_mine_karaoke_v4 : (level != null && level.intValue() == 5) ? R.drawable.main_mine_karaoke_v5 : (level != null && level.intValue() == 6) ? R.drawable.main_mine_karaoke_v6 : (level != null && level.intValue() == 7) ? R.drawable.main_mine_karaoke_v7 : R.drawable.main_mine_karaoke_v0;
  }

  /**
   * Same 0 through 7 range as the karaoke badge. For example, 3 gives main_mine_rich_v3, while 12,
   * a negative value or null give main_mine_rich_v0.
   */
  public final int getRichBadgeRes(Integer level) {
    return (level != null && level.intValue() == 0) ? R.drawable.main_mine_rich_v0 : (level != null && level.intValue() == 1) ? R.drawable.main_mine_rich_v1 : (level != null && level.intValue() == 2) ? R.drawable.main_mine_rich_v2 : (level != null && level.intValue() == 3) ? R.drawable.main_mine_rich_v3 : (level != null && level.intValue() == 4) ? R.drawable.main_mine_rich_v4 : (level != null && level.intValue() == 5) ? R.drawable.main_mine_rich_v5 : (level != null && level.intValue() == 6) ? R.drawable.main_mine_rich_v6 : (level != null && level.intValue() == 7) ? R.drawable.main_mine_rich_v7 : R.drawable.main_mine_rich_v0;
  }

  /**
   * Same 0 through 7 range and fallback rule. For example, 1 gives main_mine_singer_v1, while 9 or
   * null give main_mine_singer_v0.
   */
  public final int getSingerBadgeRes(Integer level) {
    return (level != null && level.intValue() == 0) ? R.drawable.main_mine_singer_v0 : (level != null && level.intValue() == 1) ? R.drawable.main_mine_singer_v1 : (level != null && level.intValue() == 2) ? R.drawable.main_mine_singer_v2 : (level != null && level.intValue() == 3) ? R.drawable.main_mine_singer_v3 : (level != null && level.intValue() == 4) ? R.drawable.main_mine_singer_v4 : (level != null && level.intValue() == 5) ? R.drawable.main_mine_singer_v5 : (level != null && level.intValue() == 6) ? R.drawable.main_mine_singer_v6 : (level != null && level.intValue() == 7) ? R.drawable.main_mine_singer_v7 : R.drawable.main_mine_singer_v0;
  }
}
