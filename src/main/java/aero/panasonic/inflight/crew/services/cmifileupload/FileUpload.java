/*
 * Mutable record of one file upload: the descriptive values a request carries (name, path,
 * checksum, size, part number, version, operation type) plus transfer state that changes while the
 * file is sent. The constructor sets the descriptive values, the session id and the start offset.
 * Packet size, file offset, progress percent and the terminating flag start at their Java defaults
 * of 0 and false and are set later through their setters. FileUploadManager keeps one instance as
 * the current upload and rewrites its offsets and packet size as messages are built.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

public class FileUpload {
    private String fileName;
    private String filePath;
    private long checksum;
    private long fileSize;
    private String partNumber;
    private String version;
    private String operationType;
    private int sessionId;
    /**
     * Offset the transfer starts from, sent as startPosition in the request header. The manager
     * replaces it with the offset the server reports on a 416 reply and sets it to -1 when the EOF
     * header is sent.
     */
    private int startOffset;
    /**
     * Byte count of the packet being sent, set from the last file read, or -1 for the EOF header.
     */
    private int packetSize;
    /**
     * Offset in the file of the packet being sent, set just before each packet header is built.
     */
    private int fileOffset;
    private int uploadProgressPercent;
    private boolean terminating;

    /**
     * The checkSum argument is stored in checksum and startPosition in startOffset; fields not
     * passed here keep their defaults until a setter runs.
     */
    public FileUpload(final String fileName, final String filePath, final String partNumber, final String version, final String operationType,
                      final long checkSum, final long fileSize, final int sessionId, final int startPosition) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.partNumber = partNumber;
        this.version = version;
        this.operationType = operationType;
        this.checksum = checkSum;
        this.fileSize = fileSize;
        this.sessionId = sessionId;
        this.startOffset = startPosition;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public long getChecksum() {
        return checksum;
    }

    public void setChecksum(final long checksum) {
        this.checksum = checksum;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(final long fileSize) {
        this.fileSize = fileSize;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(final String partNumber) {
        this.partNumber = partNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(final String operationType) {
        this.operationType = operationType;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(final int sessionId) {
        this.sessionId = sessionId;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(final int startOffset) {
        this.startOffset = startOffset;
    }

    public int getFileOffset() {
        return fileOffset;
    }

    public void setFileOffset(final int fileOffset) {
        this.fileOffset = fileOffset;
    }

    public int getPacketSize() {
        return packetSize;
    }

    /**
     * The argument is the number of bytes the last read returned, which becomes the packet size.
     */
    public void setPacketSize(final int readBytes) {
        this.packetSize = readBytes;
    }

    public int getUploadProgressPercent() {
        return uploadProgressPercent;
    }

    public void setUploadProgressPercent(final int uploadProgressPercent) {
        this.uploadProgressPercent = uploadProgressPercent;
    }

    /**
     * Setter for the terminating flag, which is false until it is called.
     */
    public void setIsTerminating(final boolean terminating) {
        this.terminating = terminating;
    }

    public boolean isTerminating() {
        return terminating;
    }
}
