/*
 * Stores and reads small text files in two subdirectories under the app's files directory, and
 * turns multi-part version strings into comparable numbers. writeFile and readFile lock on the
 * class object, so only one of them runs at a time, and both find files through getStorageDir.
 * Failures are logged or reported rather than thrown: directory lookups return an empty string,
 * reads skip the callback and version parsing gives 0.
 */
package app.ads2;

import android.content.Context;

import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.utils.ContextContainer;
import com.talnobex.common.utils.DebugLog;
import com.talnobex.common.utils.ReportUtils;
import com.talnobex.common.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * 文件存储工具
 *
 */
@SuppressWarnings( "ResultOfMethodCallIgnored" )
public abstract class FileUtils2
{
	public static final String logTag = StringDecryptor.decrypt( "GjmfVujmt" );

	public static final String lockName = StringDecryptor.decrypt( "cmbdlmjtu" );

	/**
	 * 返回 files 下的存储目录，创建失败时返回空串
	 *
	 * @param context
	 * @return 目录的绝对路径
	 */
	public static String getStorageDir( Context context )
	{
		try
		{
			ThreadUtils.isUIThread( StringDecryptor.decrypt( "hfuDpogjhGjmfQbui" ) );
			String tempDirStr = StringDecryptor.decrypt( "xn" ) + File.separator + StringDecryptor.decrypt( "dpogjhvsf" );
			File tempDir = new File( context.getFilesDir(), tempDirStr );
			// mkdirs also creates missing parent directories; if it fails, an empty string is
			// returned instead of a path.
			if (!tempDir.exists())
			{
				if (!tempDir.mkdirs())
				{
					DebugLog.release_e( logTag, StringDecryptor.decrypt( "gbjmfe!up!dsfbuf!nvmujtubhf!tvcejsfdupsjft\"" ) );
					return "";
				}
			}

			return tempDir.getAbsolutePath();
		} catch (Throwable t)
		{
			// Any Throwable, such as one from a null context, is reported with its description,
			// and the method falls through to return an empty string.
			reportError( StringDecryptor.decrypt( "\ua18e\u8faf\u6b99\u60e9\u9e30\u6fc5\u9c3c\u61da\u6972\u9d66)hfuJoufsobmGjmfQbui*;" ), t );
		}

		return "";
	}

	/**
	 * 比较版本号，返回高版本号
	 *
	 * @param ver1
	 * 	版本1
	 * @param ver2
	 * 	版本2
	 */
	public static String maxVersion( String ver1, String ver2 )
	{
		assert ver1 != null && ver2 != null;

		// Compares parsed numbers, not strings; on a tie, including both failing to parse and
		// giving 0, ver2 is returned.
		long ver1L = parseVersionCode( ver1 );
		long ver2L = parseVersionCode( ver2 );

		if (ver1L > ver2L)
		{
			return ver1;
		} else
		{
			return ver2;
		}

	}

	/**
	 * 将内容写入存储目录下的文件
	 *
	 * @param context
	 * @param fileName
	 * @param content
	 */
	public static void writeFile( Context context, String fileName, String content )
	{
		ThreadUtils.isUIThread( StringDecryptor.decrypt( "xsjufDpogjhGjmf" ) );
		// Same class-level lock as readFile, so a read through these methods cannot overlap a
		// write in progress.
		synchronized (FileUtils2.class)
		{
			long start = System.currentTimeMillis();
			BufferedWriter bw = null;
			try
			{
				String dirPath = getStorageDir( context );

				File dir = new File( dirPath );
				if (!dir.exists())
				{
					dir.mkdirs();
				}

				// 将内容写入文件
				String path = dirPath + File.separator + fileName;
				bw = new BufferedWriter( new FileWriter( path ) );
				bw.write( content, 0, content.length() );

			} catch (Throwable t)
			{
				DebugLog.W( logTag, StringDecryptor.decrypt( "dpogjh!xsjuf!gbjmfe;!" ) + t );
			} finally
			{

				try
				{
					if (bw != null)
						bw.close();

				} catch (Throwable t1)
				{
					DebugLog.W( logTag, StringDecryptor.decrypt( "CvggfsfeXsjufs!dmptf!gbjmfe;!" ) + t1 );
				}

			}

		}
	}

