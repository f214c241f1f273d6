package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.Map;

public final class PrefsSync {
	public SharedPreferences prefs = null;
	public PrefStore2 cache = null;
	public Context context = null;

	public SharedPreferences.Editor editor = null;
	public PrefStore2.Editor cacheEditor = null;
	public String cacheSubdir = null;
	public String prefsName = null;

	public DiskStoreManager diskDir = null;
	public boolean externalAvailable = false;
	public boolean externalWritable = false;
	public boolean changed = false;

	public boolean prefsOnly = true;

	public PrefsSync(Context ctxt, String externalSubdir, String prefsId) {
		long prefsModified = 0;
		long diskModified = 0;

		this.prefs = null;
		this.cache = null;

		this.editor = null;
		this.cacheEditor = null;
		this.diskDir = null;
		this.changed = false;

		this.prefsOnly = true;
		this.prefsName = prefsId;
		this.cacheSubdir = externalSubdir;
		this.context = ctxt;
		if (context != null) {
			this.prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			prefsModified = prefs.getLong(StringDecoder.decrypt("u"), 0);
		}

		String extState = null;
		try {
			extState = Environment.getExternalStorageState();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (StringUtils.isNullOrEmpty(extState) == false) {
			if (extState.equals(StringDecoder.decrypt("npvoufe"))) {
				this.externalWritable = true;
				externalAvailable = true;
			} else if (extState.equals(StringDecoder.decrypt("npvoufe`sp"))) {
				externalAvailable = true;
				this.externalWritable = false;
			} else {
				this.externalWritable = false;
				externalAvailable = false;
			}
		} else {
			this.externalWritable = false;
			externalAvailable = false;
		}

		if (externalAvailable == true || externalWritable == true) {
			if (StringUtils.isNullOrEmpty(externalSubdir) == false
					&& context != null) {
				diskDir = openDiskCache(externalSubdir);
				if (diskDir != null) {
					boolean cacheLoaded = false;
					try {
						this.cache = diskDir.loadStore(prefsName);
						diskModified = cache.getLong(StringDecoder.decrypt("u"));
						cacheLoaded = true;
					} catch (Exception ex) {
						diskModified = 0;
					}

					// The values read here decide the copy direction and are
					// also the ones compared below
					if (cacheLoaded) {
						try {
							prefsModified = prefs.getLong(StringDecoder
									.decrypt("u3"), 0);
							diskModified = cache.getLong(StringDecoder
									.decrypt("u3"));

							if (prefsModified < diskModified && prefsModified > 0) {
								copyPrefsToCache(prefs, cache);

								cache = diskDir.loadStore(prefsName);
							} else if (prefsModified > diskModified
									&& diskModified > 0) {
								copyCacheToPrefs(cache, prefs);

								prefs = context.getSharedPreferences(prefsName,
										Context.MODE_PRIVATE);
							} else if (prefsModified == 0 && diskModified > 0) {
								copyCacheToPrefs(cache, prefs);

								prefs = context.getSharedPreferences(prefsName,
										Context.MODE_PRIVATE);
							} else if (diskModified == 0 && prefsModified > 0) {
								copyPrefsToCache(prefs, cache);

								cache = diskDir.loadStore(prefsName);
							} else if (prefsModified == diskModified) {
								copyPrefsToCache(prefs, cache);

								cache = diskDir.loadStore(prefsName);
							}
						} catch (Exception ex) {
						}
					}
				}
			}
		}

		if (prefsModified != diskModified
				|| (prefsModified == 0 && diskModified == 0)) {
			long nowtime = System.currentTimeMillis();

			if (prefsOnly == false
					|| (prefsOnly == true && prefsModified == 0 && diskModified == 0)) {
				if (prefs != null) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong(StringDecoder.decrypt("u3"), nowtime);
					editor.commit();
				}
			}

			if (prefsOnly == false
					|| (prefsOnly == true && prefsModified == 0 && diskModified == 0)) {
				try {
					if (cache != null) {
						PrefStore2.Editor editor = cache.edit();
						editor.putLong(StringDecoder.decrypt("u3"), nowtime);
						editor.commit();
					}
				} catch (Exception ex) {
				}
			}
		}
	}

	public static void copyPrefsToCache(SharedPreferences src,
			PrefStore2 targ) {
		if (src != null && targ != null) {
			PrefStore2.Editor editor = targ.edit();
			editor.clear();

			Map<String, ?> ps = src.getAll();
			for (Map.Entry<String, ?> entry : ps.entrySet()) {

				String key = entry.getKey();
				Object val = entry.getValue();

				if (val instanceof String) {
					editor.putString(key, (String) val);
				} else if (val instanceof Integer) {
					editor.putInt(key, (Integer) val);
				} else if (val instanceof Long) {
					editor.putLong(key, (Long) val);
				} else if (val instanceof Float) {
					editor.putFloat(key, (Float) val);
				} else if (val instanceof Boolean) {
					editor.putBoolean(key, (Boolean) val);
				}
			}
			editor.commit();
		}
	}

