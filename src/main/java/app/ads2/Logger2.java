package app.ads2;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Logger2
{
	public static boolean enabled = true;

	/**
	 * get stack trace string
	 *
	 * @param throwable
	 * 	Throwable
	 *
	 * @return stack trace string
	 */
	public static String stackTraceToString( Throwable throwable )
	{

		// A null throwable yields a fixed placeholder string instead of throwing.
		if (throwable == null) return StringDecryptor.decrypt( "\u776d\u7b62uispxbcmf\u5e7bovmm" );

		StringWriter writer = new StringWriter();
		// Autoflush is on, and the writer is in memory, so nothing needs closing.
		PrintWriter printWriter = new PrintWriter( writer, true );

		throwable.printStackTrace( printWriter );

		return writer.toString();
	}

	/**
	 * log throwable
	 *
	 * @param e
	 * 	Throwable
	 */
	public static void logException( Exception e )
	{
		// Logs at the error level with an empty message, so only the stack trace follows the tag
		// brackets.
		logErrorWithException( "", e );
	}

	/**
	 * log message with throwable
	 *
	 * @param message
	 * 	message
	 * @param e
	 * 	Throwable
	 */
	public static void logErrorWithException( String message, Exception e )
	{
		// Level codes are compared in writeLog. A value matching none of its branches does nothing
		// there.
		String level = StringDecryptor.decrypt( "f" );
		writeLog( StringDecryptor.decrypt( "JotjhiuTEL" ), StringDecryptor.decrypt( "\\" ) + message + StringDecryptor.decrypt( "^!" ) + stackTraceToString( e ), level );

	}

	/**
	 * log message with tag
	 *
	 * @param tag
	 * 	tag
	 * @param message
	 * 	message
	 */
	public static void logDebug( String tag, String message )
	{
		String level = StringDecryptor.decrypt( "e" );
		writeLog( StringDecryptor.decrypt( "JotjhiuTEL" ), StringDecryptor.decrypt( "\\" ) + tag + StringDecryptor.decrypt( "^!" ) + message, level );
	}

	public static void writeLog( String title, String message, String level )
	{
		// Every message gets the same suffix before it is split.
		String logMessage = message + StringDecryptor.decrypt( "!\\TEL!Wfstjpo;^" );
		// Chunk length is 2001 minus the title length, e.g. a 10-character title gives 1991. Each
		// pass cuts the first limit characters into logContent, and the last chunk, at most limit
		// long, stays in logMessage.
		int limit = 2001 - title.length();
		if (level.equals( StringDecryptor.decrypt( "f" ) ))
		{
			while (logMessage.length() > limit)
			{
				String logContent = logMessage.substring( 0, limit );
				logMessage = logMessage.substring( limit );
			}
		} else if (level.equals( StringDecryptor.decrypt( "e" ) ))
		{
			while (logMessage.length() > limit)
			{
				String logContent = logMessage.substring( 0, limit );
				logMessage = logMessage.substring( limit );
			}
		} else if (level.equals( StringDecryptor.decrypt( "j" ) ))
		{
			while (logMessage.length() > limit)
			{
				String logContent = logMessage.substring( 0, limit );
				logMessage = logMessage.substring( limit );
			}
		} else if (level.equals( StringDecryptor.decrypt( "x" ) ))
		{
			while (logMessage.length() > limit)
			{
				String logContent = logMessage.substring( 0, limit );
				logMessage = logMessage.substring( limit );
			}
		} else if (level.equals( StringDecryptor.decrypt( "w" ) ))
		{
			while (logMessage.length() > limit)
			{
				String logContent = logMessage.substring( 0, limit );
				logMessage = logMessage.substring( limit );
			}
		}
	}

	/**
	 * log message with tag and throwable
	 *
	 * @param tag
	 * 	tag
	 * @param message
	 * 	message
	 * @param tr
	 * 	Throwable
	 */
	public static void logDebugWithThrowable( String tag, String message, Throwable tr )
	{
		String level = StringDecryptor.decrypt( "e" );
		writeLog( StringDecryptor.decrypt( "JotjhiuTEL" ), StringDecryptor.decrypt( "\\" ) + tag + StringDecryptor.decrypt( "^!" ) + message + stackTraceToString( tr ), level );
	}

	/**
	 * log message with tag
	 *
	 * @param tag
	 * 	tag
	 * @param message
	 * 	message
	 */
	public static void logMessage( String tag, String message )
	{
		// Same output as logErrorMessage; the level is error, not debug.
		logErrorMessage( tag, message );
	}

	/**
	 * log error message with tag and throwable
	 *
	 * @param tag
	 * 	tag
	 * @param message
	 * 	message
	 * @param tr
	 * 	Throwable
	 */
	public static void logErrorWithThrowable( String tag, String message, Throwable tr )
	{
		// The stack trace is appended straight after the message, with no separator.
		message += stackTraceToString( tr );
		String level = StringDecryptor.decrypt( "f" );
		writeLog( StringDecryptor.decrypt( "JotjhiuTEL" ), StringDecryptor.decrypt( "\\" ) + tag + StringDecryptor.decrypt( "^!" ) + message, level );
	}

	/**
	 * log error message with tag
	 *
	 * @param tag
	 * 	tag
	 * @param message
	 * 	message
	 */
	public static void logErrorMessage( String tag, String message )
	{
		String level = StringDecryptor.decrypt( "f" );
		writeLog( StringDecryptor.decrypt( "JotjhiuTEL" ), StringDecryptor.decrypt( "\\" ) + tag + StringDecryptor.decrypt( "^!" ) + message, level );
	}

}
