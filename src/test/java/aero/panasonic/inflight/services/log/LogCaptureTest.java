/*
 * Tests WriteFileHelper and PacInternalEventHelper.handleLoggingSet. WriteFileHelper, as these
 * tests expect it, keeps short logs in memory until flush, writes large amounts without a flush,
 * splits them into files of at most 500 KiB and keeps five files. handleLoggingSet maps a level
 * name in a JSON event onto Log's level. Log files are deleted before each test and the default
 * level is restored after it, because both files on disk and the static level outlast a single
 * test.
 */
package aero.panasonic.inflight.services.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.utils.Log;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Log capture to files and the log level the server sets (SDK-U14 diagnostics). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogCaptureTest {

    @Before
    public void noLogFiles() {
        // Files left by an earlier test would throw off the exact file counts and byte totals
        // asserted below.
        for (File file : new WriteFileHelper().getLogFiles()) {
            file.delete();
        }
    }

    @After
    public void defaultLevel() {
        // Log's level is static, so a level set by theServersLoggingSetChangesTheLevel would
        // otherwise carry into later tests.
        Log.setLogLevel(Log.getDefaultLogLevel());
    }

    @Test
    public void savedLogsReachTheLogFileWhenFlushed() throws Exception {
        WriteFileHelper writer = new WriteFileHelper();
        writer.saveLog("first line\n");
        writer.saveLog("second line\n");
        // Both short logs are still in memory: no file exists until flush.
        assertEquals(0, writer.getLogFiles().size());
        writer.flush();

        List<File> files = writer.getLogFiles();
        assertEquals(1, files.size());
        assertEquals("first line\nsecond line\n", new String(Files.readAllBytes(files.get(0).toPath()), "UTF-8"));
    }

    @Test
    public void aLogWithAccentedLettersIsWrittenWhole() throws Exception {
        WriteFileHelper writer = new WriteFileHelper();
        String log = "Caf\u00e9 cr\u00e8me\n";
        writer.saveLog(log);
        writer.flush();

        List<File> files = writer.getLogFiles();
        // The file is compared with the log's bytes in the platform charset rather than as text,
        // so a file even one byte short fails; é and è each take more than one byte in UTF-8.
        assertArrayEquals(log.getBytes(), Files.readAllBytes(files.get(0).toPath()));
    }

    @Test
    public void aLongLogIsSplitIntoFilesOfAtMost500KbAndOnlyFiveAreKept() throws Exception {
        WriteFileHelper writer = new WriteFileHelper();
        // 500 × 1024 = 512,000 bytes per file, so 7 × 512,000 − 100 = 3,583,900 chars fill six
        // files and leave 511,900 for a seventh; keeping the newest five gives 4 × 512,000 +
        // 511,900 = 2,559,900 bytes, and no flush is called before counting.
        char[] log = new char[7 * 500 * 1024 - 100];
        Arrays.fill(log, 'x');
        writer.saveLog(new String(log));

        List<File> files = writer.getLogFiles();
        // Seven files were needed, but five remain.
        assertEquals(5, files.size());
        long total = 0;
        for (File file : files) {
            total += file.length();
            assertEquals(true, file.length() <= 500 * 1024);
        }
        // The two oldest files went; the newest holds the remainder.
        assertEquals(5 * 500 * 1024 - 100, total);
    }

    @Test
    public void theServersLoggingSetChangesTheLevel() {
        // The level name is read from data.level; "warn" sets WARNING.
        PacInternalEventHelper.handleLoggingSet("{\"data\":{\"level\":\"warn\"}}");
        assertEquals(Log.LOG_LEVEL.WARNING, Log.getLogLevel());
        // "critical" keeps the level in force; an unknown name restores the default.
        PacInternalEventHelper.handleLoggingSet("{\"data\":{\"level\":\"critical\"}}");
        assertEquals(Log.LOG_LEVEL.WARNING, Log.getLogLevel());
        PacInternalEventHelper.handleLoggingSet("{\"data\":{\"level\":\"loud\"}}");
        assertEquals(Log.getDefaultLogLevel(), Log.getLogLevel());
        // getCurrentLogLevel reports the same level Log holds.
        assertEquals(Log.getDefaultLogLevel(), PacInternalEventHelper.getCurrentLogLevel());
    }
}