	public static void copyCacheToPrefs(PrefStore2 src,
			SharedPreferences targ) {
		if (src != null && targ != null) {

			SharedPreferences.Editor editor = targ.edit();
			if (editor != null) {
				editor.clear();

				Map<String, ?> ps = src.getAll();
				for (Map.Entry<String, ?> entry : ps.entrySet()) {

					String key = entry.getKey();
					Object val = entry.getValue();

					if (val instanceof String) {
						editor.putString(key, (String) val);
					} else if (val instanceof Integer) {
						editor.putInt(key, (Integer) val);
					} else if (val instanceof Long) {
						editor.putLong(key, (Long) val);
					} else if (val instanceof Float) {
						editor.putFloat(key, (Float) val);
					} else if (val instanceof Boolean) {
						editor.putBoolean(key, (Boolean) val);
					}
				}
				editor.commit();
			}
		}
	}

	public final void removeValue(String key) {
		if (StringUtils.isNullOrEmpty(key) == false
				&& !key.equals(StringDecoder.decrypt("u"))) {
			openEditors();

			if (editor != null) {
				editor.remove(key);
			}
			if (cacheEditor != null) {
				cacheEditor.remove(key);
			}
		}
	}

	public final void putValue(String key, String val) {
		if (StringUtils.isNullOrEmpty(key) == false
				&& !key.equals(StringDecoder.decrypt("u"))) {
			openEditors();

			if (editor != null) {
				editor.putString(key, val);
			}

			if (cacheEditor != null) {
				cacheEditor.putString(key, val);
			}
		}
	}

	public final boolean flush() {
		long nowtime = System.currentTimeMillis();
		boolean ret = true;
		String extState = null;

		if (editor != null) {
			if (prefsOnly == false && prefs != null)
				editor.putLong(StringDecoder.decrypt("u"), nowtime);
			if (editor.commit() == false)
				ret = false;
		}

		if (prefs != null && this.context != null) {
			prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
		}

		try {
			extState = Environment.getExternalStorageState();
		} catch (Exception ex) {
			extState = null;
			ex.printStackTrace();
		}

		if (!StringUtils.isNullOrEmpty(extState)) {
			if (extState.equals(StringDecoder.decrypt("npvoufe"))) {
				if (cache == null) {
					DiskStoreManager store = openDiskCache(cacheSubdir);
					if (store != null) {
						this.cache = store.loadStore(prefsName);
						if (prefsOnly == false)
							copyPrefsToCache(prefs, cache);
						else
							copyCacheToPrefs(cache, prefs);

						cacheEditor = cache.edit();
					}
				} else if (cacheEditor != null) {
					if (cacheEditor.commit() == false)
						ret = false;
				}
			}
			if (extState.equals(StringDecoder.decrypt("npvoufe"))
					|| (extState.equals(StringDecoder.decrypt("npvoufe`sp")) && cache != null)) {
				try {
					if (diskDir != null)
						cache = diskDir.loadStore(prefsName);
				} catch (Exception ex) {
				}
			}
		}
		return ret;
	}

	public final String getValue(String key) {
		String val = "";
		ensureSynced();
		if (prefs != null) {
			val = prefs.getString(key, "");
			if (StringUtils.isNullOrEmpty(val) == false)
				return val;
		}
		if (cache != null) {
			val = cache.getString(key, "");
			return val;
		}
		return "";
	}

	public final boolean ensureSynced() {
		boolean ret = false;
		if (cache != null) {
			ret = cache.isEnabled();
			if (ret == false)
				flush();
		} else
			ret = false;
		return ret;
	}

	public final DiskStoreManager openDiskCache(String externalSubdir) {
		File directory = null;
		File extDir = Environment.getExternalStorageDirectory();
		if (extDir != null) {
			String cfgPath = String.format(
					StringDecoder.decrypt("&t&t&t"),
					new Object[] { extDir.getAbsolutePath(), File.separator,
							externalSubdir });

			directory = new File(cfgPath);
			if (!directory.exists())
				directory.mkdirs();
		}

		if (directory != null)
			return diskDir = new DiskStoreManager(directory.getAbsolutePath());
		else
			return null;
	}

	public final void openEditors() {
		if (editor == null) {
			if (prefs != null)
				editor = prefs.edit();
		}
		if (externalWritable) {
			if (cacheEditor == null) {
				if (cache != null)
					cacheEditor = cache.edit();
			}
		}
		ensureSynced();
	}
}
