package aero.panasonic.inflight.services.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Buffers log text in memory and appends it to files named "log-<millis>". Each file is at most
 * maxFileSizeKb KB, and at most maxFileCount files are kept.
 */
public class WriteFileHelper {

    private final static String TAG = WriteFileHelper.class.getSimpleName();

    private final static String defaultDirectoryPath = Environment.getExternalStorageDirectory() + "/Download" + "/Panasonic";

    private String directoryPath = defaultDirectoryPath;

    private int maxFileSizeKb = 500;
    private int maxFileCount = 5;

    /**
     * The buffer is one file's worth: 500 * 1024 = 512000 bytes.
     */
    private byte[] buffer = new byte[maxFileSizeKb * 1024];
    private int bufferedCount = 0;

    public File panasonicDirectory = new File(directoryPath);


    public WriteFileHelper () {
        if (!this.panasonicDirectory.exists()) {
            this.panasonicDirectory.mkdirs();
        }
    }


    /**
     * save a log in the buffer and write it into the disk if necessary
     *
     * @param log the new log
     */
    public void saveLog(String log) {
        Log.v(TAG, "saveLog(): log = " + log);

        byte[] logBytes = log.getBytes();
        int logLength = logBytes.length;
        int availableSize = this.buffer.length - this.bufferedCount;

        // The comparison is strict, so a log exactly the size of the free space takes the
        // direct-write path.
        if (logLength < availableSize) {
            // if the new log message is smaller than the remaining space in the buffer, it is saved in the buffer
            System.arraycopy(logBytes, 0, this.buffer, this.bufferedCount, logLength);
            this.bufferedCount += logLength;

        } else {
            // The buffer is flushed first so earlier buffered logs land on disk before this one.
            this.flush();
            Log.v(TAG, "saveLog(): the log is longer than free buffer");

            byte[] logArrayByte;

            try {
                logArrayByte = log.getBytes();
                int logSize = logArrayByte.length;
                Log.v(TAG, "saveLog(): log length = " + logSize);

                int index = 0;
                while (index < logSize) {
                    Log.v(TAG, "saveLog(): index = " + index);

                    File nextFile = this.getNextFile();
                    Log.v(TAG, "saveLog(): nextFile is " + nextFile.getName());

                    int indexInFile = (int) nextFile.length();
                    // Each chunk is capped by the space left in the current file. For example,
                    // with the file at 511000 bytes and 3000 bytes to write, 1000 go here and the
                    // rest go to a new file.
                    int bytesWritten = saveBytes(nextFile, logArrayByte, index, Math.min(this.maxFileSizeKb * 1024 - indexInFile, logSize - index));
                    if (bytesWritten <= 0) {
                        break;
                    }

                    index += bytesWritten;
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * write the content of the buffer in the disk
     */
    public void flush() {
        Log.v(TAG, "flush()");

        if (this.bufferedCount <= 0) {
            // nothing to write in files if there is nothing in the buffer
            return;
        }

        try {
            File nextFile = this.getNextFile();
            int indexInFile = (int) nextFile.length();
            // At most two files are used; because bufferedCount never exceeds one file's size, the
            // remainder fits in a fresh file.
            if (this.bufferedCount > this.maxFileSizeKb * 1024 - indexInFile) {
                // the buffer can be separated is several files
                int bytesWritten = saveBytes(nextFile, this.buffer, 0, this.maxFileSizeKb * 1024 - indexInFile);

                saveBytes(this.getNextFile(), this.buffer, bytesWritten, this.bufferedCount - bytesWritten);

            } else {
                // the buffer can be put entirely in the file
                saveBytes(nextFile, this.buffer, 0, this.bufferedCount);
            }
            // Cleared only when no IOException occurred.
            this.bufferedCount = 0;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * prepared the next file to write in it. If needed delete the older files.
     *
     * @return the next file to use for the writing
     * @throws IOException if the new file can't be created
     */
    private File getNextFile() throws IOException {
        Log.v(TAG, "getNextFile()");
        File nextFile = null;

        File lastFile = this.deleteRedundantFilesAndGetLastFile();
        Log.v(TAG, "getNextFile(): lastFile" + (lastFile == null ? "null" : lastFile.getName()));

        // The newest file is reused until it reaches the size limit.
        if (lastFile != null && lastFile.length() < this.maxFileSizeKb * 1024) {
            nextFile = lastFile;
        } else {
            long timestamp = System.currentTimeMillis();
            // Bumping the stamp keeps names unique when two files are created within the same
            // millisecond.
            while (logFileExists(timestamp)) {
                timestamp++;
            }

            nextFile = new File(this.directoryPath, "log-" + timestamp);
            nextFile.createNewFile();
            // Called again so that adding the new file trims the count back to maxFileCount.
            this.deleteRedundantFilesAndGetLastFile();
        }

        return nextFile;
    }


    private boolean logFileExists(long timestamp) {
        return new File(this.directoryPath, "log-" + timestamp).exists();
    }


    /**
     * delete the redundant files depending on he maximum files allowed
     * from the oldest to the newest
     *
     * @return the newest log file, or null if there is no log file
     */
    private File deleteRedundantFilesAndGetLastFile() {
        Log.v(TAG, "deleteRedundantFilesAndGetLastFile()");
        List<File> files = this.getLogFiles();
        Log.v(TAG, "deleteRedundantFilesAndGetLastFile(): files size = " + files.size());

        if (files.size() <= 0) {
            return null;
        }

        long[] stamps = new long[files.size()];

        for (int index = 0; index < stamps.length; index++) {
            try {
                // substring(4) drops the "log-" prefix. An unparsable suffix becomes 0, which
                // sorts as the oldest.
                stamps[index] = Long.parseLong(files.get(index).getName().substring(4));
                Log.v(TAG, "deleteRedundantFilesAndGetLastFile(): timeStamps[" + index + "] = " + stamps[index]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                stamps[index] = 0;
            }
        }

        Arrays.sort(stamps);

        // Deletes the oldest stamps beyond the limit. For example, with 7 files and a maximum of
        // 5, the first two are deleted.
        for (int index = 0; index < stamps.length - this.maxFileCount; index++) {
            File deletedFile = new File(this.directoryPath, "log-" + stamps[index]);
            if (deletedFile.exists()) {
                deletedFile.delete();
            }
        }

        // The newest file is chosen by the stamp in its name, not by modification time.
        return new File(this.directoryPath, "log-" + stamps[stamps.length - 1]);
    }


    /**
     * get the list of the existing log files
     *
     * @return the list of existing log files
     */
    public List<File> getLogFiles() {

        List<File> files = new ArrayList<File>();

        if (this.panasonicDirectory.exists()) {

            File[] allFiles = this.panasonicDirectory.listFiles();
            if (allFiles == null) {
                return files;
            }

            for (File file : allFiles) {
                if (file.isFile() && file.getName().startsWith("log-")) {
                    files.add(file);
                }
            }
        }

        return files;
    }


    /**
     * Appends to an existing file. Returns length on success and 0 if the file is missing or the
     * write fails.
     */
    private static int saveBytes(File file, byte[] logArrayByte, int offSet, int length) {
        Log.v(TAG, "saveBytes()");
        int bytesWritten = 0;

        if (logArrayByte != null && length >= 0) {

            if (file.exists()) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                    try {
                        fileOutputStream.write(logArrayByte, offSet, length);
                        bytesWritten = length;
                        Log.v(TAG, "saveBytes(): fileOutputStream = " + logArrayByte[offSet] + " - " + logArrayByte[offSet + length - 1]);
                    } finally {
                        fileOutputStream.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bytesWritten;
    }

}
