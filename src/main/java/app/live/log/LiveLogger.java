package app.live.log;

import android.util.Log;

import fm.welvilin.live.model.data.utils.LiveJournal;

import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Logging helper class.
 *
 * <p>Provides several advantages over using logging calls directly:
 *
 * <ul>
 *   <li>Don't need to specify a tag: it is automatically generated based on the calling class
 *   <li>Can optionally write the log to the journal
 * </ul>
 *
 */
public final class LiveLogger {


  /**
   * Shared instance passed as the logger argument to the static helpers below.
   */
  public static final LiveLogger INSTANCE = new LiveLogger();

  /**
   * Optional sink; while null, journal writes are skipped even when requested.
   */
  public static LiveJournal journal;

  /**
   * Writes a debug message to the log, automatically generating a log tag based on the class from
   * which the log method is called.
   *
   * @param logger       The logger to write with
   * @param message      The message to write to the log
   * @param writeJournal If true, the message will be written to the journal
   * @param owner        Default-argument mask; if its journal bit is set, the journal is written
   */
  public static void logDebug(@NotNull LiveLogger logger, @NotNull String message, boolean writeJournal, int owner) {
    // Bit 2 forces the journal on. For example, owner 6 gives 6 & 2 = 2, so writeJournal becomes
    // true whatever was passed.
    if ((owner & 2) != 0) {
      writeJournal = true;
    }
    logger.log(Log.DEBUG, null, message, null, writeJournal);
  }

  /**
   * Writes an info message to the log with the given tag.
   *
   * @param logger       The logger to write with
   * @param tag          The tag to write the log message to
   * @param message      The message to write to the log
   * @param writeJournal If true, the message will be written to the journal
   * @param owner        Default-argument mask; if its journal bit is set, the journal is written
   */
  public static void logInfo(@NotNull LiveLogger logger, @NotNull String tag, @NotNull String message, boolean writeJournal, int owner) {
    // Here the journal bit is 4: owner 2 leaves writeJournal as passed, owner 4 forces it on.
    if ((owner & 4) != 0) {
      writeJournal = true;
    }
    logger.log(Log.INFO, tag, message, null, writeJournal);
  }

  /**
   * Writes a warning message and throwable to the log, automatically generating a log tag based
   * on the class from which the log method is called.
   *
   * @param message The message to write to the log
   */
  public static void logThrowable(@NotNull LiveLogger logger, @NotNull Throwable throwable, @NotNull String message, boolean writeJournal, int owner) {
    if ((owner & 4) != 0) {
      writeJournal = true;
    }
    logger.log(Log.WARN, null, message, throwable, writeJournal);
  }

  /**
   * Writes a warning message to the log with the given tag.
   *
   * @param logger       The logger to write with
   * @param tag          The tag to write the log message to
   * @param message      The message to write to the log
   * @param writeJournal If true, the message will be written to the journal
   * @param owner        Default-argument mask; if its journal bit is set, the journal is written
   */
  public static void logError(@NotNull LiveLogger logger, @NotNull String tag, @NotNull String message, boolean writeJournal,
                              int owner) {
    if ((owner & 4) != 0) {
      writeJournal = true;
    }
    logger.log(Log.WARN, tag, message, null, writeJournal);
  }

  /**
   * Writes a warning message and throwable to the log with the given tag.
   *
   * @param logger       The logger to write with
   * @param tag          The tag to write the log message to
   * @param message      The message to write to the log
   * @param throwable    The throwable to write to the log
   * @param writeJournal If true, the message will be written to the journal
   * @param owner        Default-argument mask; if its journal bit is set, the journal is written
   */
  public static void logErrorWithThrowable(@NotNull LiveLogger logger, @NotNull String tag, @NotNull String message,
                                           @NotNull Throwable throwable, boolean writeJournal,
                                           int owner) {
    // This helper checks bit 8, not 4, so owner 4 leaves writeJournal as passed.
    if ((owner & 8) != 0) {
      writeJournal = true;
    }
    logger.log(Log.WARN, tag, message, throwable, writeJournal);
  }