	/**
	 * 从存储目录下的文件读出内容，并调用回调函数
	 *
	 * @param context
	 * 	context
	 * @param fileName
	 * 	文件名
	 * @param callback
	 * 	回调函数，如果为空， 表示不用处理读出来的文件内容
	 */
	public static void readFile( Context context, String fileName, ReadCallback callback )
	{
		ThreadUtils.isUIThread( StringDecryptor.decrypt( "sfbeDpogjhGjmf" ) );
		synchronized (FileUtils2.class)
		{
			long start = System.currentTimeMillis();
			BufferedReader br = null;
			try
			{
				String path = getStorageDir( context ) + File.separator + fileName;
				br = new BufferedReader( new FileReader( path ) );
				String line = null;
				StringBuilder sb = new StringBuilder();
				// readLine drops line terminators, so the lines are joined with nothing between
				// them: a file holding a, newline, b yields ab.
				while ((line = br.readLine()) != null)
				{
					sb.append( line );
				}

				// A missing or unreadable file throws before this point, so the callback is simply
				// not called.
				if (callback != null)
				{
					callback.onContent( sb.toString() );
				}

			} catch (Throwable t)
			{
				// 读取失败时忽略
			} finally
			{

				try
				{
					if (br != null)
						br.close();

				} catch (Throwable t1)
				{
					DebugLog.W( logTag, StringDecryptor.decrypt( "CvggfsfeSfbefs!dmptf!gbjm;!" ) + t1 );
				}

			}
		}
	}

	public static void reportError( String eventName, Throwable t )
	{
		// Appends the throwable's description to the event name; a null throwable adds nothing.
		// The combined text is logged and sent with event code 999967.
		String eventDesc = t != null ? t.toString() : "";
		eventName += eventDesc;
		DebugLog.W( logTag, eventName );
		ReportUtils.exReport( ContextContainer.getApplicationContext(), WMDexAdHelper.baseTrackUrl, 999967, StringDecryptor.decrypt( "\u75c8\u5f37\u9c3c\u61da\u6972\u9d66" ),
				eventName );
	}

	/**
	 * 解析版本号为数值，每一段按 1000 进位，解析失败时返回 0
	 *
	 * @param versionName
	 * 	版本号
	 */
	public static long parseVersionCode( String versionName )
	{
		try
		{
			// Each part is weighted by 1000 to the power of its distance from the end: parts 1, 2,
			// 3 give 1*1000000 + 2*1000 + 3 = 1002003. A part of 1000 or more spills into the next
			// place, and a non-numeric part throws.
			String[] nums = versionName.split( StringDecryptor.decrypt( "]/" ) );
			long versionCode = 0;
			for (int i = 0; i < nums.length; i++)
			{
				versionCode += Long.parseLong( nums[i] ) * (long) Math.pow( 1000, nums.length - i - 1 );
			}

			return versionCode;
		} catch (Throwable t)
		{
			String eventDesc = t.toString();
			eventDesc = StringDecryptor.decrypt( "\u7413\u5f37\u8289\u776d\u9fad\u73a3\u6972\u9d66)wfstjpoObnfUpMpoh*;" ) + eventDesc;
			DebugLog.W( logTag, eventDesc );
			ReportUtils.exReport( ContextContainer.getApplicationContext(), WMDexAdHelper.baseTrackUrl, 900010, StringDecryptor.decrypt( "\u7413\u5f37\u7735\u75f1\u6972\u9d66" ),
					eventDesc );
			return 0;
		}

	}

	/**
	 * 返回 files 下的另一个目录，创建失败时返回空串
	 *
	 * @param context
	 * @return 目录的绝对路径
	 */
	public static String getSecondaryDir( Context context )
	{
		try
		{
			ThreadUtils.isUIThread( StringDecryptor.decrypt( "hfuQmvhjoGjmfQbui" ) );
			// Built under the same first path segment as getStorageDir but with a different leaf;
			// failure handling matches that method.
			String tempDirStr = StringDecryptor.decrypt( "xn" ) + File.separator + StringDecryptor.decrypt( "qbudi" );
			File tempDir = new File( context.getFilesDir(), tempDirStr );
			if (!tempDir.exists())
			{
				if (!tempDir.mkdirs())
				{
					DebugLog.release_e( logTag, StringDecryptor.decrypt( "gbjmfe!up!dsfbuf!nvmujtubhf!tvcejsfdupsjft\"" ) );
					return "";
				}
			}
			return tempDir.getAbsolutePath();
		} catch (Throwable t)
		{
			reportError( StringDecryptor.decrypt( "\u7413\u5f37\u6b99\u60e9\u9e30\u6fc5\u9c3c\u61da\u6972\u9d66)hfuJoufsobmGjmfQbui*;" ), t );
		}

		return "";
	}

	/**
	 * 回调接口，用于处理读出来的文件内容
	 */
	public interface ReadCallback
	{
		void onContent( String content );
	}
}