  public static void log(int priority, String tag, @NotNull String message,
                   @Nullable Throwable throwable, boolean writeJournal) {
    // Priorities below Log.VERBOSE are dropped before any tag work.
    if (priority < Log.VERBOSE) {
      return;
    }
    if (tag == null) {
      // A fresh Throwable captures the current stack so the caller's class can name the tag; this
      // runs only when no tag is given.
      Throwable t = new Throwable();
      StackTraceElement[] stackTrace = t.getStackTrace();
      int callStackIndex = LogConstants.getCallStackIndex();
      // A stack shorter than the fixed index fails with an exception instead of reading past the
      // array.
      if (stackTrace.length <= callStackIndex) {
        throw new IllegalStateException(
            "Synthetic stacktrace didn't have enough elements: are you" + " " + "using proguard?");
      }
      StackTraceElement callingMethod = stackTrace[callStackIndex];
      String callingClass = callingMethod.getClassName();

      // Trailing anonymous-class suffixes are stripped. For example, app.live.Foo$1$2 becomes
      // app.live.Foo, and the tag becomes Foo.
      Matcher m = LogConstants.CLASS_SUFFIX_PATTERN.matcher(callingClass);
      if (m.find()) {
        callingClass = m.replaceAll("");
      }

      tag = callingClass.substring(callingClass.lastIndexOf('.') + 1);
    }

    // Only errors reach logcat; lower priorities go to the journal only
    if (throwable == null) {
      switch (priority) {
        case Log.ERROR:
          Log.e(tag, message);
          break;
        default:
          // We do nothing
          break;
      }
    } else {
      switch (priority) {
        case Log.ERROR:
          Log.e(tag, message, throwable);
          break;
        default:
          // We do nothing
          break;
      }
    }

    // The journal line is "[tag]: message " followed by the throwable's stack trace text.
    if (writeJournal) {
      if (journal != null) {
        journal.writeJournal("[" + tag + "]: " + message + " " + Log.getStackTraceString(throwable));
      }
    }
  }

  /**
   * 3 is Log.DEBUG; since only errors reach logcat, this output appears only in the journal.
   */
  public static void debug(String tag, String message, boolean writeJournal) {
    log(3, tag, message, null, writeJournal);
  }

  // The Kotlin callers' forms, with the defaults of the helpers above: no journal, the tag taken
  // from the calling class where none is given.
  public static void log(String message) {
    log(Log.DEBUG, null, message, null, false);
  }

  public static void log(String tag, String message, boolean writeJournal) {
    log(Log.DEBUG, tag, message, null, writeJournal);
  }

  public static void logWithTag(String tag, String message, boolean writeJournal) {
    log(Log.DEBUG, tag, message, null, writeJournal);
  }

  public static void logDebug(String message) {
    log(Log.DEBUG, null, message, null, false);
  }

  public static void logInfo(String tag, String message) {
    log(Log.INFO, tag, message, null, false);
  }

  public static void logError(Throwable throwable, String message) {
    log(Log.WARN, null, message, throwable, false);
  }

  public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
    log(Log.WARN, tag, message, throwable, false);
  }

  public static void d(String message) {
    log(Log.DEBUG, null, message, null, false);
  }

  public static void i(String tag, String message) {
    log(Log.INFO, tag, message, null, false);
  }

  public static void e(String tag, String message) {
    log(Log.ERROR, tag, message, null, false);
  }

  public static void error(String tag, String message) {
    log(Log.ERROR, tag, message, null, false);
  }

  public static void error(String tag, String message, Throwable throwable) {
    log(Log.ERROR, tag, message, throwable, false);
  }

  public static void ex(String tag, String message, Throwable throwable) {
    log(Log.ERROR, tag, message, throwable, false);
  }

  /** A debug line without a tag, kept out of the journal. */
  public static void debug(String message) {
    logDebug(message);
  }
}
